package com.valrinor.framework.mvchelper.okhttp.okhttp;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;

import okhttp3.Response;

/**
 * Callback of an {@link HttpMethod}: gets the reply body and hands the outcome to the sender.
 */
public abstract class HttpCallback {
    /** Where the outcome goes. */
    protected ResponseSender sender;
    /** Reads a reply into the server's envelope. */
    protected final EnvelopeReader envelopeReader = new EnvelopeReader();

    public void setSender(ResponseSender sender) {
        this.sender = sender;
    }

    /** Reads the reply; by default into the envelope. */
    public Object parseResponse(Response response) throws Exception {
        return envelopeReader.read(response);
    }

    /** Handles the reply body; called on the main thread. */
    public abstract void onResponse(String body);

    public static class EnvelopeReader {
        public Object read(Response response) throws Exception {
            return new Gson().fromJson(response.body().string(), ResultEntity.class);
        }
    }
}
