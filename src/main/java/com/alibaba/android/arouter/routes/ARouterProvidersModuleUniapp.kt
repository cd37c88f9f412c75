/*
 * Fills a caller-supplied provider map so that looking up the service interface name resolves to
 * the uniapp module's implementation.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.uni.UniServiceImpl

/**
 * Registers the UniService provider route of the uniapp module.
 */
class `ARouter$$Providers$$module_uniapp` : IProviderGroup{
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    // A null map registers nothing.
    if (providers == null) return
    // Repeated calls overwrite this single key.
    providers["com.dravator.basic.common.service.UniService"] = RouteMeta.build(RouteType.PROVIDER, UniServiceImpl::class.java, "/uniapp/UniService", "uniapp", null, -1, Int.MIN_VALUE)
  }
}
