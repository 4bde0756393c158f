/*
 * Wraps fastjson parsing so that any exception becomes a null result, which callers must treat as
 * a parse failure.
 */
package com.ralravia.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * JSON与对象互转；解析失败时返回null
 */
public class FastjsonUtil {

    public static <T> T json2object(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> ArrayList<T> json2list(String json, Class<T> clazz) {
        try {
            // Copies the parsed list into a new ArrayList; if parseArray returns null, the copy
            // throws and the method returns null.
            return new ArrayList<T>(JSON.parseArray(json, clazz));
        } catch (Exception e) {
            return null;
        }
    }
}
