/*
 * Collects filters for a transfer-batch search and returns them to the calling screen instead of
 * running the query itself. initPresenter builds the presenter and one
 * GetOrderTransferHdrListParam, then asks for the carrier list. The presenter later calls
 * setTransferCarrierListData and, when the launch code is 996, setDepartmentGoto. Listeners set up
 * in initEvent write the user's picks into that shared param as they are made. The query button
 * then adds dates, module and destination, returns the param with RESULT_OK and finishes.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetahquery

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.DateUtil
import com.prironor.main.core.util.SpinnerUtil
import com.prironor.main.core.util.autocomplete.SearchPupItenAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.BillDept
import com.prironor.main.moduletransfersettle.entity.GetOrderTransferHdrListParam
import com.prironor.main.moduletransfersettle.entity.TransferCarrier as TransferCarrierBean

class TransBetchQueryActivity : BaseActivity<TransBetchQueryPresenter>(), TransBetchQueryContract.View {

    private var mPageNum: Int = 1
    lateinit var mOrderTransferHdrListParam: GetOrderTransferHdrListParam

    /**
     * Launch mode read from the "code" extra; it stays -1 when the extra is absent, and the value
     * 996 turns on the arrival-department picker.
     */
    var code = -1

    override fun initPresenter() {
        if (intent != null) {
            code = intent.getIntExtra("code", -1)
        }
        mPresenter = TransBetchQueryPresenter()
        // The param is created once here and reused by every listener, so choices made before
        // pressing query build up in it.
        mOrderTransferHdrListParam = GetOrderTransferHdrListParam()
        mOrderTransferHdrListParam.pageNum = mPageNum
        mOrderTransferHdrListParam.pageSize = 20

        // Passes an empty module string; the reply arrives through setTransferCarrierListData.
        mPresenter.getTransferCarrierList("")
    }

    override fun initLayout(): Int {
        return R.layout.transfer_settle_activity_trans_betch_query
    }

    override fun initView() {
        setToolbarTitle("中转批次查询")
    }

    override fun initEvent() {
        // code 为 996 时显示到达部门并可选择
        if (code == 996) {
            mPresenter.selectDepartmentGoTo("orderTransfered")
            findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_arriveDept_autv).visibility = View.VISIBLE
            findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_arriveDept_autv).onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val item = parent?.getItemAtPosition(position)
                val dept = item as BillDept
                // Only a picked suggestion sets discDeptId; text typed without picking a
                // suggestion leaves it unchanged.
                mOrderTransferHdrListParam.discDeptId = dept.deptId
            }
        } else {
            findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_arriveDept_autv).visibility = View.GONE
        }

        // 录入开始日期
        findViewById<EditText>(R.id.transBetchQuery_transDateBgn_et).setOnClickListener {
            DialogUtil.showDateDialog(context, findViewById(R.id.transBetchQuery_transDateBgn_et))
        }

        // 录入截止日期
        findViewById<EditText>(R.id.transBetchQuery_transDateEnd_et).setOnClickListener {
            DialogUtil.showDateDialog(context, findViewById(R.id.transBetchQuery_transDateEnd_et))
        }

        // 中转公司
        findViewById<Spinner>(R.id.transBetchQuery_transDept_autv).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            // A Spinner also reports its initial selection once the adapter is set; the first entry
            // is "全部", which leaves carrierName unset.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent?.getItemAtPosition(position)
                    val transferCarrierBean= item as? TransferCarrierBean
                    // Picking a carrier and then going back to the first entry sets carrierName to
                    // null again through the safe cast.
                    mOrderTransferHdrListParam.carrierName = transferCarrierBean?.carrierName
            }
        }


        findViewById<Button>(R.id.transBetchQuery_query_btn).setOnClickListener {

            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.transBetchQuery_transDateBgn_et).text.toString())){
                // Appending the start of the day makes the range begin at midnight, e.g. a date
                // text d is parsed as "d 00:00:00:000"; an empty field leaves startTransferTime as
                // it was.
                mOrderTransferHdrListParam.startTransferTime = DateUtil.formatDateUnixFromString(findViewById<EditText>(R.id.transBetchQuery_transDateBgn_et).text.toString() + " 00:00:00:000")
            }
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.transBetchQuery_transDateEnd_et).text.toString())){
                // The end of the day is appended so that transfers later on the end date still
                // fall inside the range.
                mOrderTransferHdrListParam.endTransferTime = DateUtil.formatDateUnixFromString(findViewById<EditText>(R.id.transBetchQuery_transDateEnd_et).text.toString() + " 23:59:59:999")
            }
            mOrderTransferHdrListParam.module = "orderTransfered"
            // The destination box's free text is sent as typed, including an empty string when
            // nothing was entered.
            mOrderTransferHdrListParam.destDeptName = findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_goalAddr_autv).text.toString()

            val intent = Intent()
            // The caller reads the filled param back using the class name as the extra key.
            intent.putExtra(GetOrderTransferHdrListParam::class.java.name, mOrderTransferHdrListParam)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun setTransferCarrierListData(transferCarrierListData: List<TransferCarrierBean>) {
        // "全部" is placed first, so spinner position n maps to carrier n-1 of the received list.
        SpinnerUtil.initObjectSpinnerAdapter(findViewById(R.id.transBetchQuery_transDept_autv), listOf<Any>("全部") + transferCarrierListData, getContext())
    }

    override fun setDepartmentGoto(departments: List<BillDept>) {
        findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_arriveDept_autv).setAdapter(SearchPupItenAdapter(this, android.R.layout.simple_dropdown_item_1line, departments))
        // Suggestions appear after a single typed character.
        findViewById<AppCompatAutoCompleteTextView>(R.id.transBetchQuery_arriveDept_autv).threshold = 1
    }
}
