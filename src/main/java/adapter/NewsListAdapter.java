/*
 * Binds NewsItemBean items into item_news rows with a title and a publish time, leaving storage
 * and clicks to the base class. uiType applies to the whole adapter and only decides whether the
 * time line shows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** News rows: title, and for uiType 2 (related content) the publish time under it. */
public class NewsListAdapter extends BaseListAdapter<NewsItemBean> {
    private final Context context;
    private int uiType;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        // Nothing is rebound here, so set it before items are added or call a notify method
        // afterwards.
        this.uiType = uiType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_news, parent, false)) {
        };
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = dataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_news_title)).setText(item.getTitle());
        TextView time = holder.itemView.findViewById(R.id.tv_news_time);
        // The time is set even when hidden, so changing uiType later needs only a rebind.
        time.setText(item.getPublishTime());
        time.setVisibility(uiType == 2 ? View.VISIBLE : View.GONE);
    }
}
