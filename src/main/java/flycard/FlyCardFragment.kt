/*
 * Builds a RecyclerView in code with a LinearLayoutManager and a NewsListAdapter, and starts one
 * request for page 1, 20 items, of the channel whose ChannelBean is passed under "channel". The
 * list fills when the response arrives on the main thread; a failed request leaves it empty.
 * RxLifecycleUtils binds the subscription to the activity's lifecycle.
 */
package flycard

import adapter.NewsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.VideoChannelService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The first news page of the channel in the "channel" argument, as titles. */
class FlyCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = NewsListAdapter(requireContext())
        val params = NewsContentListParams().apply {
            // Without the argument the channel id is null.
            setChannelId(arguments?.getParcelable<ChannelBean>("channel")?.id)
            setPageNum(1)
            setPageSize(20)
        }
        // Runs each time the view is created, so a fragment whose view is recreated loads the page
        // again.
        RetrofitManager.getInstance().create(VideoChannelService::class.java).newsList(params.mapNotNull)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindForContext(requireActivity()))
            .subscribe({ adapter.setList(true, it.list) }, {})
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
