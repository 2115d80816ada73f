package com.valrinor.framework.utils.glid;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrinor.framework.FrameworkConfig;
import com.valrinor.framework.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide封装框架
 */
public class ImageLoader {

    /**
     * Shared by every loader in this class. Only loadImageWithPlaceholder and loadTransformedImage
     * let the caller choose other images.
     */
    public static final int placeholderId = R.mipmap.default_place_holder;// 默认占位符
    public static final int errorId = R.mipmap.default_img_failed;// 错误后显示的图片

    /**
     * 加载普通图片（按控件大小、缓存）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Read at call time. Before the view has been laid out both sizes are 0, so a call made
        // before layout passes 0 x 0 to the size below.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .override(width, height) // 指定加载后的图片大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 2. 统一处理 url 为空的情况，空串按 null 处理
        String finalUrl = TextUtils.isEmpty(url) ? null : url; // 如果 url 为空，finalUrl 将是 null

        // 3. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(finalUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     * @param radiusDp  圆角半径(dp)
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radiusDp) {

        // As in loadImage, these read 0 if the view has not been laid out yet.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .override(width, height);// 指定加载后的图片大小
        options = options.transform(new RoundedCornerTransformation(dpToPx(context, radiusDp), 0))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略
        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（按控件大小）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadCenterCropImage(Context context, String url, ImageView imageView) {
        // As in loadImage, 0 before layout.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .override(width, height) // 指定加载后的图片大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 磁盘缓存策略

        // 2. 统一处理 url 为空的情况，空串按 null 处理
        String finalUrl = TextUtils.isEmpty(url) ? null : url; // 如果 url 为空，finalUrl 将是 null

        // 3. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(finalUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载 Uri 图片（按控件大小）
     *
     * @param context   上下文
     * @param imageUri  图片 Uri
     * @param imageView ImageView 目标视图
     */
    public static void loadUriImage(Context context, Uri imageUri, ImageView imageView) {
        // As in loadImage, 0 before layout.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .override(width, height) // 指定加载后的图片大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 磁盘缓存策略
        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(imageUri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载资源图片
     *
     * @param context    上下文
     * @param resourceId 资源id
     * @param imageView  ImageView 目标视图
     */
    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 磁盘缓存策略

        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载指定大小的图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     * @param width     目标宽度
     * @param height    目标高度
     */
    public static void loadSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .override(width, height) // 指定加载后的图片大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 磁盘缓存策略
                .skipMemoryCache(true); // 不缓存到内存中

        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片 (不缓存到内存中)
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadImageNoMemoryCache(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .skipMemoryCache(true)  // 不缓存到内存中
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 2. 统一处理 url 为空的情况，空串按 null 处理
        String finalUrl = TextUtils.isEmpty(url) ? null : url; // 如果 url 为空，finalUrl 将是 null

        // 3. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(finalUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片(使用另一种磁盘缓存策略)
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadImageDiskCache(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) // 占位图
                .error(errorId) // 错误图
                .skipMemoryCache(true)  // 不缓存到内存中
                .diskCacheStrategy(DiskCacheStrategy.ALL);  // 磁盘缓存策略

        // 2. 统一处理 url 为空的情况，空串按 null 处理
        String finalUrl = TextUtils.isEmpty(url) ? null : url; // 如果 url 为空，finalUrl 将是 null

        // 3. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(finalUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载模糊图
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .skipMemoryCache(true);
        requestOptions = requestOptions.transform(new BlurTransformation(50, 5)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // 统一处理 url 为空的情况，空串按 null 处理
        String finalUrl = TextUtils.isEmpty(url) ? null : url; // 如果 url 为空，finalUrl 将是 null

        Glide.with(context)
                .asBitmap()
                .load(finalUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    // 加载网络图片或资源文件（以 "res" 或 "android.resource:" 开头时按 Uri 加载）
    public static void loadResourceOrUrl(Context context, String url, ImageView imageView) {
        // url must not be null, because startsWith is called on it below without a check. Unlike
        // loadImage, an empty string is not turned into null here.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(errorId) // 错误图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 判断 url 是否以 "res" 或 "android.resource:" 开头（用于识别资源文件）
        if (url.startsWith("res") || url.startsWith("android.resource:")) {
            // startsWith is case-sensitive and matches any text beginning with "res", so a plain
            // name such as "result.png" also takes this Uri branch.
            Uri uri = Uri.parse(url);
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        } else {
            // Any other string is passed to Glide as is, with the same options as the Uri branch.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片，可指定占位图
     *
     * @param context          上下文
     * @param url              图片地址
     * @param imageView        ImageView 目标视图
     * @param placeholderResId 占位图，为 0 时使用默认占位图
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        // 0 is never a valid resource id, so it works as the marker for "use the default". Any
        // non-zero id is passed through unchecked.
        if (placeholderResId == 0) {
            placeholderResId = placeholderId;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderResId)
                .error(errorId)
                .skipMemoryCache(true)   // 不缓存到内存中
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // url is passed as given. Unlike loadImage, an empty string is not turned into null first.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 预加载图片到缓存中
     *
     * @param url 图片的URL
     */
    public static void preloadImage(String url) {
        // There is no Context parameter because the context comes from FrameworkConfig, so that
        // must be set up before this is called. No view is involved, and url is not normalized.
        Glide.with(FrameworkConfig.getContext())
                .load(url)
                .preload();
    }

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dp      dp 值
     * @return px 值
     */
    public static int dpToPx(Context context, float dp) {
        // density is the display scale factor, 1.0 at 160 dpi, so the same dp value gives
        // different pixel counts on different devices.
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8 px. The cast truncates toward zero, so negative input rounds differently:
        // -5 dp gives -7.5 + 0.5 = -7.
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * 加载圆角图片（四个角，半径 45）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadRotatedImage(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(errorId);

        requestOptions = requestOptions.transform(new RoundedCornerTransformation(45, 0, RoundedCornerTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 加载圆角图片（四个角，半径 45）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadRotatedImageNoMemoryCache(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(errorId)
                .skipMemoryCache(true);  // 不缓存到内存中

        requestOptions = requestOptions.transform(new RoundedCornerTransformation(45, 0, RoundedCornerTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }


    /**
     * 可以指定默认图、错误图的方法加载图片，url 不为空时按指定位置加圆角
     *
     * @param context          activity fragment context
     * @param placeholderResId 默认图
     * @param errorResId       错误图
     * @param url              图片地址
     * @param imageView        ImageView
     * @param cornerType       圆角位置
     */
    public static void loadTransformedImage(Context context, int placeholderResId, int errorResId, String url, ImageView imageView, RoundedCornerTransformation.CornerType cornerType) {

        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderResId)
                .error(errorResId) // 错误图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // TextUtils.isEmpty treats null and "" alike. For both, the options built above are used
        // unchanged and no corner transformation is applied.
        if (!TextUtils.isEmpty(url)) {
            // The radius 90 is passed directly, not through dpToPx as in loadRoundedImage, so the
            // same number is used on every screen density.
            requestOptions = requestOptions.transform(new RoundedCornerTransformation(90, 0, cornerType));
        }

        // 2. 使用 Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }



    /**
     * 加载圆角图片，可指定圆角位置
     *
     * @param context   activity fragment context
     * @param url       图片地址
     * @param imageView ImageView
     * @param mode      圆角位置
     */
    public static void loadRotatedImageWithMode(Context context, String url, ImageView imageView, RoundedCornerTransformation.CornerType mode) {

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .skipMemoryCache(true);  // 不缓存到内存中

        requestOptions = requestOptions.transform(new RoundedCornerTransformation(45, 0, mode)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略
        // The radius is fixed at 45. Only the corners chosen by mode vary between calls.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 根据传入的模糊参数对图片进行模糊处理
     *
     * @param context    上下文
     * @param url        图片地址
     * @param imageView  ImageView 目标视图
     * @param blurRadius 模糊半径
     */
    public static void loadBlurImageRadius(Context context, String url, ImageView imageView, int blurRadius) {

        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId);
        requestOptions = requestOptions.transform(new BlurTransformation(blurRadius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // blurRadius is forwarded unchanged with no range check. Any limits are those of
        // BlurTransformation.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 根据传入的模糊参数对图片进行模糊处理
     *
     * @param context    上下文
     * @param url        图片地址
     * @param imageView  ImageView 目标视图
     * @param blurRadius 模糊半径
     */
    public static void loadBlurImageRadiusNoMemoryCache(Context context, String url, ImageView imageView, int blurRadius) {

        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .skipMemoryCache(true);  // 不缓存到内存中
        requestOptions = requestOptions.transform(new BlurTransformation(blurRadius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // Same as loadBlurImageRadius: blurRadius is not checked here.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 根据传入的模糊参数对图片进行模糊处理
     *
     * @param context    上下文
     * @param url        图片地址
     * @param imageView  ImageView 目标视图
     * @param blurRadius 模糊半径
     */
    public static void loadBlurImageRadiusNoCrop(Context context, String url, ImageView imageView, int blurRadius) {

        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId);
        requestOptions = requestOptions.transform(new BlurTransformation(blurRadius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 根据传入的参数加载成圆形图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId);

        // 2. 加上变换，并设置磁盘缓存策略
        requestOptions = requestOptions.transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 3. Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 根据传入的参数加载成圆形图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView 目标视图
     */
    public static void loadCircleImageNoMemoryCache(Context context, String url, ImageView imageView) {
        // 1. 创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .skipMemoryCache(true);  // 不缓存到内存中
        // 2. 加上变换，并设置磁盘缓存策略
        requestOptions = requestOptions.transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 磁盘缓存策略

        // 3. Glide 加载图片
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    // 以 GIF 方式加载图片，并带有加载结果监听
    private void loadImageWithListener(Context activity, String url, ImageView imageView) {
        // 第一步也是创建 RequestOptions 对象来配置加载选项
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)   // 不缓存到内存中
                .placeholder(placeholderId)
                .error(errorId); // 错误图
        // Private and non-static, so it can only be reached from inside this class through an
        // instance.
        Glide.with(activity)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<GifDrawable>() {
                    /**
                     * 加载失败
                     */
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, so the target is
                        // updated as if no listener were attached.
                        return false;
                    }

                    /**
                     * 加载成功
                     */
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the GifDrawable into the target.
                        // Returning true would leave the view untouched.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 下载图片并打印缓存文件路径
     *
     * @param context 上下文
     * @param fileUrl 图片地址
     */
    public void downloadImage(Context context, String fileUrl) {
        // 新开异步线程去下载图片,避免UI线程中下载
        new Thread(new Runnable() {
            // The wait below blocks, so it runs on a thread started for this call and not on the
            // caller's thread. There is no pooling, so many calls start many threads.
            @Override
            public void run() {
                // Any failure, including a bad URL or an interrupted wait, is only printed here.
                // The caller gets no result or callback either way.
                try {
                    // 通过Glide获取下载好的图片文件
                    File file = Glide.with(context)
                            .downloadOnly()
                            .load(fileUrl)   // 加载资源
                            .submit()
                            .get(); // 阻塞等待下载完成
                    // Only logs the path. The file is not handed back to the caller.
                    Log.d("logcat", "下载好的图片文件路径=" + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
