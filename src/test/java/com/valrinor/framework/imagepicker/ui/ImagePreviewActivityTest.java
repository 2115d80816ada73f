/*
 * Opens ImagePreviewActivity on three picked items as if it had been started for a result, with a
 * recording image loader placed in the PickerSettings singleton. The test checks that the pager
 * opens on the requested item and shows pictures through the configured loader. It also checks
 * that the delete button removes the current item and that going back returns the remaining items
 * with RESULT_IMAGE_BACK. The singleton's loader and pick mode are set back to their defaults at
 * the end.
 */
package com.valrinor.framework.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.PickerImageLoader;
import com.valrinor.framework.imagepicker.PickerSettings;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void previewShowsTheItemsThroughThePickerLoaderAndReturnsWhatIsLeft() {
        List<String> shown = new ArrayList<>();
        PickerSettings settings = PickerSettings.getInstance();
        // Pick mode 1 is expected to select media type 1.
        settings.setPickMode(1);
        assertEquals(1, settings.getMediaType());
        // Records each path instead of loading it, so the test can see that the activity used this
        // loader.
        settings.setImageLoader(new PickerImageLoader() {
            @Override
            public void displayImage(android.content.Context context, String path, ImageView imageView, int w, int h) {
                shown.add(path);
            }
        });
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem("/sdcard/a.jpg", 0));
        items.add(new MediaItem("/sdcard/b.jpg", 0));
        items.add(new MediaItem("/sdcard/c.jpg", 0));
        // The activity opens on position 1, which is b.jpg, with the three items passed in the
        // intent.
        Intent intent = new Intent().putParcelableArrayListExtra("extra_image_items", items)
                .putExtra("selected_image_position", 1).putExtra("extra_from_items", true);
        // started for a result: the delete button is there
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.get().startActivityForResult(new Intent(host.get(), ImagePreviewActivity.class), 7);
        ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, intent);
        // Gives the activity a calling activity, which is how it learns that it was started for a
        // result.
        Shadows.shadowOf(controller.get()).setCallingActivity(host.get().getComponentName());
        ImagePreviewActivity activity = controller.setup().get();

        ViewPager pager = activity.findViewById(R.id.image_preview_pager);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(shown.isEmpty());
        ViewGroup root = (ViewGroup) pager.getParent();
        // The delete button is taken as the third child of the pager's parent, so this step
        // depends on the layout's child order.
        View delete = root.getChildAt(2);
        // Deletes the current item, b.jpg, which leaves a.jpg and c.jpg.
        delete.performClick();
        activity.onBackPressed();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(ImagePreviewActivity.RESULT_IMAGE_BACK, shadow.getResultCode());
        ArrayList<MediaItem> left = shadow.getResultIntent().getParcelableArrayListExtra("extra_image_items");
        assertEquals(2, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).path);
        assertEquals("/sdcard/c.jpg", left.get(1).path);
        // Restores the singleton so that later tests get the default loader and mode.
        settings.setImageLoader(new PickerImageLoader());
        settings.setPickMode(0);
    }
}
