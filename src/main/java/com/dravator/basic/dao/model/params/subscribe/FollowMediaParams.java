package com.dravator.basic.dao.model.params.subscribe;

/** Follows or unfollows a media account for a user. */
public class FollowMediaParams {
    public String mediaId;
    public String userId;
}
