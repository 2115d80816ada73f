/*
 * Keeps one process-wide map from string keys to lists of media items, so one screen can store a
 * folder's items and another can read them back by the same key, such as CURRENT_FOLDER_ITEMS_KEY.
 * Callers reach it through getInstance, which creates the instance on first use.
 */
package com.valrinor.framework.imagepicker;

import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单例 缓存文件夹
 */
public class ImageFolderCache {
    /**
     * 当前选中文件夹item
     */
    public final static String CURRENT_FOLDER_ITEMS_KEY = "dh_current_image_folder_items";
    private static ImageFolderCache instance;
    private Map<String, List<MediaItem>> folderItems;

    public static ImageFolderCache getInstance() {

        if (instance == null)
            synchronized (ImageFolderCache.class) {
                if (instance == null)
                    instance = new ImageFolderCache();
            }
        return instance;
    }

    private ImageFolderCache() {
        folderItems = new HashMap<>();
    }

    /**
     * Stores the list reference itself, so a second put with the same key replaces the earlier
     * list.
     */
    public void putFolderItems(String key, List<MediaItem> items) {
        if (folderItems != null)
            folderItems.put(key, items);
    }

    /**
     * A key that was never put returns null.
     */
    public List<MediaItem> getFolderItems(String key) {
        if (folderItems == null || instance == null)
            throw new RuntimeException("你必须先初始化");
        else
            return folderItems.get(key);
    }
}
