/*
 * Declares the statistics contract as an ARouter provider, so callers can look it up by interface
 * and report events, page views, clicks, exposures and durations, each with a free-form extra
 * string. The event-management calls flush, upload, reset and release, but this interface itself
 * enforces no order among them.
 */
package com.dravator.module_uar.statistic.nfzmy;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计服务接口，定义所有统计功能
 */
public interface NfzmyService extends IProvider {
    
    // 基础事件统计
    void reportEvent(String eventName, String eventType, String extra);
    
    // 页面浏览统计
    void reportPageView(String pageId, String pageName, String extra);
    
    // 点击事件统计
    void reportClick(String cid, String navTitle, String extra);
    
    // 曝光统计
    void reportExposure(String position, String channelId, String articleId, String extra);
    
    // 停留时长统计
    void reportDuration(String pageId, String pageName, int duration, String extra);
    
    // 事件管理
    void flushEvents();           // 刷新事件缓存
    void uploadEvents();          // 启动上传任务
    void resetStatistics();       // 重置统计状态
    void releaseResources();      // 释放资源
}
