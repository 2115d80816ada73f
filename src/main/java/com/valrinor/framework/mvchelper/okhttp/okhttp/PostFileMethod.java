/*
 * Sends a multipart form: each parameter becomes a text part, and then each file becomes an
 * octet-stream part under one shared name. executeAsync attaches the sender before handing over to
 * HttpMethod's flow.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import com.valrinor.framework.mvchelper.mvc.ResponseSender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Multipart POST of files plus the form parameters.
 */
public class PostFileMethod extends HttpMethod {
    private String fileName;
    private final List<File> files = new ArrayList<>();

    public PostFileMethod(String url) {
        super(url);
    }

    /** The files to send, all under the one form name. */
    public PostFileMethod addFiles(String name, List<File> files) {
        // Each call replaces the form name for every file collected so far, earlier ones included.
        fileName = name;
        this.files.addAll(files);
        return this;
    }

    /**
     * The sender is set first, because HttpMethod.executeAsync reports errors through it.
     */
    public void executeAsync(ResponseSender sender, HttpCallback callback) {
        callback.setSender(sender);
        executeAsync(callback);
    }

    @Override
    protected Request buildRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (File file : files) {
            // The part's file name is the file's own name, without its directory.
            body.addFormDataPart(fileName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
