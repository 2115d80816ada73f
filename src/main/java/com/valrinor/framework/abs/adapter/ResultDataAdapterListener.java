/*
 * Merges the adapter data source and data adapter contracts into one interface that adds no
 * members.
 */
package com.valrinor.framework.abs.adapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.recycler.adapter.AdapterDataSource;

public interface ResultDataAdapterListener<RESULT_DATA> extends AdapterDataSource, IDataAdapter<RESULT_DATA> {

}
