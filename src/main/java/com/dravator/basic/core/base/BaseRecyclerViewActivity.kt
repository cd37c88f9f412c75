package com.dravator.basic.core.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravator.basic.core.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import listadapter.ClickableAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import loadstate.LoadStateManager
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * A list screen. Its layout holds a RecyclerView @id/recyclerView and, for pull refresh and
 * paging, a SmartRefreshLayout @id/refreshLayout around it (and @id/empty for emptyLayout).
 * initViews sets the list up from createLayoutManager, createItemDecoration and createAdapter;
 * a tap on a row calls onItemClick. onRefresh/onLoadMore keep pageNum and isRefresh; the screen
 * loads its page and calls finishLoad when the page has come.
 */
abstract class BaseRecyclerViewActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>(),
    OnRefreshLoadMoreListener {
    lateinit var adapter: ClickableAdapter<Any?, *>

    /** The same adapter, under the name newer screens use. */
    val mAdapter: ClickableAdapter<Any?, *>
        get() = adapter

    private lateinit var recyclerView: RecyclerView
    private var refreshLayout: SmartRefreshLayout? = null

    /** The page being loaded, from 1. */
    var pageNum = 1

    /** True while the page being loaded replaces the list (refresh), false when it appends. */
    var isRefresh = true

    val emptyLayout: LoadStateManager
        get() = statusLayout()

    abstract fun createAdapter(): ClickableAdapter<*, *>

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun onItemClick(adapter: ClickableAdapter<*, *>, view: View, position: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = createLayoutManager()
        createItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        adapter = createAdapter() as ClickableAdapter<Any?, *>
        adapter.setOnItemClickListener { a, v, position -> onItemClick(a, v, position) }
        recyclerView.adapter = adapter
        // layouts without pull refresh have none
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        isRefresh = true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        isRefresh = false
    }

    /** Ends the running refresh or load-more. */
    fun finishLoad() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }
}
