/*
 * Builds rxlifecycle LifecycleTransformers that end a stream at a lifecycle event of an Activity,
 * Fragment or view. Each method first checks that its argument is a LifecycleProvider, or for
 * bindForActivity that it is non-null, and otherwise throws IllegalArgumentException. Activities
 * are bound until their DESTROY event and Fragments until theirs. Any other provider gets
 * bindToLifecycle, which ends at the event opposite to the one current when the stream is
 * subscribed.
 */
package com.dravator.basic.dao.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.basic.dao.wrapper.IBaseView;

public class RxLifecycleUtils {

    /**
     * 绑定 Activity/Fragment 的生命周期
     */
    public static <T> LifecycleTransformer<T> bindForContext(Context context) {
        LifecycleTransformer<T> transformer;
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
        if (context instanceof Activity){
            transformer = ((LifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
        } else {
            transformer = ((LifecycleProvider) context).bindToLifecycle();
        }
        return transformer;
    }

    /**
     * 绑定 Activity 的生命周期
     */
    public static <T> LifecycleTransformer<T> bindForActivity(RxAppCompatActivity activity) {
        // Only null is rejected, since the parameter type already guarantees a LifecycleProvider.
        if (activity == null) {
            throw new IllegalArgumentException("view isn't activity");
        }
        return activity.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 绑定 Fragment/Activity 的生命周期
     */
    public static <T> LifecycleTransformer<T> bindForView(IBaseView view) {
        LifecycleTransformer<T> transformer;
        if (!(view instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
        if (view instanceof Activity){
            transformer = ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (view instanceof Fragment){
            transformer = ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
        }else{
            transformer = ((LifecycleProvider) view).bindToLifecycle();
        }
        return transformer;
    }

    /**
     * 优先绑定 view 的生命周期，view 不是 Activity/Fragment 时绑定 fragment 的生命周期
     */
    public static <T> LifecycleTransformer<T> bindForViewOrFragment(IBaseView view, Fragment fragment) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity){
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            } else if (view instanceof Fragment){
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }
        }
        if (!(fragment instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
        return ((LifecycleProvider) fragment).bindUntilEvent(FragmentEvent.DESTROY);
    }

}
