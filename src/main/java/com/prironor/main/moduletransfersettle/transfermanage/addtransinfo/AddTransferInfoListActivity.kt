/*
 * Starts from the orders passed as a serializable list extra, shows them in a RecyclerView and
 * builds one AddOrderTransferAndDtlParam, mParam, from the spinners and fields. Tapping a row
 * opens AddTransferInfoActivity for a result; mEditing remembers the row so onActivityResult can
 * store the returned OrderTransferInfoBean on it and mark it done. Choosing a carrier calls
 * getTransferCarrierEdit, and the arrival spinner is filled when setTransArriveDeptListData is
 * called back; choosing a station fills the manager fields. Submit needs every order marked, then
 * writes the fields and the JSON detail list into mParam and calls addOrderTransferAndDtl; the
 * presenter reads mParam through getAddOrderTransParam.
 */
package com.prironor.main.moduletransfersettle.transfermanage.addtransinfo

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.google.gson.Gson
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.SpinnerUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.adapter.AddTransferInfoListAdapter
import com.prironor.main.moduletransfersettle.entity.ADD_TRANSFER_INFO_CODE
import com.prironor.main.moduletransfersettle.entity.AddOrderTransferAndDtlParam
import com.prironor.main.moduletransfersettle.entity.OrderHdr
import com.prironor.main.moduletransfersettle.entity.OrderTransferInfoBean
import com.prironor.main.moduletransfersettle.entity.TransCarrierDept
import com.prironor.main.moduletransfersettle.entity.TransferCarrier

/**
 * 转货: the orders picked on the waiting list ("addTransInfoList"), each with its transfer data
 * (entered on AddTransferInfoActivity), plus the carrier, its arrival station, the station manager
 * and a remark; submitting makes one transfer batch of them.
 */
class AddTransferInfoListActivity : BaseActivity<AddTransferInfoPresenter>(), AddTransInfoContract.View {

    private lateinit var mAdapter: AddTransferInfoListAdapter
    /**
     * Empty when the extra is missing or is not a List; as? checks only for List, so the elements
     * are taken as OrderHdr without a check.
     */
    private var mOrders: List<OrderHdr> = emptyList()
    private var mParam = AddOrderTransferAndDtlParam()
    /**
     * Index of the row being edited; it is -1 until a row is tapped, and results are ignored while
     * it stays -1.
     */
    private var mEditing = -1

    override fun initLayout(): Int = R.layout.transfer_settle_activity_add_transfer_info_list

    @Suppress("UNCHECKED_CAST")
    override fun initPresenter() {
        mOrders = (intent.getSerializableExtra("addTransInfoList") as? List<OrderHdr>) ?: emptyList()
        mPresenter = AddTransferInfoPresenter()
    }

    override fun initView() {
        mToolbarTitle.text = "转货"
        val recycler = findViewById<RecyclerView>(R.id.addTransferList_order_recycler)
        mAdapter = AddTransferInfoListAdapter(recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        mAdapter.setData(mOrders)
        // Loads the carrier list for module "orderTransfer"; it reaches the screen through
        // setTransferCarrierListData.
        mPresenter.getTransferCarrierList("orderTransfer")
    }

    override fun initEvent() {
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mEditing = position
            startActivityForResult(Intent(this, AddTransferInfoActivity::class.java)
                    .putExtra(OrderHdr::class.java.name, mAdapter.getItem(position)), ADD_TRANSFER_INFO_CODE)
        }
        findViewById<Spinner>(R.id.addTransferList_carrier_spn).onItemSelectedListener = selected { item ->
            val carrier = item as TransferCarrier
            mParam.carrierId = carrier.carrierId
            mParam.carrierBillDeptId = carrier.ownerDeptId
            // Clears the previous carrier's station, so that station is not sent with the new
            // carrier before the arrival spinner picks again.
            mParam.carrierDeptId = null
            mPresenter.getTransferCarrierEdit(carrier.carrierId, "orderTransfer")
        }
        findViewById<Spinner>(R.id.addTransferList_arriveDept_spn).onItemSelectedListener = selected { item ->
            val dept = item as TransCarrierDept
            mParam.carrierDeptId = dept.deptId
            // The manager name and mobile are only prefilled. Submit reads the text fields, so any
            // edits made after choosing the station are what is sent.
            findViewById<EditText>(R.id.addTransferList_managerName_et).setText(dept.managerName)
            findViewById<EditText>(R.id.addTransferList_managerMobile_et).setText(dept.managerMobile)
        }
        findViewById<Button>(R.id.addTransferList_submit_btn).setOnClickListener {
            // Blocks submit while any order lacks its transfer info, e.g. 2 of 3 filled gives the
            // toast and nothing is sent. An empty list passes.
            if (mOrders.any { !it.addTansInfoStatus }) {
                ToastUtil.showToast("请先添加每一单的转货信息")
                return@setOnClickListener
            }
            mParam.managerName = findViewById<EditText>(R.id.addTransferList_managerName_et).text.toString()
            mParam.managerMobile = findViewById<EditText>(R.id.addTransferList_managerMobile_et).text.toString()
            mParam.transRemark = findViewById<EditText>(R.id.addTransferList_remark_et).text.toString()
            // apply writes the batch remark into each order's own transfer bean, then the list is
            // serialized to one JSON string field.
            mParam.orderTransferDtl = Gson().toJson(mOrders.map { it.orderTransferBean.apply { transRemark = mParam.transRemark } })
            mPresenter.addOrderTransferAndDtl()
        }
    }

    /**
     * Wraps a lambda as a spinner listener that receives the picked item object; a cleared
     * selection does nothing.
     */
    private fun selected(onPick: (Any) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) = onPick(parent.getItemAtPosition(position))
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the order unchanged and unmarked.
        if (requestCode == ADD_TRANSFER_INFO_CODE && resultCode == Activity.RESULT_OK && data != null && mEditing >= 0) {
            val order = mAdapter.getItem(mEditing)
            order.orderTransferBean = data.getSerializableExtra(OrderTransferInfoBean::class.java.name) as OrderTransferInfoBean
            order.addTansInfoStatus = true
            // Redraws only the edited row so it shows its new status.
            mAdapter.notifyItemChanged(mEditing)
        }
    }

    override fun setTransArriveDeptListData(list: List<TransCarrierDept>) {
        SpinnerUtil.initObjectSpinnerAdapter(findViewById(R.id.addTransferList_arriveDept_spn), list, this)
    }

    override fun setTransferCarrierListData(transferCarrierListData: List<TransferCarrier>) {
        SpinnerUtil.initObjectSpinnerAdapter(findViewById(R.id.addTransferList_carrier_spn), transferCarrierListData, this)
    }

    override fun getAddOrderTransParam(): AddOrderTransferAndDtlParam = mParam

    override fun setAddOrderTransParam(param: AddOrderTransferAndDtlParam) {
        mParam = param
    }

    override fun afterAddOrderTransfer() {
        finish()
    }
}
