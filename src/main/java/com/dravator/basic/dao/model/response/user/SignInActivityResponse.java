package com.dravator.basic.dao.model.response.user;

/**
 * A sign-in activity's info for one rule (signapi/sign/getSimpleInfoById).
 */
public class SignInActivityResponse {
    private String id;
    private String name;
    private String ruleId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRuleId() {
        return ruleId;
    }
}
