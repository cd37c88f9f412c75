package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * Names the route groups of the app; ARouter loads a group's table the first time one of its
 * paths is asked for.
 */
class `ARouter$$Root$$app` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    if (routes == null) return
    routes["main"] = `ARouter$$Group$$main`::class.java
    routes["subscribe"] = `ARouter$$Group$$subscribe`::class.java
    routes["uniapp"] = `ARouter$$Group$$uniapp`::class.java
  }
}
