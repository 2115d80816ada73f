/*
 * Checks the data binding for the picture-select dialog layout. Inflating through DataBindingUtil
 * yields a DialogPictureSelectBinding, and a single listener set through the onClickEvent variable
 * receives clicks from the take-picture, album and cancel views, in click order. The album view is
 * also expected to carry no tag.
 */
package com.priviro.bc_base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.priviro.bc_base.BR;
import com.priviro.bc_base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogPictureSelectBindingTest {
    @Test
    public void mapperBindsTheLayoutAndTheClickVariableReachesEveryOption() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DialogPictureSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_picture_select, null, false);
        List<Integer> clicked = new ArrayList<>();
        binding.setVariable(BR.onClickEvent, (View.OnClickListener) v -> clicked.add(v.getId()));
        // Pending bindings run at once, so the listener is attached before the clicks; the
        // listener records each clicked view's id.
        binding.executePendingBindings();
        binding.tvTakePictures.performClick();
        binding.tvAlbum.performClick();
        binding.tvCancel.performClick();
        assertEquals(List.of(R.id.tv_take_pictures, R.id.tv_album, R.id.tv_cancel), clicked);
        assertNull(binding.tvAlbum.getTag());
    }
}
