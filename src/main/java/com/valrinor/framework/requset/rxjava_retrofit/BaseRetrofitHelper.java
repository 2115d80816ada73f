/*
 * Builds a Retrofit API proxy for a subclass. create configures a fresh OkHttp client with fixed
 * timeouts and the interceptor from getInterceptor, wraps it in Retrofit with a Gson converter and
 * an RxJava 2 call adapter, and returns the generated implementation of the API interface. The
 * default interceptor logs each request's method, URL, header names and body length, and each
 * response's code and body, without consuming the response.
 */
package com.valrinor.framework.requset.rxjava_retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrinor.framework.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端基类
 */
public abstract class BaseRetrofitHelper<API> {

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    /**
     * 初始化Retrofit
     *
     * @param baseUrl baseUrl
     */
    protected API create(Class<API> apiClass, String baseUrl) {
        // Each call replaces both stored clients; API objects from earlier calls keep using the
        // clients built for them.
        initClients(baseUrl);
        API api = retrofit.create(apiClass);
        return api;
    }

    private void initClients(String baseUrl) {
        Gson gson = new GsonBuilder().create();
        // Connect, read and write timeouts are 30 seconds each; failed connections are retried,
        // and redirects are followed, including those between HTTP and HTTPS.
        okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(getInterceptor())
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    /**
     * 创建日志拦截器，所有派生类均使用该配置，子类可重写此方法
     */
    protected Interceptor getInterceptor() {
        // Called once per create; an override replaces the logging interceptor rather than adding
        // to it.
        return new LoggingInterceptor();
    }

    /**
     * Non-static inner class, so an instance needs an enclosing BaseRetrofitHelper.
     */
    public class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody requestBody = request.body();
            String body = null;
            if (requestBody != null) {
                // The request body is copied into a separate buffer so it can be read as text
                // while the body itself is still sent by proceed.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // The charset comes from the Content-Type header, and UTF-8 is used when none
                    // is declared.
                    charset = contentType.charset(UTF8);
                }
                body = buffer.readString(charset);
            }

            long startNs = System.nanoTime();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            ResponseBody responseBody = response.body();

            String bodyString = null;
            if (responseBody != null) {
                MediaType contentType = null;
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // If the declared charset is unsupported, the exception is printed and
                        // UTF-8 is kept.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                // Reading a clone leaves the buffered bytes in place, so the returned response can
                // still be read in full downstream.
                bodyString = buffer.clone()
                        .readString(charset);
            }
            // Request and response are both logged at error level, and the request log includes
            // header names and the body length only.
            LogUtils.e("request", request.method() + "  " + request.url() + "  " + request.headers().names() + "\n"
                    + (body == null ? "no body" : "body length " + body.length()));
            // The code and body text are joined with no separator, e.g. code 200 and body {} log
            // as 200{}.
            LogUtils.e("response", response.code() + bodyString);
            return response;
        }

        /**
         * An instance field, set when the interceptor is constructed, so it is ready before
         * intercept runs.
         */
        private final Charset UTF8 = Charset.forName("UTF-8");
    }
}
