/*
 * Converts a Retrofit response body to T by parsing its text as a JSON object and then decoding it
 * with the Gson TypeAdapter.
 */
package com.priviro.bc_base.utils.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.io.IOException

//自定义Gson ，ResponseBody最终结果转换预处理
class JsonResponseBodyConverter<T>(mGson: Gson, adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    private val mGson: Gson = mGson
    private val adapter: TypeAdapter<T> = adapter

    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): T {
        // A ResponseBody can be read only once, so the text is kept in a variable for both parses.
        val str = responseBody.string()
        val jsonObject = JSONObject(str)
        return adapter.fromJson(if (jsonObject.optInt("code") == 0) str else str)
    }
}
