package com.garbenor.download;

import android.content.Context;
import android.os.Environment;

import com.garbenor.download.service.DownloadCompleteListener;

import java.io.File;

/**
 * Process-wide settings of the download module: the app context, the notification icon, the screen
 * a failed-download notification opens, the folders files are saved in and who hears of a finished
 * download.
 */
public class AppState {
    private static Context context;
    private static int smallIcon;
    private static Class<?> targetActivity;
    private static DownloadCompleteListener completeListener;

    public static String downloadDir;
    public static String generalDir;
    public static String musicDir;
    public static String videoDir;
    public static String imageDir;
    public static String otherDir;

    /**
     * @param folderName the app's folder on external storage; the download folders lie inside it
     */
    public static void init(Context ctx, int smallIconRes, Class<?> target, String folderName) {
        context = ctx.getApplicationContext();
        smallIcon = smallIconRes;
        targetActivity = target;
        String base = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folderName + File.separator;
        downloadDir = dir(base + "download");
        generalDir = dir(base + "general");
        musicDir = dir(base + "music");
        videoDir = dir(base + "video");
        imageDir = dir(base + "image");
        otherDir = dir(base + "other");
    }

    private static String dir(String path) {
        new File(path).mkdirs();
        return path + File.separator;
    }

    public static Context getContext() {
        return context;
    }

    public static int getSmallIcon() {
        return smallIcon;
    }

    public static Class<?> getTargetActivity() {
        return targetActivity;
    }

    public static DownloadCompleteListener getCompleteListener() {
        return completeListener;
    }

    public static void setDownloadCompleteListener(DownloadCompleteListener listener) {
        completeListener = listener;
    }
}
