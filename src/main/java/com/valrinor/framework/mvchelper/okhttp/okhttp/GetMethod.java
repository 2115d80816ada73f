/*
 * Builds a GET whose parameters become query parameters of the url, and can stream the reply body
 * into a file, reporting the outcome on the main thread.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetMethod extends HttpMethod {

    public GetMethod(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        // HttpUrl.parse returns null for a url it cannot parse, so newBuilder then throws;
        // parameters are appended after any query the url already has.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /** Downloads the url into filePath/fileName. */
    public void download(final FileCallback callback, String filePath, String fileName) {
        // The target is fixed before the request starts; if its directory does not exist,
        // FileOutputStream fails and the error reaches onError.
        final File file = new File(filePath, fileName);
        enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A reply outside 2xx is reported as an IOException naming the status, such as
                // HTTP 404, and the response is closed because its body is never read.
                if (!response.isSuccessful()) {
                    final IOException error = new IOException("HTTP " + response.code());
                    response.close();
                    MAIN.post(() -> callback.onError(error));
                    return;
                }
                // try-with-resources closes both streams, and closing the body stream releases the
                // response; a read or write failure goes to onError, and part of the file may
                // already be written.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    // Success is posted only after the whole body has been written.
                    MAIN.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(e));
                }
            }
        });
    }
}
