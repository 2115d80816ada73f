/*
 * One instance is built eagerly when the class loads and returned by getInstance, so every caller
 * reads and writes the same settings. Setters replace a field outright with no checks, so a null
 * loader or a negative limit is stored as given.
 */
package com.valrinor.framework.imagepicker;

import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * The image picker's settings, set once by the application, plus the folders the last media scan
 * found.
 */
public class PickerSettings {
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final PickerSettings INSTANCE = new PickerSettings();

    /**
     * The default loader lets preview screens show pictures before setImageLoader is ever called.
     */
    private PickerImageLoader imageLoader = new PickerImageLoader();
    private boolean loadWithGlide;
    private boolean showCamera;
    private boolean crop;
    /**
     * Defaults to 9 when setSelectLimit is never called.
     */
    private int selectLimit = 9;
    /**
     * Default crop shape when setStyle is never called.
     */
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int cropWidth;
    private int cropHeight;
    private int saveWidth;
    private int saveHeight;
    private boolean multiMode;
    /** what the picker lists: 0 pictures, 1 videos, anything else both */
    private int pickMode;
    /**
     * Starts as an empty list, so it is not null before the first scan.
     */
    private ArrayList<MediaFolder> folders = new ArrayList<>();

    public static PickerSettings getInstance() {
        return INSTANCE;
    }

    public PickerImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(PickerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setLoadWithGlide(boolean loadWithGlide) {
        this.loadWithGlide = loadWithGlide;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setSaveWidth(int saveWidth) {
        this.saveWidth = saveWidth;
    }

    public void setSaveHeight(int saveHeight) {
        this.saveHeight = saveHeight;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setPickMode(int pickMode) {
        this.pickMode = pickMode;
    }

    /** The pick mode set by setPickMode: 0 pictures, 1 videos, anything else both. */
    public int getMediaType() {
        return pickMode;
    }

    public void setFolders(ArrayList<MediaFolder> folders) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // here too.
        this.folders = folders;
    }
}
