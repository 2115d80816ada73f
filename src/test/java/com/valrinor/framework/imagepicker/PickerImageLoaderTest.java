/*
 * Checks two image-picker pieces under Robolectric. First, PickerImageLoader puts a drawable into
 * the view at once for a path with no file behind it. Second, MediaLoaderTask, fed one PNG row in
 * the content resolver's image table, returns the all-images folder first with that picture as its
 * cover. That second test waits for the background task by idling the main looper in a loop.
 */
package com.valrinor.framework.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.valrinor.framework.imagepicker.bean.MediaFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerImageLoaderTest {

    @Test
    public void showsThePlaceholderWhileThePictureLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // No file exists at this path, so the drawable found right after the call is one set
        // before any load.
        new PickerImageLoader().displayImage(activity, "/sdcard/none.jpg", view, 40, 40);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void theAllImagesFolderHasACover() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "a.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Robolectric's media store leaves the media type, which the real one derives, to an update
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        resolver.update(uri, values, null, null);
        // Writes a few bytes at the path the media store assigned, so the row points at a real
        // file on disk.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        // PickerSettings is a process-wide singleton, and image mode is set in it before the task
        // runs.
        PickerSettings.getInstance().setPickMode(MediaLoaderTask.TYPE_IMAGE);
        final List<MediaFolder>[] loaded = new List[1];
        new MediaLoaderTask(resolver, null, folders -> loaded[0] = folders, null).execute();
        // Waits up to 15 seconds, idling the main looper on each pass so that a callback posted
        // there can run.
        long end = System.currentTimeMillis() + 15000;
        while (loaded[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("所有图片", loaded[0].get(0).name);
        assertEquals("a.png", loaded[0].get(0).cover.name);
    }
}
