package com.priviro.bc_base.contract;

import com.valrinor.framework.abs.contract.BaseContract;

import java.util.List;

public interface StringListCallbacks {
	interface StringListCallback {
		void onSuccess(List<String> list);
	}

	/**
	 * Adds BaseContract.LoadingView callbacks; onSuccess2 and onError2 report the outcome.
	 */
	interface StringListErrorCallback extends BaseContract.LoadingView {
		void onSuccess2(List<String> list);

		void onError2(Exception exception);
	}
}
