/*
 * Listener that MVCHelper calls with the adapter and the result after every refresh.
 */
package com.valrinor.framework.mvchelper.mvc;

public interface OnRefreshEndListener<DATA> {

    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
