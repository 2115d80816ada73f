/*
 * Drives the app's alert builder and the activity's loading dialog under Robolectric. The alert
 * test finds the buttons by layout position. It checks that each click reports its DialogInterface
 * button constant and closes the dialog. The loading tests tie a dialog to a running task through
 * showLoading. They check that dismissing the dialog cancels its own task but not a later one. The
 * main looper is idled so that posted work runs before the assertions.
 */
package com.valrinor.framework.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.BaseActivityTest;
import com.valrinor.framework.api.SimpleTaskCallback;
import com.valrinor.framework.mvchelper.task.RequestTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogTest {

    @Test
    public void tipsDialogButtonsRunTheirListenerAndClose() {
        BaseActivityTest.PlainActivity activity = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // The loop runs two rounds, each with a fresh dialog. Round 0 clicks the first button and
        // round 1 the second, so each listener fires once, negative first.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = new DialogHelper.AlertBuilder(activity).setTitle("Leave group").setMessage("Sure?")
                    .setNegativeButton("No", (d, which) -> clicks.add(which))
                    .setPositiveButton("Yes", (d, which) -> clicks.add(which)).create();
            dialog.show();
            assertEquals("Sure?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            List<Button> buttons = new ArrayList<>();
            // The button row is found by position, as the third child of the message view's
            // parent.
            android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(R.id.message).getParent()).getChildAt(2);
            for (int b = 0; b < row.getChildCount(); b++) buttons.add((Button) row.getChildAt(b));
            // The negative button comes first in the row, so index 0 is No and index 1 is Yes.
            assertEquals("No", buttons.get(0).getText().toString());
            buttons.get(i).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void closingTheLoadingDialogCancelsItsTask() {
        BaseActivityTest.PlainActivity activity = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        List<String> ends = new ArrayList<>();
        // The task never calls its callback. The lambda it returns is the hook the test expects to
        // run on cancel, so "success" must never appear in the list.
        RequestTask<String> task = callback -> () -> ends.add("request cancelled");
        activity.getTaskHelper().execute(task, new SimpleTaskCallback<String>() {
            @Override
            protected void onSuccess3(Object taskId, String result) {
                ends.add("success");
            }
        });
        activity.showLoading(task);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("request cancelled"), ends);
    }

    @Test
    public void aTaskThatEndsDoesNotCancelALaterOne() {
        BaseActivityTest.PlainActivity activity = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        List<String> ends = new ArrayList<>();
        RequestTask<String> later = callback -> () -> ends.add("later cancelled");
        activity.getTaskHelper().execute(later, new SimpleTaskCallback<String>() {
            @Override
            protected void onSuccess3(Object taskId, String result) {
            }
        });
        // The earlier key is a plain string, not a task. Dismissing it after the later task's
        // dialog is shown must leave that task running, so its cancel hook adds nothing.
        activity.showLoading("earlier");
        activity.showLoading(later);
        activity.dismissLoading("earlier");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ends.isEmpty());
    }
}
