/*
 * Turns a parameter object into a string map by reflection over its own fields and those of its
 * superclasses.
 */
package com.dravator.basic.dao.model.params;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 请求参数基类
 */
public class BaseParam {

    /** 本类及父类中不为 null 的字段，字段名 -> 字符串值 */
    public HashMap<String, String> getMapNotNull() {
        HashMap<String, String> map = new HashMap<>();
        // Walks from the runtime class up to, but not including, Object, subclass first. When a
        // subclass and a superclass both declare a field with the same name and both are non-null,
        // the superclass value is put last and wins.
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields and compiler-generated synthetic fields are skipped.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    Object value = f.get(this);
                    // String.valueOf turns an Integer 5 into "5" and a Boolean into "true".
                    if (value != null) map.put(f.getName(), String.valueOf(value));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
