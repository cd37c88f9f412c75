package flycard

import adapter.NewsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ChannelService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The news titles of the channel in the "channel" argument. */
class FlyCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = NewsListAdapter(requireContext())
        val channel = arguments?.getParcelable<ChannelBean>("channel")
        RetrofitManager.getInstance().create(ChannelService::class.java).getNewsList(channel?.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindForContext(requireActivity()))
            .subscribe({ adapter.setList(true, it.list) }, {})
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
