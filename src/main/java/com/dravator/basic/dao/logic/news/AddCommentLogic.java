/*
 * Builds comment requests on the CommentService created by RetrofitManager. The parameter type
 * picks the overload, and so picks which endpoint is called.
 */
package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import api.CommentService;

import io.reactivex.Observable;

/** Sends a comment or a reply to a comment. Its class name tags this request's errors. */
public class AddCommentLogic {
    /**
     * Top-level comment parameters go to addFirstComment.
     */
    public static Observable<MNewsCommentResponse> request(MAddFirstCommentParams params) {
        return RetrofitManager.getInstance().create(CommentService.class).addFirstComment(params);
    }

    /**
     * Reply parameters go to addChildComment; both overloads return the same response type.
     */
    public static Observable<MNewsCommentResponse> request(MAddChildCommentParams params) {
        return RetrofitManager.getInstance().create(CommentService.class).addChildComment(params);
    }
}
