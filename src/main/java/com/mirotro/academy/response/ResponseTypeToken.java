package com.mirotro.academy.response;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.mirotro.academy.util.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a JSON response into T with Gson. T is read from the anonymous subclass, as in
 * {@code new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){}}, so generic types keep their
 * arguments.
 */
public abstract class ResponseTypeToken<T> implements Converter<T> {

    private final Type type;

    protected ResponseTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // This works only when the direct superclass is ResponseTypeToken<X>. A raw subclass, or a
        // subclass of a subclass, throws ClassCastException here.
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // No body gives null instead of an error.
        if (body == null) {
            return null;
        }
        try {
            return GsonUtils.fromJson2(new JsonReader(body.charStream()), type);
        } finally {
            // Closing the response releases the connection even when parsing throws.
            response.close();
        }
    }
}
