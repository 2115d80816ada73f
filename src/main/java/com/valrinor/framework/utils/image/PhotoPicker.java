/*
 * Runs a photo flow for one host, an AbsActivity or an AbsV4Fragment: it picks from the gallery or
 * takes a picture, then crops unless the mode is REQUEST_PICK_ONLY. The host calls
 * requestStoragePermission or requestCameraPermission. It then passes a granted code to
 * onPermissionGranted, which launches the picker or camera through IntentLauncher. Finally it
 * forwards each result to onActivityResult. imagePath, photoUri and cropPath carry state between
 * these calls, so one picker instance must serve the whole flow.
 */
package com.valrinor.framework.utils.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.valrinor.framework.abs.AbsV4Fragment;
import com.valrinor.framework.abs.presenter.AbsActivity;

import java.io.File;

/**
 * 调用系统相机
 */
public class PhotoPicker {
    // activity或fragment
    private AbsActivity activity;
    /**
     * Each constructor sets one of activity and fragment and leaves the other null. The helpers
     * below try activity first.
     */
    private AbsV4Fragment fragment;

    public interface PhotoCallback {
        void onPhotoSelected(String path);
    }

    /**
     * Request codes handed to the host; onPermissionGranted and onActivityResult switch on these
     * same values.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 601;
    public static final int REQUEST_CAMERA_PERMISSION = 602;
    public static final int REQUEST_PICK_PHOTO = 603;
    public static final int REQUEST_TAKE_PHOTO = 604;
    public static final int REQUEST_CROP = 605;

    public static final int REQUEST_PICK_ONLY = 606;


    public static final int REQUEST_EXTRA = 607;
    private String imagePath;
    private String cropPath;
    private Uri photoUri;
    /**
     * Compared only with REQUEST_PICK_ONLY; any other value sends the photo on to cropping.
     */
    private int mode;
    private PhotoCallback callback;

    public PhotoPicker(AbsV4Fragment fragment, int mode, PhotoCallback callback) {
        if (fragment == null) {
            throw new RuntimeException("fragment 不能为null");
        }
        this.fragment = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    public PhotoPicker(AbsActivity activity, int mode, PhotoCallback callback) {
        if (activity == null) {
            throw new RuntimeException("activity 不能为null");
        }
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    public void requestStoragePermission() {
        if (activity != null) {
            // Only the code is passed here. The flow continues when the host calls
            // onPermissionGranted with it.
            activity.judgePermission(REQUEST_STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (fragment != null) {
            fragment.judgePermission(REQUEST_STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void requestCameraPermission() {
        if (activity != null) {
            activity.judgePermission(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
        }
        if (fragment != null) {
            fragment.judgePermission(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    public void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            IntentLauncher.pickPhoto(activity, fragment, REQUEST_PICK_PHOTO);
            // The crop target is created empty in advance, so cropPath is set before the picker
            // result arrives.
            File tempFile = ImageUtils.createImageFile("crop_photo");
            cropPath = tempFile.getAbsolutePath();

        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            File imageFile = ImageUtils.createImageFile("photo");
            imagePath = imageFile.getAbsolutePath();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(getContext(), getPackageName3() + ".provider", imageFile);
            } else {
                photoUri = Uri.fromFile(imageFile);
            }

            IntentLauncher.takePhoto(activity, fragment, photoUri, REQUEST_TAKE_PHOTO);
            File tempFile = ImageUtils.createImageFile("crop_photo");
            cropPath = tempFile.getAbsolutePath();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, int ax, int ay, int ox, int oy) {
        // A cancelled or failed result returns early and leaves the stored paths unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                // A pick result must carry data. A Uri that cannot be turned into a path ends the
                // flow without a callback.
                imagePath = IntentLauncher.getPath(getContext(), data.getData());
                if (imagePath == null) return;
                photoUri = Uri.fromFile(new File(imagePath));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(getContext(), getPackageName3() + ".provider", new File(imagePath));
                }
                // 选图后继续按拍照结果处理
            case REQUEST_TAKE_PHOTO:
                // For a camera result, imagePath is the file set in onPermissionGranted. ax, ay,
                // ox and oy pass straight to cropPhoto.
                if (mode == REQUEST_PICK_ONLY) {
                    callback.onPhotoSelected(imagePath);
                } else {
                    Uri cropUri = Uri.fromFile(new File(cropPath));
                    IntentLauncher.cropPhoto(activity, fragment, photoUri, cropUri, ax, ay, ox, oy, REQUEST_CROP, false);
                }
                break;
            case REQUEST_CROP:
                // The cropped image is in the file prepared in onPermissionGranted.
                callback.onPhotoSelected(cropPath);
                break;
            default:
                break;
        }
    }

    private String getPackageName3() {
        if (activity != null) {
            return activity.getPackageName();
        }
        if (fragment != null) {
            return fragment.getContext().getPackageName();
        }
        return null;
    }

    /**
     * Prefers the activity; for a fragment this is the fragment's current context.
     */
    private Context getContext() {
        if (activity != null) {
            return activity;
        }
        if (fragment != null) {
            return fragment.getContext();
        }
        return null;
    }
}
