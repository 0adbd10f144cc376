/*
 * Deserializes JSON from a reader into any generic Type using one shared Gson, which the holder
 * class creates lazily on first use.
 */
package com.mirotro.academy.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class GsonUtils {
    private static Gson getGson() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson2(JsonReader reader, Type typeOfT) {
        return getGson().fromJson(reader, typeOfT);
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
