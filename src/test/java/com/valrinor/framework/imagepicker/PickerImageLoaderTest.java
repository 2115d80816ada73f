package com.valrinor.framework.imagepicker;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerImageLoaderTest {

    @Test
    public void showsThePlaceholderWhileThePictureLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        new PickerImageLoader().displayImage(activity, "/sdcard/none.jpg", view, 40, 40);
        assertNotNull(view.getDrawable());
    }
}
