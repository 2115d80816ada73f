/*
 * Creates the app's Api from the base helper and supplies an interceptor through getInterceptor.
 * For each call, the interceptor copies the request with an added uid header and reads the request
 * body into text for logging. It then forwards the copy, reads the response body without consuming
 * it, and logs the method, URL, headers and both bodies. The private constructor leaves the lazily
 * built companion api as the only instance this class creates. Its base URL comes from a system
 * property when that property is set.
 */
package com.priviro.bc_base.http

import android.text.TextUtils
import com.priviro.bc_base.util.AppConfig
import com.valrinor.framework.requset.rxjava_retrofit.BaseRetrofitHelper
import com.valrinor.framework.utils.LogUtils
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class RetrofitHelper private constructor() : BaseRetrofitHelper<Api>() {

    override fun getInterceptor(): Interceptor {
        return LoggingInterceptor()
    }

    inner class LoggingInterceptor : Interceptor {
        private val UTF8 = Charset.forName("UTF-8")

        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            val requestBody = request.body

            var rawRequestBody: String? = null

            val headerBuilder = request.newBuilder()
            val userId = AppConfig.instance.getUser().userId

            // Requests made without a user id carry uid "0".
            headerBuilder.addHeader("uid", if (TextUtils.isEmpty(userId)) "0" else userId)

            if (requestBody != null) {
                val buffer = Buffer()
                // The body is copied into a local buffer only to turn it into text for the log.
                requestBody.writeTo(buffer)

                // Try to get the request body's text from the <charset=xxx> field in the header,
                // and use UTF-8 as a default.
                var charset: Charset? = UTF8
                val contentType = requestBody.contentType()

                if (contentType != null) {
                    charset = contentType.charset(UTF8)
                }
                //请求体字符串
                rawRequestBody = buffer.readString(charset!!)

            }

            // Rebuild the request with the added header.
            val newRequest = headerBuilder
                .method(request.method, requestBody)
                .build()

            val startNs = System.nanoTime()
            // The chain continues with newRequest rather than the original, so the server receives
            // the added uid header.
            val response = chain.proceed(newRequest)
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
            val responseBody = response.body

            var rawResponseBody: String? = null

            if (responseBody != null) {
                val source = responseBody.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer()

                var charset: Charset? = UTF8
                val contentType = responseBody.contentType()

                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8)
                    } catch (e: UnsupportedCharsetException) {
                        e.printStackTrace()
                    }

                }

                // Reading from a clone leaves the source buffer unconsumed, so whoever gets the
                // returned response can still read the full body.
                rawResponseBody = buffer.clone().readString(charset!!)

            }

            //打印接口输入 ：method url header body(可选)
            LogUtils.e("request", "${newRequest.method}  ${newRequest.url}  ${newRequest.headers}\n$rawRequestBody")

            //打印接口输出：返回码，返回结果
            LogUtils.e("response", "${response.code}${rawResponseBody!!}")

            return response
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses build a single Api. Without the property,
         * the fixed default base URL is used.
         */
        val api: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // -Dpriviro.api.url=http://127.0.0.1:PORT/ points the app at the API stand-in
            RetrofitHelper().create(Api::class.java, System.getProperty("priviro.api.url") ?: "https://api.example/")
        }
    }
}
