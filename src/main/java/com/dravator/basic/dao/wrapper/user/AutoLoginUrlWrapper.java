/*
 * Declares a web page screen's view, which takes its presenter and one error callback, and a
 * presenter with no methods.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.wrapper.IBaseView;

/** The web page screen and its presenter. */
public interface AutoLoginUrlWrapper {
    interface View extends IBaseView {
        void setPresenter(Presenter presenter);

        void handleError(boolean flag, String errorMsg, int requestType, String requestId);
    }

    interface Presenter {
    }
}
