/*
 * Flattens a MediaBean into the string map sent with statistics events.
 */
package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.HashMap;

/** The statistics params of a content item. */
public class StatisticsDataUtils {
    public static HashMap<String, String> assembleData(MediaBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // A null bean gives an empty, mutable map rather than null.
        if (bean == null) return map;
        map.put("content_id", bean.getId());
        map.put("content_title", bean.getTitle());
        // String.valueOf stores the content type as text. Every other value goes in as its getter
        // returns it, null included.
        map.put("content_type", String.valueOf(bean.getContentType()));
        map.put("media_id", bean.getMediaId());
        map.put("publish_time", bean.getPublishTime());
        map.put("url", bean.getUrl());
        return map;
    }
}
