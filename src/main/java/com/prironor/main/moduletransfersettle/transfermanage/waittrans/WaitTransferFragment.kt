/*
 * Shows a paged, pull-to-refresh list of orders waiting for transfer. The user picks orders by row
 * checkbox, by the select-all box or by scanning an order number, and the picked orders are passed
 * on to the next screen. The page number, the loaded count and the total are shared between the
 * refresh-layout callbacks and setWaitTransListData, so every path that asks the presenter for
 * data sets mPageNum first. Selection lives in the adapter and is copied into mSelectList whenever
 * it changes. Scanning is started in onResume and stopped in onPause.
 */
package com.prironor.main.moduletransfersettle.transfermanage.waittrans

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.prironor.main.core.ui.BaseFragment
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.core.util.scan.ScanManager
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.adapter.WaitTransferAdapter
import com.prironor.main.moduletransfersettle.entity.AddOrderTransferAndDtlParam
import com.prironor.main.moduletransfersettle.entity.GetOrderOfWaitTransferParam
import com.prironor.main.moduletransfersettle.entity.OrderHdr
import com.prironor.main.moduletransfersettle.transfermanage.TransferSettleMainActivity
import com.prironor.main.moduletransfersettle.transfermanage.addtransinfo.AddTransferInfoListActivity
import com.prironor.main.moduletransfersettle.transfermanage.waittransquery.WaitTransOrderQueryActivity

import java.io.Serializable

/**
 * 描述 : 待转单列表
 */
class WaitTransferFragment : BaseFragment<WaitTransferPresenter>(), WaitTransferContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    // 查询参数由本页持有，外部赋值被忽略；每次读取时带上当前页码
    override var getOrderOfWaitTransferParam: GetOrderOfWaitTransferParam
        get() = mParam.apply { pageNum = mPageNum }
        set(value) {}

    /**
     * As with the query parameter, assignments are ignored, and the getter always returns the
     * instance created in initPresenter.
     */
    override var addOrderTransParam: AddOrderTransferAndDtlParam
        get() = mAddOrderParam
        set(value) {}

    /**
     * Created in initPresenter and replaced as a whole by the query screen's result in
     * onActivityResult, so it must not be read before initPresenter runs.
     */
    private lateinit var mParam: GetOrderOfWaitTransferParam
    private lateinit var mScanManager: ScanManager
    private lateinit var mAddOrderParam: AddOrderTransferAndDtlParam
    private lateinit var mAdapter: WaitTransferAdapter
    // 总条数
    private var mTotal = 0
    // 已加载的总数
    private var mTotalLocal = 0
    // 待添加的集合
    private val mSelectList = arrayListOf<OrderHdr>()
    // 页码
    private var mPageNum = 1

    internal var mScanFinishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every row whose order number equals the scan result is toggled, so scanning the same
            // order twice deselects it. The pending list and the count follow the selection.
            for ((index, data) in mAdapter.getData().withIndex()) {
                // An order is matched only when its order number equals the scan result exactly.
                if (mScanManager.scanResult == data.orderNo) {
                    mAdapter.switchSelectedState(index)
                }
            }
            mAdapter.notifyDataSetChanged()
            mSelectList.clear()
            mSelectList.addAll(mAdapter.selectedItemList)
            requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = mAdapter.selectedItemCount.toString()
        }
    }

    override fun initPresenter() {
        //扫码初始化
        mScanManager = ScanManager()
        // The scan manager is created on the line above because it is passed in here. The receiver
        // already exists, since it is set up when the fragment is constructed.
        mPresenter = WaitTransferPresenter(this, mScanManager, mScanFinishReceiver)
        mAddOrderParam = AddOrderTransferAndDtlParam()
        mParam = GetOrderOfWaitTransferParam()
        mParam.discDeptId = ""
        mParam.destDeptName = ""
        mParam.pageNum = mPageNum
        // With 20 rows per page, a total of 45 needs three pages, and
        // onBGARefreshLayoutBeginLoadingMore stops after the third.
        mParam.pageSize = 20
        mParam.module = "orderTransfer"
    }

    override fun initView(view: View?): Boolean {
        mPresenter.getWaitTransListData()
        mAdapter = WaitTransferAdapter(requireView().findViewById(R.id.waitTransfer_order_recycler))
        requireView().findViewById<RecyclerView>(R.id.waitTransfer_order_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.waitTransfer_order_recycler).adapter = mAdapter
        requireView().findViewById<BGARefreshLayout>(R.id.waitTransfer_order_refresh).setDelegate(this)
        // The second argument turns on the load-more footer, which
        // onBGARefreshLayoutBeginLoadingMore relies on.
        val mNormalRefreshViewHolder = BGANormalRefreshViewHolder(context, true)
        requireView().findViewById<BGARefreshLayout>(R.id.waitTransfer_order_refresh).setRefreshViewHolder(mNormalRefreshViewHolder)
        mNormalRefreshViewHolder.setLoadingMoreText("加载中....")
        return true
    }

    override fun onResume() {
        super.onResume()
        mPresenter.startScan()
        // Each return to this screen reloads from page 1, but the current selection and the
        // select-all box are left as they were.
        mPageNum = 1
        mPresenter.getWaitTransListData()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.endScan()
    }

    override fun initEventAndData() {
        requireView().findViewById<TextView>(R.id.waitTransfer_stockNum_tv).text = "0"
        requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = "0"
        mAdapter.run {
            setOnItemChildCheckedChangeListener { _, childView, position, isChecked ->
                when (childView.id) {
                    R.id.item_wait_transfer_order_select_cbx -> {
                        Log.e("TAG", position.toString() + "")
                        mSelectList.clear()
                        mAdapter.switchSelectedState(position)
                        // mSelectList is rebuilt from scratch by pairing each selected position
                        // with the entry at the same index in the adapter's selected-item list.
                        for (i in 0 until mAdapter.selectedItemPosition.size) {
                            if (mAdapter.isSelected(mAdapter.selectedItemPosition[i])) {
                                mSelectList.add(mAdapter.selectedItemList[i])
                            }
                        }
                        // Example: with 3 rows loaded, checking the third row makes the selected
                        // count 3, so the select-all box is ticked. Unchecking any row then untics
                        // it.
                        if (mAdapter.selectedItemCount == mAdapter.itemCount) {
                            requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).isChecked = true
                            mAdapter.selectAllItems()
                        } else {
                            requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).isChecked = false
                        }
                        requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = mAdapter.selectedItemCount.toString()
                    }
                }
            }
        }
        // The checkbox has already toggled when the click arrives, so its new state decides the
        // action: unchecked clears every selection, checked selects every loaded row.
        requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).setOnClickListener {
            if (!requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).isChecked) {
                mAdapter.clearSelectedState()
                mSelectList.clear()
                requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = "0"
            } else {
                mSelectList.clear()
                mAdapter.selectAllItems()
                mSelectList.addAll(mAdapter.selectedItemList)
                requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = mAdapter.selectedItemCount.toString()
            }
        }
        requireView().findViewById<Button>(R.id.waitTransfer_transfer_btn).setOnClickListener {
            val intent = Intent()
            intent.setClass(context!!, AddTransferInfoListActivity::class.java)
            // mSelectList is an ArrayList, which is Serializable, so it can be put into the intent
            // under the key that the next screen reads.
            intent.putExtra("addTransInfoList", mSelectList as Serializable)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.waitTransfer_search_iv).setOnClickListener {
            val intent = Intent()
            intent.setClass(activity!!, WaitTransOrderQueryActivity::class.java)
            // Request code 999 is the value onActivityResult checks for before it applies a new
            // query.
            startActivityForResult(intent, 999)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.transfer_settle_fragment_wait_transfer, container, false)
    }

    /**
     * Reloads from page 1 and also clears the selection, the count shown and the select-all box,
     * so no stale rows stay selected after the list is replaced.
     */
    override fun loadFragment() {
        mPageNum = 1
        mPresenter.getWaitTransListData()
        mAdapter.clearSelectedState()
        mSelectList.clear()
        requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = "0"
        requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).isChecked = false
    }

    /**
     * The total is always stored, but the loaded count changes only when the total is non-zero,
     * so a reply of "0" leaves nothing more to load; a non-numeric total throws, and a null list
     * with a non-zero total throws. Example: a total of 45 with pages of 20 gives a loaded count
     * of 20, 40, then 45.
     */
    override fun setWaitTransListData(list: MutableList<OrderHdr>?, totalNum: String) {
        // The total is shown exactly as received, before it is parsed.
        requireView().findViewById<TextView>(R.id.waitTransfer_stockNum_tv).text = totalNum
        mTotal = totalNum.toInt()
        if (mTotal != 0) {
            // page 1 (a first load or a reload) starts the count again
            mTotalLocal = if (mPageNum == 1) list!!.size else mTotalLocal + list!!.size
        }
        // The page number chooses between replacing the list and appending to it, and decides
        // which refresh indicator to end.
        if (mPageNum == 1) {
            mAdapter.setData(list)
            requireView().findViewById<BGARefreshLayout>(R.id.waitTransfer_order_refresh).endRefreshing()
        } else {
            mAdapter.addMoreData(list)
            requireView().findViewById<BGARefreshLayout>(R.id.waitTransfer_order_refresh).endLoadingMore()
        }
    }

    /**
     * Once the transfer has been added, the main transfer screen is opened.
     */
    override fun afterAddOrderTransfer() {
        startActivity(Intent(activity, TransferSettleMainActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            // The query screen returns a whole parameter object stored under the class name as its
            // key. It takes the place of the one built in initPresenter, including the page size
            // and module, and the getter then writes the current page number into it.
            mParam = data.getSerializableExtra(GetOrderOfWaitTransferParam::class.java.name) as GetOrderOfWaitTransferParam
            mPageNum = 1
            mPresenter.getWaitTransListData()
        }
    }

    /**
     * Example: with a total of 45 and 40 loaded, page 3 is requested and true keeps the footer
     * showing. Once 45 are loaded, a toast is shown and false is returned. A total of 0 also ends
     * here, because 0 < 0 is false.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        if (mTotalLocal < mTotal) {
            mPageNum++
            mPresenter.getWaitTransListData()
            return true
        } else {
            ToastUtil.showToast("没有更多了")
        }
        return false
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // This is the only reload path that also zeroes the loaded count. setWaitTransListData
        // sets it again from the size of page 1 in any case.
        mTotalLocal = 0
        mPageNum = 1
        mPresenter.getWaitTransListData()
        mAdapter.clearSelectedState()
        mSelectList.clear()
        requireView().findViewById<TextView>(R.id.waitTransfer_selectedNum_tv).text = "0"
        requireView().findViewById<CheckBox>(R.id.waitTransfer_selectAll_cbx).isChecked = false
    }

}
