/*
 * Declares a Retrofit service whose methods each take the full request address through @Url, so
 * one interface can reach any endpoint. All methods but one return the raw ResponseBody in an
 * RxJava Flowable and leave parsing to the caller; uploadFiles instead returns a
 * ResultEntity<String> already converted from the response.
 */
package com.valrinor.framework.api;

import com.valrinor.framework.abs.entity.ResultEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Api接口定义
 */
public interface ApiService {

    @GET
    Flowable<ResponseBody> get(@Url String url);

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET
    Flowable<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> query);

    @DELETE
    Flowable<ResponseBody> deleteWithQuery(@Url String url, @QueryMap Map<String, String> query);

    @POST
    Flowable<ResponseBody> postBodyWithQuery(@Url String url, @Body RequestBody requestBody, @QueryMap Map<String, String> map);

    @POST
    Flowable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /**
     * Form fields are taken from a map with Object values, unlike putForm, whose fields must
     * already be Strings.
     */
    @FormUrlEncoded
    @POST
    Flowable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> fieldMap);

    /**
     * Each Part becomes one section of the multipart body; the ResultEntity return type requires a
     * converter on the Retrofit instance that can build it from the response.
     */
    @Multipart
    @POST
    public Flowable<ResultEntity<String>> uploadFiles(@Url String url, @Part List<MultipartBody.Part> body);






    /**
     * Sends the field map as a form-encoded PUT body.
     */
    @FormUrlEncoded
    @PUT
    Flowable<ResponseBody> putForm(@Url String url, @FieldMap Map<String, String> fieldMap);



}
