package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens. onCreate sets the status bar, inflates getLayoutId() (0: no layout) into
 * mRootView, then calls initView(), initWidget() and initData(), and registers with EventBus when
 * isEventBus() is true. Two generations of screens use it, so some members have two names
 * (mRootView/rootView, mContext/context, mActivity/activity, initWidget/initView).
 *
 * P is the screen's presenter type. The base does not create it: a presenter is built by the
 * screen as (context, view) and hands itself back through the view's setPresenter, which stores
 * it in mPresenter.
 */
public class BaseActivity<P> extends RxAppCompatActivity {
    protected View mRootView;
    protected View rootView;
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    protected P mPresenter;
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    /** When the screen was created, in ms; statistics report the stay from it. */
    protected long enterTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterTime = System.currentTimeMillis();
        mContext = context = this;
        mActivity = activity = this;
        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (isStatusBarEnabled()) {
            getWindow().setStatusBarColor(Color.parseColor(getStatusBarColor()));
        }
        if (getLayoutId() != 0) {
            mRootView = rootView = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(mRootView);
        }
        String title = getToolbarTitle();
        if (title != null) {
            setTitle(title);
        }
        initView();
        initWidget();
        initData();
        if (isEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The screen's layout; 0 when the screen sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initWidget() {
    }

    public void initData() {
    }

    /** Whether the status bar takes getStatusBarColor(). */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /** The status bar colour, as Color.parseColor reads it. */
    public String getStatusBarColor() {
        return "#FFFFFF";
    }

    /** Whether the content is drawn under a translucent status bar. */
    public boolean isTranslucentStatus() {
        return false;
    }

    /** The window title; null keeps the default. */
    public String getToolbarTitle() {
        return null;
    }

    public boolean isEventBus() {
        return false;
    }

    /** Whether this screen is the one in front (resumed). */
    public boolean isTopActivity() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (visible) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows or hides the action bar, if the theme gives one. */
    public void hideTitleBar(boolean hide) {
        if (getSupportActionBar() == null) return;
        if (hide) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    /** Web pages hand their share data here; screens with a share entry override it. */
    public void updateShareData(ShareInfo shareInfo) {
    }
}
