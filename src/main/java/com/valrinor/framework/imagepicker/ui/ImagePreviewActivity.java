/*
 * Builds its layout in code: a black FrameLayout holding the ViewPager and text bars placed by
 * gravity. The page listener and deleteCurrent keep the position title in step with the pager, and
 * PreviewAdapter draws each page through the shared PickerSettings loader. items is the one list
 * that the adapter, the title and the returned result all read, so a delete changes all three.
 */
package com.valrinor.framework.imagepicker.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.PickerSettings;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures in "extra_image_items", opened at
 * "selected_image_position". When started for a result it offers a delete button and, on back,
 * returns the remaining items under "extra_image_items" with result code 1005.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    public static final int RESULT_IMAGE_BACK = 1005;

    private ArrayList<MediaItem> items;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null; an empty list takes its place so the adapter and title never
        // see null.
        items = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        // An id lets the framework save and restore the pager's state.
        viewPager.setId(R.id.image_preview_pager);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = newBarText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Uses the layout params newBarText set, which carry the gravity that places the bar.
        root.addView(titleView, titleView.getLayoutParams());
        if (getCallingActivity() != null) {
            TextView delete = newBarText(Gravity.TOP | Gravity.END);
            delete.setText(R.string.image_preview_delete);
            delete.setOnClickListener(v -> deleteCurrent());
            root.addView(delete, delete.getLayoutParams());
        }
        setContentView(root);

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Out-of-range positions are clamped by ViewPager; false skips the scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        // Called directly because the listener does not fire when the pager stays on page 0.
        updateTitle();
    }

    private TextView newBarText(int gravity) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        // 12 dp turned into pixels, so a density of 2.0 gives 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    private void updateTitle() {
        // Positions count from 1: index 2 of five items shows "3/5".
        titleView.setText(items.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + items.size());
    }

    private void deleteCurrent() {
        if (items.isEmpty()) {
            return;
        }
        // Removes the picture on the page showing now; emptying the list ends the screen through
        // onBackPressed with an empty result.
        items.remove(viewPager.getCurrentItem());
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        // With POSITION_NONE every page is rebuilt and the pager clamps its index: deleting index
        // 4 of five shows index 3, titled "4/4".
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // Sends the list on every back, even unchanged; when not started for a result nothing
        // receives it.
        setResult(RESULT_IMAGE_BACK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGE_ITEMS, items));
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view per page; 0 by 0 tells the loader not to override the size.
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PickerSettings.getInstance().getImageLoader()
                    .displayImage(ImagePreviewActivity.this, items.get(position).path, imageView, 0, 0);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView that instantiateItem returned, as isViewFromObject
            // compares identity.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are rebuilt after a delete
            return POSITION_NONE;
        }
    }
}
