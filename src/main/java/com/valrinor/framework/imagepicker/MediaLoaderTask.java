/*
 * Queries the device media store on a background thread for images, videos or both, optionally
 * narrowed to file paths that contain a keyword, and groups the rows into folders by parent
 * directory. Rows arrive newest first. Each row whose file exists and is non-empty becomes a
 * MediaItem, is added to its folder, and is sent to the main thread in batches through progress
 * updates. On the main thread each batch is appended to the shared all-items list and passed to
 * the media listener. An "all" folder at index 0 wraps that list. At the end the folder list is
 * stored in PickerSettings and handed to the folder listener.
 */
package com.valrinor.framework.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.valrinor.framework.FrameworkConfig;
import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件数据库查询工具
 */
public class MediaLoaderTask extends AsyncTask<Integer, List<MediaItem>, Integer> {
    /**
     * Number of kept items per progress batch; rows that are skipped do not count toward it.
     */
    public static final int BATCH_SIZE = 50;
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_VIDEO = 1;


    private ContentResolver resolver;
    private OnFoldersLoadedListener folderListener;
    private OnMediaLoadedListener mediaListener;
    private String keyword;

    /**
     * 媒体类型 {@link MediaLoaderTask#TYPE_IMAGE}或{@link MediaLoaderTask#TYPE_VIDEO}，其他值为图片和视频
     */
    private int mediaType;
    /**
     * Holds the all folder first, then real folders in the order their newest item is met in the
     * query.
     */
    private ArrayList<MediaFolder> folders = new ArrayList<>();
    /**
     * Appended to only on the main thread in onMediaBatch; the same list object is allFolder's
     * images, so that folder grows as batches are delivered.
     */
    private ArrayList<MediaItem> allItems = new ArrayList<>();
    private MediaFolder allFolder = new MediaFolder();

    /**
     * Columns are read by index elsewhere, so this order matters: index 1 is the file path, 6 the
     * add time used for sorting, and 10 the media type.
     */
    private final String[] PROJECTION = {
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE};

    public MediaLoaderTask(ContentResolver resolver, String keyword, OnFoldersLoadedListener folderListener,
                           OnMediaLoadedListener mediaListener) {
        this.resolver = resolver;
        // The type is read once here, so later changes to PickerSettings do not change which rows
        // this task queries.
        mediaType = PickerSettings.getInstance().getMediaType();
        this.keyword = keyword;
        this.folderListener = folderListener;
        this.mediaListener = mediaListener;
    }


    public void setMediaListener(OnMediaLoadedListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        String selection;
        String[] selectionArgs;
        if (keyword == null) {
            if (mediaType == TYPE_IMAGE) {
                selection = PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            } else if (mediaType == TYPE_VIDEO) {
                selection = PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            } else {
                selection = PROJECTION[10] + "=?" + " OR " + PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            }
        } else {
            // 路径模糊匹配关键字
            String likeArg = "%" + keyword + "%";
            if (mediaType == TYPE_IMAGE) {
                selection = PROJECTION[10] + "=?" + " AND " + PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), likeArg};
            } else if (mediaType == TYPE_VIDEO) {
                selection = PROJECTION[10] + "=?" + " AND " + PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), likeArg};
            } else {
                // Example: with both types and keyword "DCIM", the two media-type tests are
                // grouped in parentheses and ANDed with a path LIKE "%DCIM%", so the keyword
                // applies to images and videos alike.
                selection = "(" + PROJECTION[10] + "=?" + " OR " + PROJECTION[10] + "=?" + ")" + " AND " + PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), likeArg};
            }
        }
        // Sorting by add time, descending, puts the newest rows first, which makes the first item
        // kept for each folder, and for the all folder, its newest.
        Cursor data = resolver.query(MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                PROJECTION[6] + " DESC");
        folders.clear();
        allItems.clear();
        try {
            readCursor(data);
        } finally {
            if (data != null) data.close();
        }
        // Per-folder lists are complete here because buildMediaItem fills them on this thread, but
        // allFolder's images may still be receiving queued batches on the main thread.
        PickerSettings.getInstance().setFolders(folders);
        return 1;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        onQueryFinished(integer);
    }

    @Override
    protected void onProgressUpdate(List<MediaItem>... values) {
        onMediaBatch(values);
    }


    /**
     * Runs on the main thread once per published batch. A batch can be empty, as when the kept
     * count is an exact multiple of BATCH_SIZE or nothing matched, and the listener is then called
     * with that empty list.
     */
    protected void onMediaBatch(List<MediaItem>... values) {
        List<MediaItem> items = values[0];
        if (items != null) {
            allItems.addAll(items);

            if (mediaListener != null) {
                mediaListener.onMediaLoaded(items);
            }
        }
        super.onProgressUpdate(values);
    }


    protected void onQueryFinished(Integer integer) {
        super.onPostExecute(integer);
        // 一次扫描完回调 一个列表的匹配数据
        folderListener.onFoldersLoaded(folders);
    }

    /**
     * A null cursor leaves folders empty, so no all folder is added and no batch is published.
     */
    private void readCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // 添加一个全部选项卡
        if (!folders.contains(allFolder)) {
            // Setting values 0 and 1 match TYPE_IMAGE and TYPE_VIDEO; any other value gives the
            // tab the combined picture-and-video title.
            int mediaTypeSetting = PickerSettings.getInstance().getMediaType();
            if (mediaTypeSetting == 0) allFolder.name = FrameworkConfig.getContext().getString(R.string.all_picture);
            else if (mediaTypeSetting == 1) allFolder.name = FrameworkConfig.getContext().getString(R.string.all_video);
            else allFolder.name = FrameworkConfig.getContext().getString(R.string.picture_and_video);
            allFolder.path = "/";
            allFolder.images = allItems;
            folders.add(0, allFolder);
        }
        int count = 0;
        List<MediaItem> items = new ArrayList<>();
        // 遍历主循环
        while (cursor.moveToNext()) {
            MediaItem item = buildMediaItem(cursor);
            if (item == null) {
                continue;
            }
            items.add(item);
            // the newest item, as for the other folders
            if (count == 0) allFolder.cover = item;
            count++;
            // Example: with 120 kept items, batches of 50 and 50 go out here and the last 20 go
            // out after the loop.
            if (count % BATCH_SIZE == 0) {
                publishProgress(items);
                // A fresh list is started because the published one is read later on the main
                // thread; adding to it here would change a batch already sent.
                items = new ArrayList<>();
            }
        }

        // 发布最后一批数据
        publishProgress(items);
    }

    private MediaItem buildMediaItem(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));

        File file = new File(path);
        // Rows whose file is missing or zero bytes are dropped, so they get no item, no folder
        // entry and no count.
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
        String mineType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[5]));
        long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]));
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[7]));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[8]));
        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[9]));
        long mediaType = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[10]));
        MediaItem item = new MediaItem();

        item.name = name;
        item.path = path;
        item.size = size;
        item.width = width;
        item.height = height;
        item.mimeType = mineType;
        item.addTime = addTime;
        item.id = id;
        item.title = title;
        item.duration = duration;
        // 0 图片，1 视频
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            item.type = 0;
        } else {
            item.type = 1;
        }

        // 构建文件夹数据
        File parentFile = new File(path).getParentFile();
        // An existing folder is found through MediaFolder's equals, compared against this new
        // instance built from the parent directory's name and absolute path.
        MediaFolder folder = new MediaFolder();
        folder.name = parentFile.getName();
        folder.path = parentFile.getAbsolutePath();
        if (!folders.contains(folder)) {
            ArrayList<MediaItem> images = new ArrayList<>();
            images.add(item);

            // The first row seen for a folder becomes its cover, which is its newest file given
            // the descending sort.
            folder.cover = item;
            folder.images = images;

            folders.add(folder);
        } else {
            // 更新
            MediaFolder f = folders.get(folders.indexOf(folder));
            f.images.add(item);
        }

        return item;
    }

    public interface OnFoldersLoadedListener {
        void onFoldersLoaded(List<MediaFolder> folderList);
    }

    public interface OnMediaLoadedListener {
        void onMediaLoaded(List<MediaItem> photoList);
    }
}
