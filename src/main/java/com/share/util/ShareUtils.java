/*
 * Shares an image file, with optional text, through an ACTION_SEND intent. It goes straight to one
 * chat app when that media is chosen and the app is installed; otherwise it goes through the
 * system chooser.
 */
package com.share.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Shares a picture to a chat app (WeChat for SHARE_MEDIA.WEIXIN) through the system share sheet.
 */
public class ShareUtils {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static void shareImage(Activity activity, SHARE_MEDIA media, File image, String text) {
        // A null or missing file shows a short toast and returns before any URI is built.
        if (image == null || !image.exists()) {
            Toast.makeText(activity, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the app package plus ".provider". It must match a FileProvider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the receiving app read the content URI without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any other media, or the chat app not being installed, falls through to the chooser.
        if (media == SHARE_MEDIA.WEIXIN && isInstalled(activity, WEIXIN_PACKAGE)) {
            intent.setPackage(WEIXIN_PACKAGE);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * returned as false.
     */
    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
