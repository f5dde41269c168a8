/*
 * Parses JSON into a given class with Gson through a lenient JsonReader and turns every failure
 * into null, so callers need only a null check. The two-argument form passes a null dateFormat to
 * the three-argument one.
 */
package com.dalsaria.haqu.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Json转换工具
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz, String dateFormat) {

        // Null or "" returns null before any Gson object is built.
        if (isEmpty(json))
            return null;

        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (isEmpty(dateFormat)) {
            }
            Gson gson = gsonBuilder.create();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode accepts relaxed syntax such as unquoted names, single-quoted strings
            // and comments.
            reader.setLenient(true);
            return gson.fromJson(reader, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz, null);
    }

    /**
     * Only null and the exact empty string count as empty; " " goes on to parsing.
     */
    public static boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

}
