/*
 * Deletes app-owned files, measures their size, and hands out per-media subfolders under one base
 * directory. Every clear method goes through clearFile, which walks a directory tree and deletes
 * the files in it. Sizes come from getDirSize and getFileSize, and formatSize turns them into
 * megabytes. getBaseDir picks the root once and keeps it in a static field, so every folder getter
 * after the first call resolves against that same root.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 缓存清理工具类
 */
@SuppressWarnings("All")
public class CacheUtils {
    private static final String CACHE_DIR_NAME = "CACHE";
    private static final String PIC_DIR_NAME = "PIC";
    private static final String MUSIC_DIR_NAME = "MUSIC";
    private static final String MP4_DIR_NAME = "MP4";
    private static final String VOICE_DIR_NAME = "VOICE";
    /**
     * Unit codes accepted by formatSize; any other value makes it return 0.
     */
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    /**
     * Set by the first getBaseDir call and never reset, so later changes in storage state do not
     * move the folders.
     */
    private static String baseDir = null;

    /**
     * 清除内部缓存
     * data/data/包名/cache
     *
     * @param context
     */
    public static void clearInternalCache(Context context) {
        clearFile(context.getCacheDir());
    }

    /**
     * 清除数据库
     * data/data/包名/databases
     *
     * @param context
     */
    public static void clearDatabases(Context context) {
        // The path is built from the package name under /data/data instead of from a Context
        // directory method.
        String databasesPath = "/data/data/" + context.getPackageName() + "/databases";
        clearFile(new File(databasesPath));
    }

    /**
     * 清除SharedPreferences
     * data/data/包名/shared_prefs
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        String spPath = "/data/data/" + context.getPackageName() + "/shared_prefs";
        clearFile(new File(spPath));
    }

    /**
     * Context.deleteDatabase removes the named database with its journal files; an unknown name
     * just returns false, and that result is ignored here.
     */
    public static void clearDatabase(Context context, String databaseName) {
        context.deleteDatabase(databaseName);
    }

    /**
     * 清除内部文件
     * data/data/包名/files
     *
     * @param context
     */
    public static void clearInternalFiles(Context context) {
        clearFile(context.getFilesDir());
    }

    /**
     * 清除SD卡缓存文件
     *
     * @param context
     */
    public static void clearExternalCache(Context context) {
        // External folders are touched only while storage is mounted; otherwise the call does
        // nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearFile(context.getExternalCacheDir());
        }
    }

    /**
     * 清除SD卡中的图片
     *
     * @param context
     */
    public static void clearExternalPictures(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearFile(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
    }

    /**
     * 清除files目录下的文件
     */
    public static void clearFiles(Context context) {
        clearFile(context.getFilesDir());
    }

    /**
     * 清除自定义目录下的文件
     */
    public static void clearPath(String filePath) {
        clearFile(new File(filePath));
    }

    /**
     * 清除缓存目录，在调用此方法前，应当保证没有线程对以下路径进行读取，以防引起冲突
     */
    @SuppressWarnings("all")
    public static void clearAll(Context context, String... filePaths) {
        // Runs each clear step in turn. Since clearFile deletes files but keeps folders, the
        // directory tree stays in place for later writers. Paths passed in filePaths are cleared
        // last; an empty list adds nothing.
        clearInternalCache(context);
        clearExternalCache(context);

        clearDatabases(context);
        clearSharedPrefs(context);

        clearExternalPictures(context);

        clearFiles(context);
        clearInternalFiles(context);

        for (String filePath : filePaths) {
            clearPath(filePath);
        }
    }

    /**
     * 清除WebView的缓存
     *
     * @param context
     */
    public static void clearWebViewCache(Context context) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearExternalPictures(context);

        // The WebView databases are removed by name through deleteDatabase, after the same cache
        // folders that clearAll clears.
        clearDatabase(context, "webview.db");
        clearDatabase(context, "webviewCookiesChromium.db");
        clearDatabase(context, "webviewCookiesChromiumPrivate.db");
    }

    /**
     * 递归删除文件或文件夹
     *
     * @param file 对象
     */
    public static void clearFile(File file) {
        // Null or missing input returns at once, so a directory getter that returned null can be
        // passed straight in.
        if (file == null || !file.exists()) {
            return;
        }
        // Directories are descended but never deleted themselves; only regular files are removed,
        // and a failed delete is not reported.
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                clearFile(f);
            }
        } else {
            file.delete();
        }
    }

    public static String getBaseDir(Context context) {
        if (baseDir != null) {
            return baseDir;
        }
        try {
            // External storage is chosen when it is mounted or built in; if its folder comes back
            // null, getPath throws and the catch falls back to the internal cache folder.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {

                baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            } else {
                baseDir = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            baseDir = context.getCacheDir().getPath();
        }
        return baseDir;
    }

    public static String getCacheDirPath(Context context) {// 默认路径
        // Each folder getter creates its subfolder when missing and returns the absolute path with
        // a trailing separator, so a file name can be appended directly.
        File cacheDir = new File(getBaseDir(context), CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath() + File.separator;
    }

    public static String getPicDirPath(Context context) {// 默认路径
        File picDir = new File(getBaseDir(context), PIC_DIR_NAME);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        return picDir.getAbsolutePath() + File.separator;
    }

    public static String getVoiceDirPath(Context context) {// 默认路径
        File voiceDir = new File(getBaseDir(context), VOICE_DIR_NAME);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        return voiceDir.getAbsolutePath() + File.separator;
    }

    public static String getMp4DirPath(Context context) {// 默认路径
        File mp4Dir = new File(getBaseDir(context), MP4_DIR_NAME);
        if (!mp4Dir.exists()) {
            mp4Dir.mkdirs();
        }
        return mp4Dir.getAbsolutePath() + File.separator;
    }

    public static String getMusicDirPath(Context context) {// 默认路径
        File musicDir = new File(getBaseDir(context), MUSIC_DIR_NAME);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        return musicDir.getAbsolutePath() + File.separator;
    }

    /**
     * 按单位返回大小
     *
     * @param size
     * @param unit
     * @return
     */
    public static double formatSize(long size, int unit) {
        // The pattern rounds to two decimals, and US symbols force a dot separator that
        // Double.valueOf can parse in any locale; 5,767,168 bytes as UNIT_MB is 5.5, formatted
        // "5.50", returned as 5.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (unit) {
            case UNIT_BYTE:
                return Double.valueOf(df.format(size));
            case UNIT_KB:
                return Double.valueOf(df.format(size / 1024d));
            case UNIT_MB:
                return Double.valueOf(df.format(size / 1048576d));
            case UNIT_GB:
                return Double.valueOf(df.format(size / 1073741824d));
        }
        return 0;
    }

    /**
     * 获取缓存总大小
     * 包括内部cache、外部cache、内部files及外部Pictures目录
     *
     * @param context
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        // Four folders are summed, and a null external folder adds 0 through getDirSize; the total
        // is shown in megabytes with M appended, so 5.5 MB becomes "5.5M".
        long cacheSize = getDirSize(context.getCacheDir());
        cacheSize += getDirSize(context.getExternalCacheDir());
        cacheSize += getDirSize(context.getFilesDir());
        cacheSize += getDirSize(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        stringBuilder.append(formatSize(cacheSize, UNIT_MB));
        stringBuilder.append("M");
        return stringBuilder.toString();
    }

    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    public static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        // Walks every level: folders recurse, and files add their getFileSize value. A missing
        // directory (e.g. no external cache) counts as 0.
        if (dir == null) return dirSize;
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {//判断是否是文件夹
                dirSize += getDirSize(fileList[i]);
            } else {
                dirSize += getFileSize(fileList[i]);
            }
        }
        return dirSize;
    }
}
