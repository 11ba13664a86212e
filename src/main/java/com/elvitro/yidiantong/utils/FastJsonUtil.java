/*
 * Thin static wrappers over fastjson: json2Bean maps a JSON string onto a class, and bean2Json
 * serializes any object.
 */
package com.elvitro.yidiantong.utils;

import com.alibaba.fastjson.JSON;

/**
 * json 与对象互转
 */
public class FastJsonUtil {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String bean2Json(Object object) {
        return JSON.toJSONString(object);
    }

}
