/*
 * Builds a QR image from a remote picture, saves it and emits the saved file's absolute path.
 * QrBitmapSubscriber loads the picture with Glide, and each bitmap is flatMapped into
 * QrImageSaver. QrImageSaver insets the picture, lays the border logo over it, and passes the
 * result with the QR text and qrWidth to QrCodeUtils.encodeQrCode. It then writes the output to
 * the pictures folder under qrCodeName.
 */
package com.priviro.bc_base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.priviro.bc_base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.image.ImageUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * 描述: 二维码生成工具类
 */
object QrCodeUtils2 {
    /**
     * Used as both width and height of the encoded code, in pixels; nothing here changes it.
     */
    private var qrWidth = 500
    fun createQrCode(
        context: Context, url: String, qrCodeStr: String,
        qrCodeName: String
    ): Observable<String> {
        // Glide's into() must be called on the main thread. The saving step has no scheduler of
        // its own, so it runs on whichever thread delivers the bitmap.
        return Observable.create(QrBitmapSubscriber(context, url))
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(QrImageSaver(context, qrCodeStr, qrCodeName))
    }


    private class QrImageSaver(
        private val context: Context,
        private val qrCodeStr: String,
        private val qrCodeName: String
    ) : Function<Bitmap, Observable<String>> {

        override fun apply(o: Bitmap): Observable<String> {
            return saveQrImage(o)
        }


        private fun saveQrImage(resource: Bitmap): Observable<String> {
            // fromCallable defers the drawing and saving until subscription and turns any
            // exception thrown inside into onError.
            return Observable.fromCallable {
                val logo = ImageUtils.drawableToBitmap(context.resources.getDrawable(R.drawable.qr_code_logo_border))
                // The canvas matches the loaded bitmap's size, so the composed image keeps the
                // picture's dimensions.
                val mBitmap = Bitmap.createBitmap(resource.width, resource.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(mBitmap)
                // The inset image is 6dp smaller on each axis. For example, a 300x400px image
                // at 2px per dp becomes 288x388, drawn at (6, 6).
                canvas.drawBitmap(
                    Bitmap.createScaledBitmap(
                        resource, mBitmap.width - DensityUtils.dpToPx(
                            context, 6f
                        ),
                        mBitmap.height - DensityUtils.dpToPx(context, 6f),
                        true
                    ),
                    DensityUtils.dpToPx(
                        context,
                        3f
                    ).toFloat(), DensityUtils.dpToPx(context, 3f).toFloat(), null
                )
                // Drawn second so the logo border, stretched to the full canvas, covers the edges
                // of the inset picture.
                canvas.drawBitmap(
                    Bitmap.createScaledBitmap(
                        logo, mBitmap
                            .width, mBitmap.height, true
                    ),
                    0f, 0f, null
                )
                val file = ImageUtils.saveBitmapToPictures(QrCodeUtils.encodeQrCode(qrCodeStr, qrWidth, qrWidth, mBitmap)
                        , qrCodeName)
                // The absolute path is the single value this inner Observable emits.
                file.absolutePath
            }
        }

    }

    private class QrBitmapSubscriber(
        private val context: Context,
        private val url: String
    ) : ObservableOnSubscribe<Bitmap> {

        override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
            Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().centerCrop().dontAnimate())
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        emitter.onNext(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load ends the chain with an error naming the url, so
                        // QrImageSaver never runs.
                        emitter.onError(IllegalStateException("Image load failed: $url"))
                    }
                })
        }
    }
}
