/*
 * userId is read from LoginManager once, when the object is created.
 */
package com.dravator.basic.dao.model.params.hz;

import com.dravator.basic.dao.model.params.BaseParam;

import account.LoginManager;

/**
 * 电子卡数据请求参数：当前登录用户
 */
public class ECardParam extends BaseParam {
    private String userId = LoginManager.getInstance().getUserId();
}
