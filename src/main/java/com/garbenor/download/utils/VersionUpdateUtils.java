/*
 * Decides whether an offered Version should be installed and runs its download. checkUpdate
 * compares the offer with the installed version name; handleUpdate then shows the forced dialog
 * or, for an optional update, skips versions already offered, downloads silently over Wi-Fi
 * through DownloadService, or asks through the caller's TipsDialogProvider. In-app downloads go
 * through Downloader with a progress dialog and an MD5 check, and the saved APK path reaches
 * AppState's completion listener by way of the handler.
 */
package com.garbenor.download.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.garbenor.download.AppState;
import com.garbenor.download.R;
import com.garbenor.download.entity.Version;
import com.garbenor.download.net.DownloadCallback;
import com.garbenor.download.net.Downloader;
import com.garbenor.download.service.DownloadCompleteListener;
import com.garbenor.download.service.DownloadService;
import com.garbenor.download.storage.MediaStoreHelper;
import com.garbenor.download.storage.PrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VersionUpdateUtils {
    // context must be activity
    private Context context;
    private final FragmentManager fragmentManager;

    /**
     * Supplies both dialogs; while it is null, forced updates and optional updates off Wi-Fi show
     * nothing.
     */
    private TipsDialogProvider callback;
    private boolean autoDownload=true;

    public interface TipsDialogProvider {
        /**
         * 自主提供 dialog
         */
        Dialog getForceUpdateDialog(Version downloadInfo, DialogInterface.OnClickListener updateListener);
        Dialog getVersionUpdateDialog(Version downloadInfo, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener);
    }

    /**
     * 下载完成回调
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries the verified APK path as obj. The handler is bound to
            // Looper.myLooper() at construction, so this object must be built on a thread with a
            // looper, and the listener runs there rather than on the download thread.
            if (msg.what == 1) {
                DownloadCompleteListener completeListener = AppState.getCompleteListener();
                if (completeListener != null) {
                    completeListener.onComplete((String) msg.obj);
                }
            }
        }
    };

    public VersionUpdateUtils(FragmentActivity context, boolean autoDownload, TipsDialogProvider callback) {
        this.context = context;
        this.fragmentManager = context.getSupportFragmentManager();
        this.callback = callback;
        this.autoDownload=autoDownload;
    }

    /**
     * True when version is above than, comparing the dot-separated parts as numbers, so "1.10" is
     * above "1.7". A missing or non-numeric part counts as 0, and a null version is never above.
     */
    public static boolean isNewer(String version, String than) {
        if (version == null) return false;
        String[] a = version.split("\\."), b = than.split("\\.");
        // Runs to the longer array and pads the shorter one with zeros, so "1.2" against "1.2.0"
        // compares equal and gives false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            // The first unequal part decides: "2.1" against "2.0.9" stops at 1 > 0 and returns
            // true.
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * A suffixed part parses as 0, so "1.3-beta" against "1.2" compares 0 with 2 at the second
     * part and counts as older.
     */
    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stops when the offer is not newer than the installed versionName; if the package info cannot
     * be read, the comparison is skipped and the offer still goes on to handleUpdate.
     */
    public void checkUpdate(final Version info) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String currentName = pkgInfo.versionName;
            // 新版本不比现版本号大
            if (!isNewer(info.getVersionName(), currentName)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        handleUpdate(info);
    }

    private void handleUpdate(final Version info) {
        if (info.getUrl() == null) {
            return;
        }
        // Forced updates skip the remembered-version check below, so they are shown on every call.
        if (isForced(info)) {
            showForceDialog(info);
        } else { //此处可以根据网络环境和不同类型的更新进行一些逻辑判断
            //提示
            String oldVersion=PrefsHelper.getString2(PrefsHelper.KEY_VERSION_CODE, "0");
            // PrefsHelper keeps the last version offered, "0" by default; stored "1.4" with offer
            // "1.4" returns here, while offer "1.5" goes on.
            if (!TextUtils.isEmpty(oldVersion) && !isNewer(info.getVersionName(), oldVersion)) {
                return;
            }
            // Stored before any dialog or download, so a declined or failed update of this version
            // is not offered again along this path.
            PrefsHelper.putString(PrefsHelper.KEY_VERSION_CODE, info.getVersionName());

            if (MediaStoreHelper.isWifiConnected(context)) {
                startDownloadService(info);
            } else {
                if (callback != null) {
                    callback.getVersionUpdateDialog(info, new DialogInterface.OnClickListener() { // 确认下载
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String url = info.getUrl();
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            if (VersionUpdateUtils.this.autoDownload){
                                Toast.makeText(context,context.getString(R.string.add_download_queue),Toast.LENGTH_SHORT).show();
                                startDownloadService(info);
                            } else {
                                downloadApk(url, info.getMd5());
                            }
                        }
                    }, new DialogInterface.OnClickListener() { // 暂不升级
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves today's date as yyyy-MM-dd under KEY_TIPS_TIME; the version
                            // itself was already stored before the dialog appeared.
                            PrefsHelper.putString(PrefsHelper.KEY_TIPS_TIME,new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Passes only the URL and a fixed type value 3 to DownloadService; no MD5 is passed, so this
     * path runs no checksum check in this class.
     */
    private void startDownloadService(final Version info) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", info.getUrl());
        intent.putExtra("type", 3);
        context.startService(intent);
    }

    public void setCallback(TipsDialogProvider callback) {
        this.callback = callback;
    }

    private boolean isForced(Version info) {
        return info.isForce();
    }

    @SuppressWarnings("unused")
    private void deleteApk(String url) {
        final String path = getApkPath(url);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Does nothing without a provider; the dialog comes from the provider, and its update button
     * starts the in-app download with the offer's MD5.
     */
    private void showForceDialog(final Version info) {
        if (callback != null) {
            Dialog dialog = callback.getForceUpdateDialog(info, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk(info.getUrl(), info.getMd5());// 下载新版本
                }
            });
            dialog.show();
        }
    }

    private void downloadApk(final String url) {
        downloadApk(url, null);
    }

    private void downloadApk(final String url, final String md5) {

        // The 0–100 scale matches Downloader's percentages. Back cancels only the dialog: the
        // returned thread is not kept, so the download goes on and still delivers its result.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(R.string.new_version_downloading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);// 点击外部不取消
        progressDialog.setMax(100);// 最大值
        progressDialog.show();
        final String path = getApkPath(url);
        Downloader.download(url, path, new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onError(String msg) {
                // Called on the download thread; the notice is shown on the handler's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.download_tips_desc, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFinish(boolean success) {
                progressDialog.dismiss();
                // A failed download has already reached onError, which Downloader calls before
                // onFinish(false), so nothing more is shown here.
                if (!success) {
                    return;
                }
                // On a mismatch the file is deleted and onError(null) is reused to show the same
                // failure toast.
                if (!matchesMd5(path, md5)) {
                    new File(path).delete();
                    onError(null);
                    return;
                }
                Message msg = handler.obtainMessage(1, path);
                msg.sendToTarget();
            }
        });
    }

    private static boolean matchesMd5(String path, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff drops the sign, so each byte prints as two lowercase hex digits: byte
                // -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            // A read error or a missing MD5 algorithm counts as a mismatch, which makes the caller
            // delete the file.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Uses the text after the last slash as the file name: "a/b/app.apk" gives downloadDir +
     * "app.apk", and because split drops trailing empty strings, "a/b/" yields "b". This relies on
     * AppState.init having set downloadDir with a trailing separator.
     */
    public String getApkPath(String url) {
        String[] arr = url.split("/");
        int count = arr.length;
        // Only input made entirely of slashes splits into zero parts and returns null; an empty
        // URL gives one empty part and so the bare folder path.
        if (count > 0) {
            String fileName = arr[count - 1];
            return AppState.downloadDir + fileName;
        } else {
            return null;
        }
    }


}
