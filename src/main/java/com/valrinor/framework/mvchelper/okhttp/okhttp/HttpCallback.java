package com.valrinor.framework.mvchelper.okhttp.okhttp;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;

import okhttp3.Response;

/**
 * Callback of an {@link HttpMethod}: gets the reply body and hands the outcome to the sender d.
 */
public abstract class a_2 {
    /** Where the outcome goes. */
    protected ResponseSender d;
    /** Reads a reply into the server's envelope. */
    protected final EnvelopeReader c = new EnvelopeReader();

    public void a(ResponseSender sender) {
        d = sender;
    }

    /** Reads the reply; by default into the envelope. */
    public Object a(Response response) throws Exception {
        return c.a(response);
    }

    /** Handles the reply body; called on the main thread. */
    public abstract void a(String body);

    public static class EnvelopeReader {
        public Object a(Response response) throws Exception {
            return new Gson().fromJson(response.body().string(), ResultEntity.class);
        }
    }
}
