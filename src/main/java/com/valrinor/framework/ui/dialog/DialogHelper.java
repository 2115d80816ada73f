package com.valrinor.framework.ui.dialog;

import android.content.Context;

/**
 * Dialog shortcuts of the app.
 */
public class DialogHelper {

    /** The tips dialog's builder under the name the screens use. */
    public static class AlertBuilder extends CustomDialog.Builder {
        public AlertBuilder(Context context) {
            super(context);
        }
    }
}
