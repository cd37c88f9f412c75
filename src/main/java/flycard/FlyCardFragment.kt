package flycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.NewsListAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ChannelService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.ChannelBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The first news page of the channel in the "channel" argument, as a list of titles. */
class FlyCardFragment : Fragment() {
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = NewsListAdapter(requireContext())
        val channel = arguments?.getParcelable<ChannelBean>("channel")
        request = RetrofitManager.getInstance().create(ChannelService::class.java)
            .getNewsList(channel?.id, 1, PAGE_SIZE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setList(true, it.list) }, { adapter.setList(true, null) })
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        request?.dispose()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
