/*
 * File and bitmap helpers that work from the application context held by FrameworkConfig. Path
 * helpers build folders either under the external storage root plus the package name, or under the
 * app's own Pictures and Movies folders. The save methods write bitmaps as JPEG at QUALITY.
 * createThumbnail relies on decodeSampledBitmap to shrink and upright a photo before storing it
 * under its digest. insertImage and insertMedia register saved files with the media store and
 * scanner.
 */
package com.valrinor.framework.utils.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valrinor.framework.FrameworkConfig;
import com.valrinor.framework.utils.ToastUtils;
import com.valrinor.framework.utils.codec.DigestUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存图片的工具方法
 */
public class ImageUtils {
    public static final String getAppPackageName() {
        return getPackageName2();
    }

    public static final String getPackageName2() {
        return FrameworkConfig.getContext().getPackageName();
    }

    /**
     * Rooted at the shared external storage directory, not the app's own folder, as "<storage
     * root>/<package name>". The picture, video, music and cache paths below append a subfolder
     * with a trailing "/".
     */
    public static final String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName2();
    }

    /**
     * 图片保存的位置
     */
    public static String getPicturePath() {
        return getExternalRootPath() + "/picture/";
    }

    /**
     * Stamp with millisecond resolution, 18 characters: eight date digits, "_", nine time digits.
     * It is one shared formatter, used by createVideoPath.
     */
    public static SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA);

    /**
     * 视频保存的位置
     */
    public static String getVideoPath() {
        return getExternalRootPath() + "/video/";
    }

    /**
     * 音乐保存的位置
     */
    public static String getMusicPath() {
        return getExternalRootPath() + "/music/";
    }

    /**
     * 缓存data保存的位置
     */
    public static String getCachePath() {
        return getExternalRootPath() + "/cache/";
    }

    @NonNull
    public static String getFileName(String filePath) {
        // With no "/", lastIndexOf gives -1 and the whole string is returned; "a/b/c.jpg" gives
        // "c.jpg".
        int start = filePath.lastIndexOf("/");
        return filePath.substring(start + 1);
    }

    /***
     * 创建本地的视频文件目录，并返回路径
     *
     * @param prefix 文件名前缀
     */
    public static String createVideoPath(String prefix) {
        // Only the folder is created, not the file. The result is "<app Movies folder>/" + prefix
        // + stamp + ".mp4", and the prefix is left out when it is empty or null.
        String timeStamp = FILE_NAME_FORMAT.format(new Date(System.currentTimeMillis()));

        File pFile = FrameworkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (!pFile.exists()) {
            pFile.mkdirs();
        }
        String pPath = pFile.getPath();

        if (TextUtils.isEmpty(prefix)) {
            pPath = pPath + "/" + timeStamp + ".mp4";
        } else {
            pPath = pPath + "/" + prefix + timeStamp + ".mp4";
        }

        return pPath;
    }

    /***
     * 清除指定路径下的文件
     *
     * @param path 目标的文件路径
     */
    public static boolean deleteRecursively(String path) {
        // The class lock is held for the whole walk. The recursive calls take it again, which Java
        // allows on the same thread.
        synchronized (ImageUtils.class) {
            // An empty path, or one that does not exist, counts as already deleted and gives true.
            if (TextUtils.isEmpty(path)) {
                return true;
            }
            final File file = new File(path);
            if (!file.exists()) {
                return true;
            } else if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                final File[] files = file.listFiles();
                if (files != null) {
                    // Child results are not checked. If a child stays behind, the final delete of
                    // the non-empty directory returns false, which is how a partial failure
                    // reaches the caller.
                    for (File child : files) {
                        if (child.isFile()) {
                            child.delete();
                        } else if (child.isDirectory()) {
                            deleteRecursively(child.getAbsolutePath());
                        }
                    }
                }
                return file.delete();
            } else {
                // Reached when the path exists but is neither a regular file nor a directory.
                return false;
            }
        }
    }

    /**
     * 保存文件到sd卡
     *
     * @param bitmap   Bitmap对象
     * @param fileName 带后缀的名字
     */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        // Writes into getPicturePath(), a different folder from getPictureDirPath(). Parent
        // folders are made only when the file does not exist yet.
        File file = new File(getPicturePath(), fileName);
        //判断文件存在的话就删除
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Always JPEG at QUALITY 100, whatever extension fileName has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 复制文件到指定的文件夹
     *
     * @param sourcePath 源文件的路径
     * @param fileName   复制后文件的带后缀的名字
     * @param targetPath 目标文件夹路径
     */
    public static File copyFile(String sourcePath, String fileName, String targetPath) {
        File file;
        File sourceFile;
        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(targetPath, fileName);
            sourceFile = new File(sourcePath);
            // When the target folder is already the source's parent, the source is returned
            // without copying, even if fileName differs. The test compares plain strings, so a
            // target spelled with a trailing "/" does not equal what getParent() gives.
            if (targetPath.equals(sourceFile.getParent())) {
                return sourceFile;
            }
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            inputStream = new FileInputStream(sourceFile);
            fileOutputStream = new FileOutputStream(file);
            byte[] bt = new byte[1024];
            int count;
            //持续读取
            while ((count = inputStream.read(bt)) != -1) {
                fileOutputStream.write(bt, 0, count);
                fileOutputStream.flush();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 将图片文件保存到 Pictures下自己的那个文件夹中
     *
     * @param sourcePath 源文件的路径
     * @param fileName   保存的文件名+后缀
     */
    public static File copyToPicturesDir(String sourcePath, String fileName) {
        return copyFile(sourcePath, fileName, getPicturePath());
    }

    /**
     * 判断照片是否存在
     *
     * @return 存在返回文件，不存在返回null
     */
    public static File findPicture(String pictureName) {
        // Looks only in getPicturePath(); findPictureInPicturesDir checks the other pictures
        // folder.
        File file = new File(getPicturePath(), pictureName);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 创建截图，并返回本地路径
     *
     * @param srcPath 源文件的路径
     */
    public static File createThumbnail(String srcPath) {
        File thumbnailFile = null;
        try {
            // Sampled to fit within MAX_SIZE on both sides. The thumbnail is named by the digest
            // of the source file, so one source always maps to one thumbnail file, and an existing
            // one is reused without being rewritten. Returns null when decoding gives no bitmap,
            // reading throws or writing the thumbnail fails.
            Bitmap puSystemBitmap = decodeSampledBitmap(srcPath, MAX_SIZE, MAX_SIZE);
            String md5;
            if (null != puSystemBitmap) {
                // Thumbnails live in the app's own Pictures folder under "thumbnail/".
                String filePath = FrameworkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/thumbnail/";
                md5 = DigestUtil.digestFile(srcPath);
                thumbnailFile = new File(filePath, md5 + ".jpg");
                File thunbnailDir = thumbnailFile.getParentFile();
                if (!thunbnailDir.exists()) {
                    thunbnailDir.mkdirs();
                }
                if (!thumbnailFile.exists()) {
                    thumbnailFile.createNewFile();
                    BufferedOutputStream bos;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(thumbnailFile));
                        boolean written = puSystemBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
                        bos.close();
                        // A false from compress is turned into an IOException, so the inner catch
                        // removes the partly written file and the method returns null.
                        if (!written) {
                            throw new IOException("compress returned false");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        thumbnailFile.delete();
                        thumbnailFile = null;
                    }
                    // Recycled once written, because the decoded bitmap serves only this file.
                    if (!puSystemBitmap.isRecycled()) {
                        puSystemBitmap.recycle();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return thumbnailFile;
    }

    /**
     * 解压缩图片
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) throws IOException {
        // 获取图片旋转的角度
        ExifInterface exif = new ExifInterface(pathName);

        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        // These four orientations turn the picture a quarter turn. The requested box is swapped so
        // it can be compared with the stored, unrotated width and height.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }

        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        int inSampleSize = 1;

        // Example: a 4000x3000 photo with a 1280x1280 box gives ratios round(3.125) = 3 and
        // round(2.34) = 2, so inSampleSize is 3. A photo already inside the box keeps 1.
        if (imgWidth > reqWidth || imgHeight > reqHeight) {
            int widthRatio = Math.round((float) imgWidth / reqWidth);
            int heightRatio = Math.round((float) imgHeight / reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        if (null == bitmap) {
            return null;
        }

        Matrix matrix = new Matrix();
        // An orientation of 0, as when the tag is missing, matches no case, so only scaling
        // applies. setRotate replaces the matrix and preScale puts the flip before it, so the
        // transpose and transverse cases mirror first and rotate second.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180, imgWidth / (float) 2, imgHeight / (float) 2);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90, imgWidth / (float) 2, imgHeight / (float) 2);
                matrix.preScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90, imgWidth / (float) 2, imgHeight / (float) 2);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(270, imgWidth / (float) 2, imgHeight / (float) 2);
                matrix.preScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270, imgWidth / (float) 2, imgHeight / (float) 2);
                break;
        }

        // The factors use the decoded, sampled size, so sampling and this scale together reach the
        // box.
        float scaleWidth = reqWidth / (float) bitmap.getWidth();
        float scaleHeight = reqHeight / (float) bitmap.getHeight();

        // The smaller factor keeps the aspect ratio inside the box, and postScale applies it after
        // any rotation. A 2000x1500 decode in a 1280 box scales by 0.64 to 1280x960. An image
        // smaller than the box is enlarged instead: 640x480 becomes 1280x960.
        float scaleMin = Math.min(scaleWidth, scaleHeight);
        matrix.postScale(scaleMin, scaleMin);

        Bitmap puSystemBitmap = null;
        try {
            puSystemBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // 内存不足时返回null
        }
        return puSystemBitmap;
    }

    /**
     * 创建图片的文件
     */
    public static File createImageFile(String filePrefix) {
        // The seconds-resolution stamp comes before the prefix, so "photo" gives
        // "<yyyyMMdd_HHmmss>photo.jpg". Two calls with one prefix in the same second name the same
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date());
        String imageFileName = timeStamp + filePrefix + ".jpg";
        File storageDir = FrameworkConfig.getContext().getFilesDir();
        // Uses the external app Pictures folder when storage is mounted, otherwise the internal
        // files folder. saveBitmapToPictures and getPictureDirPath pick the folder the same way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = FrameworkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File tempFile = new File(storageDir, imageFileName);
        try {
            // An earlier file of that name is replaced by a new empty one. If creation throws, the
            // File is still returned and may not exist.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * 图片保存到Pictures下的指定文件夹
     *
     * @param bitmap   要保存的图片
     * @param fileName 保存的图片名+后缀
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static File saveBitmapToPictures(Bitmap bitmap, String fileName) {
        File storageDir = FrameworkConfig.getContext().getFilesDir();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = FrameworkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File file = new File(storageDir, fileName);
        // Replaces an existing file. Write errors are only printed, so the returned File is the
        // same whether or not the bitmap was written.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }

    /**
     * 保存图片到指定路径
     *
     * @param bitmap   图片
     * @param filePath 文件存放路径 包括文件名称
     */
    public static File saveBitmapToFile(Bitmap bitmap, String filePath) {
        // Parent folders are not created. A missing folder ends in a printed FileNotFoundException
        // and a returned File that was never written.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }


    /**
     * 获取在Pictures存放的路径
     */
    public static String getPictureDirPath() {
        File storageDir = FrameworkConfig.getContext().getFilesDir();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = FrameworkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return storageDir.getAbsolutePath();
    }

    /**
     * JPEG quality used by every bitmap write in this class; 100 is the highest.
     */
    private static final int QUALITY = 100;
    private static final int DEFAULT_SAMPLE_SIZE = 2;
    /**
     * Side length in pixels of the square box that createThumbnail fits thumbnails into.
     */
    private static final int MAX_SIZE = 1280;
    /**
     * Four bytes per pixel; used for bitmaps drawn from drawables.
     */
    private static final Bitmap.Config CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * 根据bitmap的文件路径加载图片
     */
    public static Bitmap loadBitmap(String bitmapFilePath) {
        try {
            // Decodes at full size with no sampling. A missing file, an exception, or data
            // BitmapFactory cannot decode all give null.
            File file = new File(bitmapFilePath);
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // Closed in finally so the stream is released even when decoding throws.
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将Drawable转为bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable hands back its own bitmap rather than a newly drawn one, so the caller
        // shares it with the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;
        try {
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is filled with its color.
                bitmap = Bitmap.createBitmap(2, 2, CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 判断照片是否存在
     *
     * @return 存在返回文件，不存在返回null
     */
    public static File findPictureInPicturesDir(String pictureName) {
        File file = new File(getPictureDirPath(), pictureName);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 插入到系统相册
     */
    public static void insertImage(Context context, File photo, String originalPath) {
        ContentResolver contentResolver = context.getContentResolver();
        // Five columns. DATA holds the absolute path, and DATE_MODIFIED is in seconds, hence the
        // division by 1000.
        ContentValues contentValues = new ContentValues(5);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        contentValues.put(MediaStore.Images.Media.DATA, photo.getPath()); // 文件的绝对路径
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.Media.SIZE, photo.length());
        // The MIME type is always JPEG, whatever the file holds.
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // The scan runs on originalPath, not on photo, so it covers whichever file the caller
        // passes there.
        String values[] = new String[]{
                originalPath
        };
        MediaScannerConnection.scanFile(context, values, null, null);
    }


    /**
     * The media scanner reads the file where it lies (newer media stores take no file path, _data,
     * from apps), so its dates come from the file and time is not used. The video MIME type comes
     * from the file extension, while images are always recorded as JPEG. Afterwards a scan
     * broadcast is sent and a toast is shown.
     */
    public static void insertMedia(Context context, boolean isVideo, File saveFile, long time) {
        MediaScannerConnection.scanFile(context, new String[]{saveFile.getAbsolutePath()},
                new String[]{isVideo ? getVideoMimeType(saveFile.getAbsolutePath()) : "image/jpeg"}, null);
        // The broadcast and toast follow the scan request at once, without waiting for it to
        // finish.
        notifyMediaScanner(context, saveFile.getAbsolutePath());
    }

    private static String getVideoMimeType(String path) {
        // Suffixes are matched in lower case and without a dot, so "CLIP.3GP" gives "video/3gp".
        // Anything unmatched falls back to "video/mp4".
        String lowcasePath = path.toLowerCase();
        if (lowcasePath.endsWith("mp4") || lowcasePath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowcasePath.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }


    /**
     * 通知系统相册扫描多媒体文件，并提示保存成功
     */
    private static void notifyMediaScanner(Context context, String fileName) {
        File fileToScan = new File(fileName);
        // A missing file stops here, so there is no broadcast and no toast.
        if (!fileToScan.exists()) return;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(fileName)));
        context.sendBroadcast(intent);
        ToastUtils.show("成功保存到相册");
    }
}
