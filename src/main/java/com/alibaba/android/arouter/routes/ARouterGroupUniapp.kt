/*
 * Registers one route in the uniapp group, resolving "/uniapp/UniService" to UniServiceImpl.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.uni.UniServiceImpl

/**
 * The "/uniapp/..." routes: the UniService provider that `ARouter$$Providers$$module_uniapp`
 * points its type at.
 */
class `ARouter$$Group$$uniapp` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) return
    // PROVIDER marks the entry as a service object to hand out, not an activity to start.
    atlas["/uniapp/UniService"] = RouteMeta.build(RouteType.PROVIDER, UniServiceImpl::class.java, "/uniapp/UniService", "uniapp", null, -1, Int.MIN_VALUE)
  }
}
