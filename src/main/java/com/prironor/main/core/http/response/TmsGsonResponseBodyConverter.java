/*
 * Converts an HTTP response body in two passes. The text is first parsed as a BaseResponse
 * envelope to check its code, then read again through the given TypeAdapter into the caller's type
 * T. A code other than "200" becomes an ApiException before any typed parsing happens. Number
 * parsing failures are reported to the crash service and rethrown.
 */
package com.prironor.main.core.http.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.prironor.main.core.http.exception.ApiException;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

/**
 * @description: 响应参数预处理
 */
public class TmsGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public TmsGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    // The body can be read only once, so it is kept as a string for both parses.
    String response = value.string();

    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
    // A missing code also fails here, because only the exact string "200" passes.
    if (!"200".equals(baseResponse.getCode())) {
      throw new ApiException(baseResponse.getMsg(), baseResponse.getCode());
    }

    MediaType mediaType = value.contentType();
    Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;

    ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes(charset));
    Reader reader = new InputStreamReader(bais, charset);
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      return adapter.read(jsonReader);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      CrashReport.postCatchedException(e);
      throw new NumberFormatException(e.getMessage());
    } finally {
      value.close();
    }

  }

}
