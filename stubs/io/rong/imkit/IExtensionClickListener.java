// Stand-in for the IM SDK's io.rong.imkit.IExtensionClickListener: what the input bar (RongExtension) reports to its conversation screen.
package io.rong.imkit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public interface IExtensionClickListener {
    /** Called after the bar has sent the text itself. */
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onSwitchToggleClick(View v, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onEditTextClick(EditText editText);
}
