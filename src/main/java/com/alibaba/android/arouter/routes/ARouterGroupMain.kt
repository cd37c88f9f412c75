/*
 * Fills ARouter's route table for the main group, mapping each path string to a RouteMeta that
 * names the activity class to start.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.main.activity.FlyCardActivity
import com.dravator.basic.main.activity.InnerModule46ChannelActivity
import com.dravator.basic.main.activity.ElderEditionMainActivity
import com.dravator.basic.main.activity.JYQHElderEditionMainActivity
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity

/**
 * The "/main/..." screens. Add one line per screen as it is joined, e.g.
 * atlas["/main/url"] = RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url", "main", null, -1, Int.MIN_VALUE)
 * (import com.alibaba.android.arouter.facade.enums.RouteType and the screen's class).
 */
class `ARouter$$Group$$main` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    // With no table there is nothing to fill, so the method returns quietly.
    if (atlas == null) return
    // screens: one line each
    atlas["/main/FlyCardActivity"] = RouteMeta.build(RouteType.ACTIVITY, FlyCardActivity::class.java, "/main/FlyCardActivity", "main", null, -1, Int.MIN_VALUE)
    // RouteMeta.build takes the route type, target class, path, group, parameter types (null: none
    // declared), priority -1 and extra Int.MIN_VALUE; the map key and the path argument must be
    // the same string.
    atlas["/main/InnerModule46ChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, InnerModule46ChannelActivity::class.java, "/main/InnerModule46ChannelActivity", "main", null, -1, Int.MIN_VALUE)
    // Each path starts with "/main/" to match the group name "main" passed as the fourth argument.
    atlas["/main/ElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, ElderEditionMainActivity::class.java, "/main/ElderEditionMainActivity", "main", null, -1, Int.MIN_VALUE)
    // Map keys are unique, so a later line with the same path would replace this one.
    atlas["/main/JYQHElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, JYQHElderEditionMainActivity::class.java, "/main/JYQHElderEditionMainActivity", "main", null, -1, Int.MIN_VALUE)
    // Lookups use the exact string, so callers must ask for "/main/url" rather than the class
    // name.
    atlas["/main/url"] = RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/ShortVideoChannelHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoChannelHomeActivity::class.java, "/main/ShortVideoChannelHomeActivity", "main", null, -1, Int.MIN_VALUE)
  }
}
