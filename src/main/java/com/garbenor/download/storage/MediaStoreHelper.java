package com.garbenor.download.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Network state, the media store, opening downloaded files and installing a downloaded APK.
 */
public class MediaStoreHelper {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Adds a downloaded song (isMusic) or video to the media store so players find it: the media
     * scanner reads the file where it lies (newer media stores take no file path, _data, from apps).
     */
    public static void saveToMediaStore(Context context, boolean isMusic, File file, long time) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType(file.getPath())}, null);
    }

    /** An intent that opens the file with an app for its type. */
    public static Intent getOpenFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriFor(context, new File(path)), mimeType(path));
        return intent;
    }

    /**
     * Installs the APK, first asking the user to allow installs from this app where the system
     * requires it; that answer comes back to the activity's onActivityResult with requestCode.
     */
    public static void requestInstall(Activity activity, String apkPath, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } else {
            installApk(activity, apkPath);
        }
    }

    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriFor(activity, new File(apkPath)), APK_TYPE);
        activity.startActivity(intent);
    }

    private static Uri uriFor(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    private static String mimeType(String path) {
        if (path.endsWith(".apk")) return APK_TYPE;
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type == null ? "*/*" : type;
    }
}
