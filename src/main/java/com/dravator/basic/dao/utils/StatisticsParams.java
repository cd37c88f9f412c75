/*
 * Builds the string maps sent with page and comment statistics from a PageInfoBean.
 * getCommentParams starts from getPageParams and adds two channel keys, so a comment map holds the
 * six page keys plus channel_id and channel_name.
 */
package com.dravator.basic.dao.utils;

import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;
import java.util.Map;

/** The parameters of page and comment statistics, read from the page's info. */
public class StatisticsParams {
    public static Map<String, String> getPageParams(PageInfoBean page) {
        Map<String, String> map = new HashMap<>();
        // page must be non-null, since its getters are called directly. Null fields are stored as
        // null values, which HashMap allows.
        map.put("content_id", page.getContentId());
        map.put("content_type", String.valueOf(page.getContentType()));
        map.put("page_title", page.getPageTitle());
        map.put("page_url", page.getPageUrl());
        map.put("source", page.getSource());
        map.put("category", page.getCategory());
        return map;
    }

    /**
     * The channel values come from the arguments, not from the bean's own channelId and
     * channelName.
     */
    public static Map<String, String> getCommentParams(String channelId, String channelName, PageInfoBean page) {
        Map<String, String> map = getPageParams(page);
        map.put("channel_id", channelId);
        map.put("channel_name", channelName);
        return map;
    }
}
