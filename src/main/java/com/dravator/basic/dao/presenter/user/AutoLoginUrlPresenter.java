package com.dravator.basic.dao.presenter.user;

import com.dravator.basic.dao.wrapper.user.AutoLoginUrlWrapper;

/** The web page screen's presenter; the screen makes no request through it. */
public class AutoLoginUrlPresenter implements AutoLoginUrlWrapper.Presenter {
}
