package com.valrinor.framework.abs.entity;

import org.litepal.crud.DataSupport;

/**
 * A list row that the data sources can cache in the database; its primary key column finds it again.
 */
public abstract class ItemModel extends DataSupport {

    public abstract String getPrimaryKey();

    public abstract String getPrimaryValue();
}
