package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.subscribe.activity.MediaVerticalVideoActivity
import com.dravator.basic.subscribe.activity.MediaVideoDetailActivity

/**
 * The "/subscribe/..." screens. Add one line per screen as it is joined, e.g.
 * atlas["/subscribe/videoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaVideoDetailActivity::class.java, "/subscribe/videoDetailActivity", "subscribe", null, -1, Int.MIN_VALUE)
 * (import com.alibaba.android.arouter.facade.enums.RouteType and the screen's class).
 */
class `ARouter$$Group$$subscribe` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) return
    // screens: one line each
    atlas["/subscribe/MediaVerticalVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaVerticalVideoActivity::class.java, "/subscribe/MediaVerticalVideoActivity", "subscribe", null, -1, Int.MIN_VALUE)
    atlas["/subscribe/videoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaVideoDetailActivity::class.java, "/subscribe/videoDetailActivity", "subscribe", null, -1, Int.MIN_VALUE)
  }
}
