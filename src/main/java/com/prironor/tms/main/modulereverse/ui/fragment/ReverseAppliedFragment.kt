/*
 * Shows a paged list of reverse orders queried with reverse status "19901", with pull-to-refresh
 * and load-more handled through a BGARefreshLayout. Every fetch goes through mPresenter, which can
 * build its query from selectReverseOrderParam, so the value of mPageNum at call time picks the
 * page. Replies arrive in showReverseOrderList, which replaces the adapter data for page 1 and
 * appends for later pages, while endRefreshing stops both indicators. Row buttons cancel or audit
 * an order through the presenter. Tapping a row or the apply button opens another screen, and
 * returning from it reloads from page 1.
 */
package com.prironor.tms.main.modulereverse.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.prironor.main.core.ui.BaseFragment
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.modulebase.cache.PermissionAccess
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus
import com.prironor.main.modulebase.entity.dicts.ReverseStatus
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.adapter.ReverseAppliedAdapter
import com.prironor.tms.main.modulereverse.contract.ReverseAppliedContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.prironor.tms.main.modulereverse.entity.param.SelectReverseOrderParam
import com.prironor.tms.main.modulereverse.presenter.ReverseAppliedPresenter
import com.prironor.tms.main.modulereverse.ui.activity.ReverseApplyActivity
import com.prironor.tms.main.modulereverse.ui.activity.ReverseOrderActivity

import kotlinx.android.synthetic.main.reverse_fragment_reverse_applied.*

class ReverseAppliedFragment: BaseFragment<ReverseAppliedPresenter>(), ReverseAppliedContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    // Set in initView; initEventAndData and showReverseOrderList dereference it with !!, so they
    // rely on initView having run first.
    private var mAdapter: ReverseAppliedAdapter? = null

    private var mPageNum = 1 // 当前页码
    private var mTotal = 0 // 后台查询总条数
    // Compared with mTotal before load-more: with a total of 45 and two pages of 20 held, 40 < 45,
    // so page 3 is requested; at 45 of 45 it stops.
    private var mTotalLocal = 0 // 本地已加载数据条数

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reverse_fragment_reverse_applied, container, false)
    }

    override fun initView(view: View?): Boolean {
        reverseApplied_refreshLayout.setDelegate(this)
        val holder = BGANormalRefreshViewHolder(activity, true)
        reverseApplied_refreshLayout.setRefreshViewHolder(holder)
        holder.setLoadingMoreText("加载中....")
        // 查询列表
        reverseApplied_recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The adapter is given the RecyclerView itself and gets its layout manager on the line
            // before.
            mAdapter = ReverseAppliedAdapter(this)
            adapter = mAdapter
        }
        // 创建申请
        if (PermissionAccess(context).hasPermissionByCode(MenuPressionStatus.REVERSE_APPLY.toString())) {
            // The apply button is shown only when PermissionAccess reports the REVERSE_APPLY menu
            // code; otherwise it is GONE and takes no layout space.
            reverseApplied_apply_btn.visibility = View.VISIBLE
        } else {
            reverseApplied_apply_btn.visibility = View.GONE
        }
        return true
    }

    override fun initPresenter() {
        // loadFragment and both refresh callbacks call mPresenter, so they depend on it being
        // assigned here.
        mPresenter = ReverseAppliedPresenter(this)
    }

    override fun initEventAndData() {
        // One listener serves every clickable child of a row; the child's view id picks the
        // action.
        mAdapter!!.setOnItemChildClickListener(object : BGAOnItemChildClickListener {
            override fun onItemChildClick(parent: ViewGroup?, childView: View, position: Int) {
                when (childView.id) {
                    R.id.item_reverse_applied_cancelApply_btn -> {
                        // A row whose reverseId is null is ignored without any message.
                        mAdapter!!.getItem(position).reverseId?.let {
                            mPresenter.cancelApply(it)
                        }
                    }
                    R.id.item_reverse_applied_audit_btn -> {
                        mAdapter!!.getItem(position).reverseId?.let {
                            mPresenter.audit(it)
                        }
                    }
                    R.id.item_reverse_applied_root_layout -> {
                        val intent = Intent(activity, ReverseOrderActivity::class.java)
                        val bundle = Bundle()
                        // The detail screen gets the same status string used for this list's
                        // query, keyed by class names, so both keys must match what
                        // ReverseOrderActivity reads.
                        bundle.putString(ReverseStatus::class.java.name, "19901")
                        bundle.putString(ReverseOrderBean::class.java.name, mAdapter!!.getItem(position).reverseId)
                        intent.putExtras(bundle)
                        // Request code 1001 is the one onActivityResult checks before reloading
                        // the list.
                        startActivityForResult(intent, 1001)
                    }
                    else -> {}
                }
            }
        })
        // 创建申请
        reverseApplied_apply_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(activity, ReverseApplyActivity::class.java)
                // Uses the same request code 1001, so coming back from the apply screen also
                // reloads from page 1.
                startActivityForResult(intent, 1001)
            }
        })
    }

    override fun loadFragment() {
        // A reload starts again from page 1 (tab re-show, return from another screen).
        mPageNum = 1
        mTotalLocal = 0
        mPresenter.selectReverseOrderList()
    }

    override fun selectReverseOrderParam(): SelectReverseOrderParam {
        val param = SelectReverseOrderParam()
        // The page number is taken from mPageNum, which the load-more, pull-to-refresh and reload
        // handlers change.
        param.reverseStatus = "19901"
        param.pageNum = mPageNum
        // Pages hold at most 20 rows; load-more ends once mTotalLocal reaches the server's total.
        param.pageSize = 20
        return param
    }

    override fun showReverseOrderList(list: List<ReverseOrderBean.OrderReverseBean>, total: Int) {
        // A reply with total 0 still replaces or extends the list; for a later page it leaves both
        // counters unchanged, while page 1 always takes the server's total.
        if (total != 0 || mPageNum == 1) {
            this.mTotal = total
            this.mTotalLocal += list.size
        }
        if (mPageNum == 1) {
            // Page 1 replaces whatever the adapter held, so a refresh never keeps stale rows.
            mAdapter!!.setData(list)
            reverseApplied_refreshLayout.endRefreshing()
        } else {
            mAdapter!!.addMoreData(list)
            reverseApplied_refreshLayout.endLoadingMore()
        }
    }

    override fun endRefreshing() {
        // Both indicators are ended, so it works whichever of refresh or load-more started the
        // request.
        reverseApplied_refreshLayout.endRefreshing()
        reverseApplied_refreshLayout.endLoadingMore()
    }

    // 加载更多
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        if (this.mTotalLocal < this.mTotal) {
            // The page number is raised before the request, so selectReverseOrderParam already
            // reads the next page.
            this.mPageNum++
            mPresenter.selectReverseOrderList()
            return true
        } else {
            ToastUtil.showToast("没有更多了")
        }
        // Returning false tells the refresh layout that no load-more is running.
        return false
    }

    // 下拉刷新
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // The counter restarts at 0; mTotal is left alone because the page 1 reply always
        // overwrites it.
        this.mTotalLocal = 0
        this.mPageNum = 1
        mPresenter.selectReverseOrderList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload runs for any result code, including when the opened screen was cancelled.
        if (requestCode == 1001) {
            // 刷新列表
            loadFragment()
        }
    }
}
