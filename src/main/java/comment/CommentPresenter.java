/*
 * Sends comment, praise and delete requests through CommentService or AddCommentLogic, and passes
 * each result to one of the listener or view fields set by the setters. Every request goes through
 * run, which subscribes on the io scheduler, delivers on the main thread and keeps the
 * subscription in one CompositeDisposable, so destroy cancels whatever has not answered yet. The
 * matching setter must be called before a request: the success handlers call their listener
 * without a null check, and only listError tolerates a missing listener. A successful delete
 * leaves the presenter as a DeleteCommentEvent on the default EventBus.
 */
package comment;

import android.content.Context;

import com.dravator.basic.common.http.ApiError;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.news.AddCommentLogic;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import org.greenrobot.eventbus.EventBus;

import api.CommentService;
import event.DeleteCommentEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Comment requests of a content screen. Results reach the listeners on the main thread; destroy
 * drops the requests still running.
 */
public class CommentPresenter {
    /**
     * The message handed to every success callback of an added comment or child comment.
     */
    public static final String ADDED = "评论成功";

    /**
     * Receives the results of addFirstComment and addChildComment; failures of both arrive at
     * addMCommentFailure through addError.
     */
    public interface AddCommentListener {
        void addMCommentSuccess(String msg, MNewsCommentResponse response);

        /** The comment was taken but is not shown yet (the server sent none back). */
        void addMCommentSuccess(String msg);

        void addMCommentFailure(int errorCode, String errorMsg);

        void addMChildCommentSuccess(String msg, String mainCId, MNewsCommentResponse response);
    }

    /**
     * Receives the pages of queryComments; handleRequestError also gets praise and delete failures
     * through listError.
     */
    public interface CommentListListener {
        void handleMComments(MNewsCommentListResponse response);

        void handleMChildComments(MNewsCommentListResponse response, String parentId);

        void handleRequestError(String errorDesc, int requestCode);
    }

    /**
     * resultType is the level taken from the praise params; newNum and recId are the praise count
     * and id the server returned.
     */
    public interface PraiseListener {
        void praiseSuccess(int resultType, int newNum, String recId);

        void delPraiseSuccess(int resultType, int newNum, String recId);
    }

    /** A news page's comments. */
    public interface CommentView {
        void handleNormalComments(CommentListResult commentListResult);

        void handleNormalChildComments(CommentListResult commentListResult);

        void handleErrorMsg(int code, String message);

        void addCommentSuccess(String value, CommentBean bean, String contentId);

        /** newCommentResult carries the id the server gave the comment sent with params. */
        void addCommentSuccess(String value, CommentBean newCommentResult, AddCommentParams params);

        void handleRequestError(String errMsg, int errCode);

        /**
         * Gets addComment failures with the code and message that ApiError reads from the
         * throwable.
         */
        void addCommentFailure(int errCode, String errMsg);
    }

    /** Opens the comment box of a news page. */
    public interface CommentEntryView {
        void showCommentView(String replyName, String replyId, String firstCommentId, String contentId);
    }

    /** A news page's praise results. */
    public interface PraiseView extends PraiseListener {
    }

    private final Context context;
    /**
     * Holds each request's subscription until destroy. clear, unlike dispose, leaves the container
     * usable, so requests sent after destroy still run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once per presenter from the shared RetrofitManager.
     */
    private final CommentService service = RetrofitManager.getInstance().create(CommentService.class);
    private AddCommentListener addCommentListener;
    private CommentListListener commentListListener;
    private PraiseListener praiseListener;
    private CommentView commentView;
    private CommentEntryView commentEntryView;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    public void setAddCommentListener(AddCommentListener listener) {
        addCommentListener = listener;
    }

    public void setCommentListListener(CommentListListener listener) {
        commentListListener = listener;
    }

    public void setPraiseListener(PraiseListener listener) {
        praiseListener = listener;
    }

    public void setCommentView(CommentView view) {
        commentView = view;
    }

    public void setCommentEntryView(CommentEntryView view) {
        commentEntryView = view;
    }

    /**
     * Writes the same field as setPraiseListener, so whichever of the two is called last receives
     * praise results.
     */
    public void setPraiseView(PraiseView view) {
        praiseListener = view;
    }

    /** Sends a comment of a news page; a failure shows the server's message. */
    public void addComment(AddCommentParams params) {
        // commentView must be set. The success passes params along so the view can match the new
        // comment to what was sent.
        run(service.addComment(params), r -> commentView.addCommentSuccess(ADDED, r, params),
                e -> commentView.addCommentFailure(ApiError.code(e), ApiError.message(e)));
    }

    public void queryComments(MQueryCommentsParams params) {
        // Only the id, page number and page size of params reach the service; failures go to
        // listError.
        run(service.queryComments(params.getId(), params.getPageNum(), params.getPageSize()),
                r -> commentListListener.handleMComments(r), this::listError);
    }

    public void addFirstComment(MAddFirstCommentParams params) {
        run(AddCommentLogic.request(params), r -> {
            // A response without an id means the server accepted the comment but returned none, so
            // the one-argument callback is used.
            if (r.getId() == null) {
                addCommentListener.addMCommentSuccess(ADDED);
            } else {
                addCommentListener.addMCommentSuccess(ADDED, r);
            }
        }, this::addError);
    }

    public void addChildComment(MAddChildCommentParams params) {
        // The first comment id from params goes with the result so the listener can find the
        // thread the reply belongs to.
        run(AddCommentLogic.request(params),
                r -> addCommentListener.addMChildCommentSuccess(ADDED, params.getFirstCommentId(), r), this::addError);
    }

    /** add true praises the comment, false takes the praise back. */
    public void praiseComment(boolean add, MCommentPraiseParams params) {
        if (add) {
            // Both branches report the params level with the count and id from the response; their
            // failures go to the list listener, not the praise listener.
            run(service.addPraise(params), r -> praiseListener.praiseSuccess(params.getLevel(), r.getPraiseNum(), r.getId()), this::listError);
        } else {
            run(service.cancelPraise(params), r -> praiseListener.delPraiseSuccess(params.getLevel(), r.getPraiseNum(), r.getId()), this::listError);
        }
    }

    /** On success every screen hears of it through a DeleteCommentEvent. */
    public void deleteComment(String id, int level) {
        // The event is posted on the main thread, since run observes there.
        run(service.deleteComment(id, level), r -> EventBus.getDefault().post(new DeleteCommentEvent(id, level)), this::listError);
    }

    public void destroy() {
        // Disposes the running subscriptions, so answers that arrive later never reach the
        // listeners.
        disposables.clear();
    }

    private void listError(Throwable e) {
        // With no list listener set, the failure is dropped without a trace.
        if (commentListListener != null) {
            commentListListener.handleRequestError(ApiError.message(e), ApiError.code(e));
        }
    }

    private void addError(Throwable e) {
        // No null check here: addCommentListener must be set before addFirstComment or
        // addChildComment.
        addCommentListener.addMCommentFailure(ApiError.code(e), ApiError.message(e));
    }

    private <T> void run(Observable<T> request, Consumer<T> onResult, Consumer<Throwable> onError) {
        // subscribeOn keeps the network call off the main thread. observeOn runs both callbacks on
        // the main thread. Adding the subscription lets destroy cancel it.
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError));
    }
}
