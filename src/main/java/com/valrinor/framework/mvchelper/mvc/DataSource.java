package com.valrinor.framework.mvchelper.mvc;

/**
 * The name the framework's own data sources implement; same contract as {@link IAsyncDataSource}.
 */
public interface DataSource<DATA> extends IAsyncDataSource<DATA> {
}
