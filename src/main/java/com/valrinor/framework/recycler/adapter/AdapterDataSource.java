package com.valrinor.framework.recycler.adapter;

/**
 * What a list adapter tells about its rows besides the data.
 */
public interface AdapterDataSource {

    /** Header rows shown before the data rows. */
    int getHeaderLayoutCount();
}
