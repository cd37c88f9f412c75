package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.Map;

/** The statistics params of a content item, as StatisticsDataUtils builds them. */
public class StatisticsUtils {
    public static Map<String, String> buildStatisticsInfo(MediaBean media) {
        return StatisticsDataUtils.assembleData(media);
    }
}
