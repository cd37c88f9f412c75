/*
 * Loads a sign-in rule list, chooses the rule for a scene, then fetches that rule's sign-in info
 * and reports both through SignInCallback. Both requests run on the io scheduler, report on the
 * main thread and are bound to the context's lifecycle through RxLifecycleUtils.bindForContext, so
 * the context must be a LifecycleProvider. buildSignInUrl and buildActivityUrl build a web page
 * address for a sign-in type independently of the requests.
 */
package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;

import api.SignInService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SignInUtils {
    /**
     * Type codes; typeDefault has no initializer, so it starts at 0, the same value as
     * unknownType.
     */
    public static int unknownType = 0;
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeDefault;


    /**
     * Both arguments are null when no rule matches the scene, either request fails, or the info
     * response is null.
     */
    public interface SignInCallback {
        void onResult(SignInActivityResponse response, ActivitySignInRuleBean ruleBean);
    }

    /**
     * The test rule address is used only when flag 02, 78 or 23 holds; with this build's id none
     * does, so the production address is used. When the lifecycle ends the stream, it completes
     * and onComplete is empty, so the callback is then never called.
     */
    public static void loadSignInRule(Context context, String activityId, String scene, SignInCallback callback) {
        String url = "https://cdn-prod.example/sign/activity/291da561d003452ab11558ad9d371227/publish/index.json";
        if (AppVariantUtils.isBuildFlag02()||AppVariantUtils.isBuildFlag78()||AppVariantUtils.isBuildFlag23()) {
            url = "https://cdn-test.example/sign/activity/291da561d003452ab11558ad9d371227/publish/index.json";
        }
        // bindForContext runs while the chain is built, so a context that is not a
        // LifecycleProvider throws here, before any request starts and without calling the
        // callback.
        RetrofitManager.getInstance().create(SignInService.class).getSignInRules(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindForContext(context)).subscribe(new Observer<List<ActivitySignInRuleBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<ActivitySignInRuleBean> activitySignInRuleBeans) {
                // Only the first matching rule is used, and its id then keys the info request in
                // the second step.
                ActivitySignInRuleBean ruleBean = pickRule(scene, activitySignInRuleBeans);
                if (ruleBean != null) {
                    loadSignInInfo(context, activityId, ruleBean, callback);
                }else{
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onError(Throwable th) {
                callback.onResult(null, null);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    public static ActivitySignInRuleBean pickRule(String scene, List allRules) {
        return findRuleByScene(scene, allRules);
    }

    /**
     * Scans rules in list order and returns the first whose share-info scene list holds a code
     * equal to scene; rules without share info or a scene list are skipped. An empty scene, or a
     * null or empty list, gives null. If nothing matches, only the scene personalCenter falls back
     * to the first rule: for rules [A, B] with no matching code, personalCenter gives A and any
     * other scene gives null.
     */
    public static ActivitySignInRuleBean findRuleByScene(String scene, List<ActivitySignInRuleBean> ruleBeans) {
        if (TextUtils.isEmpty(scene) || ruleBeans == null || ruleBeans.size() <= 0) {
            return null;
        }
        for (ActivitySignInRuleBean ruleBean : ruleBeans) {
            if (ruleBean.getShareInfo() != null) {
                List<ActivitySignInRuleBean.SceneBean> sceneBeans = ruleBean.getShareInfo().getSceneList();
                if (sceneBeans != null) {
                    for (ActivitySignInRuleBean.SceneBean sceneBean : sceneBeans) {
                        if (TextUtils.equals(scene, sceneBean.getCode())) {
                            return ruleBean;
                        }
                    }
                }
            }
        }
        if (TextUtils.equals(scene, "personalCenter")) {
            return ruleBeans.get(0);
        }
        return null;
    }

    public static void loadSignInInfo(Context context, String activityId, ActivitySignInRuleBean ruleBean, SignInCallback callback) {
        requestSignInInfo(context, activityId, ruleBean, callback);
    }

    public static String buildActivityUrl(int type, String activityId) {
        return buildSignInUrl(type, activityId, null);
    }

    /**
     * The base address carries activityId and the fixed cid. Type 1 adds type; type 2 adds type
     * and repairDate; type 3 drops activityId and adds showOutlinkMenu=0; any other type keeps the
     * base. String concatenation writes null as the text null, so buildActivityUrl(2, id) ends
     * with repairDate=null.
     */
    public static String buildSignInUrl(int type, String activityId, String repairDate) {
        String url = "https://events.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId + "&cid=291da561d003452ab11558ad9d371227";
        if (type == 1) {
            url = "https://events.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId + "&cid=291da561d003452ab11558ad9d371227&type=" + type;
        } else if (type == 2) {
            url = "https://events.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId + "&cid=291da561d003452ab11558ad9d371227&type=" + type + "&repairDate=" + repairDate;
        } else if (type == 3) {
            url = "https://events.example/statics/cloud-signIn-h5/index.html#/?cid=291da561d003452ab11558ad9d371227&type=" + type + "&showOutlinkMenu=0";
        }
        return url;
    }


    /**
     * ruleBean must be non-null, since its id is read while the request is built; loadSignInRule
     * passes only a matched rule. A null response and an error both report (null, null), so a
     * caller cannot tell them apart.
     */
    public static void requestSignInInfo(Context context, String activityId, ActivitySignInRuleBean ruleBean, SignInCallback callback) {
        RetrofitManager.getInstance().create(SignInService.class).getSimpleInfoById("https://checkin.example/signapi/sign/getSimpleInfoById ", activityId, ruleBean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindForContext(context)).subscribe(new Observer<SignInActivityResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(SignInActivityResponse signResponse) {
                if (signResponse != null) {
                    callback.onResult(signResponse, ruleBean);
                }else{
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onError(Throwable th) {
                callback.onResult(null, null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
