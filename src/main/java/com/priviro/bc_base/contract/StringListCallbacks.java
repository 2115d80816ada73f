package com.priviro.bc_base.contract;

import com.valrinor.framework.abs.contract.BaseContract;

import java.util.List;

public interface StringListCallbacks {
	interface StringListCallback {
		void onSuccess(List<String> list);
	}

	/**
	 * Adds BaseContract.LoadingView callbacks; uploadSuccess and uploadFailure report the outcome.
	 */
	interface StringListErrorCallback extends BaseContract.LoadingView {
		void uploadSuccess(List<String> list);

		void uploadFailure(Exception exception);
	}
}
