package com.valrinor.framework.mvchelper.task;

import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;

/**
 * A one-shot request: starts at once and reports once through the callback.
 */
public interface RequestTask<DATA> {

    RequestHandle request(ResultCallback<DATA> callback) throws Exception;
}
