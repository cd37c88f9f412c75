/*
 * Shows a content item's comments in a dialog and lets the user add or delete them. onCreate sets
 * up the CommentPresenter and, unless the content is shielded, asks for the first page. The
 * presenter's answers fill the comments list, and showComments redraws the ListView from it in the
 * same order, so row positions index that list. Deletions arrive as DeleteCommentEvents on the
 * EventBus, which is registered in onCreate and unregistered in onDestroy. Each addition or
 * removal is passed on as a count change to the listener, if one is set.
 */
package ym;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.R;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.recycler.PageStatistics;
import comment.CommentPresenter;
import event.DeleteCommentEvent;

/**
 * The comments of a content item over the screen that opened it: the first page of comments
 * (none for shielded content), a box to send one and a long press that deletes one. Each change
 * of the count is told to the OnCommentCountChangeListener.
 */
public class CommentDialogFragment extends DialogFragment
        implements CommentPresenter.CommentListListener, CommentPresenter.AddCommentListener {
    /**
     * Only page 1, of this size, is ever asked for.
     */
    private static final int PAGE_SIZE = 20;

    public interface OnCommentCountChangeListener {
        /** isAdd true raises the count by count, false lowers it. */
        void onCommentCountChange(boolean isAdd, int count);
    }

    /**
     * The loaded comments, with comments sent from this dialog put at the front; the adapter's
     * rows mirror it in the same order.
     */
    private final List<MNewsCommentResponse> comments = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;
    private CommentPresenter presenter;
    private OnCommentCountChangeListener listener;

    public static CommentDialogFragment newInstance(String contentId, int isComment, int isShield, PageInfoBean pageInfo) {
        Bundle args = new Bundle();
        args.putString("contentId", contentId);
        args.putInt("isComment", isComment);
        args.putInt("isShield", isShield);
        // The PageInfoBean is stored as JSON text and parsed back in addMCommentSuccess for
        // comment tracking.
        args.putString("pageInfo", new Gson().toJson(pageInfo));
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCommentCountChangeListener(OnCommentCountChangeListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "CommentDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CommentPresenter(requireContext());
        presenter.setCommentListListener(this);
        presenter.setAddCommentListener(this);
        EventBus.getDefault().register(this);
        // An isShield of 0 loads comments; any other value leaves the list empty.
        if (requireArguments().getInt("isShield") == 0) {
            MQueryCommentsParams params = new MQueryCommentsParams();
            params.setId(requireArguments().getString("contentId"));
            params.setPageNum(1);
            params.setPageSize(PAGE_SIZE);
            presenter.queryComments(params);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_list, container, false);
        ListView list = view.findViewById(R.id.comment_list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The position works as an index into comments because showComments adds rows in list
        // order. The row itself is removed only when a DeleteCommentEvent arrives.
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            presenter.deleteComment(comments.get(position).getId(), comments.get(position).getLevel());
            return true;
        });
        // Comments may have loaded before the view existed; showComments skipped them then because
        // the adapter was null, so they are drawn here.
        showComments();
        // the same rule as the detail screen: no input only when commenting is off and the content shielded
        boolean closed = requireArguments().getInt("isComment") == 0 && requireArguments().getInt("isShield") == 1;
        view.findViewById(R.id.comment_input_bar).setVisibility(closed ? View.GONE : View.VISIBLE);
        input = view.findViewById(R.id.comment_input);
        view.findViewById(R.id.comment_send).setOnClickListener(v -> {
            MAddFirstCommentParams params = new MAddFirstCommentParams();
            params.setContentId(requireArguments().getString("contentId"));
            // The text is sent as typed, and it is cleared only after a success.
            params.setContent(input.getText().toString());
            presenter.addFirstComment(params);
        });
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    private void showComments() {
        // Null until onCreateView runs.
        if (adapter == null) return;
        adapter.clear();
        for (MNewsCommentResponse c : comments) {
            adapter.add(c.getUserName() + ": " + c.getContent());
        }
    }

    private void countChanged(boolean isAdd, int count) {
        if (listener != null) listener.onCommentCountChange(isAdd, count);
    }

    /** A deleted top-level comment takes its replies with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComment(DeleteCommentEvent event) {
        for (MNewsCommentResponse c : comments) {
            if (c.getId().equals(event.getCommentId())) {
                comments.remove(c);
                showComments();
                // Counts the top-level comment plus its replies: a comment with 3 replies lowers
                // the count by 4. Returning right after the remove keeps the loop from going on
                // over the changed list.
                countChanged(false, 1 + c.getChildNum());
                return;
            }
        }
    }

    @Override
    public void handleMComments(MNewsCommentListResponse response) {
        // Replaces the list with the page received instead of appending to it.
        comments.clear();
        comments.addAll(response.getList());
        showComments();
    }

    @Override
    public void handleMChildComments(MNewsCommentListResponse response, String parentId) {
    }

    @Override
    public void handleRequestError(String errorDesc, int requestCode) {
        ToastUtils2.show(errorDesc);
    }

    @Override
    public void addMCommentSuccess(String msg, MNewsCommentResponse response) {
        // The new comment goes to the top, then the shared success steps run, so the count rises
        // once.
        comments.add(0, response);
        showComments();
        addMCommentSuccess(msg);
    }

    @Override
    public void addMCommentSuccess(String msg) {
        // Also called directly when no comment comes back. The input is cleared, the message
        // shown, the comment tracked and the count raised by 1, but the list stays unchanged.
        input.setText("");
        ToastUtils2.show(msg);
        PageStatistics.trackComment(new Gson().fromJson(requireArguments().getString("pageInfo"), PageInfoBean.class));
        countChanged(true, 1);
    }

    @Override
    public void addMCommentFailure(int errorCode, String errorMsg) {
        ToastUtils2.show(errorMsg);
    }

    @Override
    public void addMChildCommentSuccess(String msg, String mainCId, MNewsCommentResponse response) {
    }
}
