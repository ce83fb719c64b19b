/*
 * Serves as Retrofit's converter factory in both directions. Response types go to
 * TmsGsonResponseBodyConverter with a Gson adapter for the declared type, and request bodies are
 * serialized by a stock GsonConverterFactory that shares the same Gson.
 */
package com.prironor.main.core.http.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson for the services: replies go through TmsGsonResponseBodyConverter, which fails every reply
 * whose code is not "200".
 */
public class TmsGsonConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();
    private final GsonConverterFactory requestFactory = GsonConverterFactory.create(gson);

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // Returning null tells Retrofit that this factory does not handle the type, so raw
            // ResponseBody results are not parsed.
            return null;
        }
        return new TmsGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
