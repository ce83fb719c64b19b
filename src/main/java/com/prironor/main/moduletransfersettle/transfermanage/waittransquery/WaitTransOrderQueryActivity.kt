/*
 * Screen that collects filters for the wait-transfer order list and hands them back to the screen
 * that opened it. On start it asks the presenter for destination departments and fills an
 * autocomplete field with them. A single parameter object is shared by the listeners. Picking a
 * department sets its id, and the query button fills in paging, destination name, arrival-time
 * bounds and module. The button then returns the object as a Serializable extra with RESULT_OK and
 * finishes, so the caller must have started this screen for a result.
 */
package com.prironor.main.moduletransfersettle.transfermanage.waittransquery

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.DateUtil
import com.prironor.main.core.util.autocomplete.SearchPupItenAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.BillDept
import com.prironor.main.moduletransfersettle.entity.GetOrderOfWaitTransferParam

import kotlinx.android.synthetic.main.transfer_settle_activity_wait_trans_order_query.*

import java.io.Serializable

class WaitTransOrderQueryActivity : BaseActivity<WaitTransOrderQueryPresenter>(),WaitTransOrderQueryContract.View {
    /**
     * Nothing here changes this value, so every query returns page 1.
     */
    private var mPageNum = 1

    override fun initLayout(): Int {
        return R.layout.transfer_settle_activity_wait_trans_order_query
    }

    override fun initPresenter() {
        mPresenter = WaitTransOrderQueryPresenter()
    }

    override fun initView() {
        setToolbarTitle("待转运单查询")
    }

    override fun initEvent() {
        mPresenter.selectDepartmentGoTo("orderTransfer")
        // This object is created once and captured by the listeners, so a department id set by an
        // earlier pick stays set even if the field text is later edited.
        val mParam = GetOrderOfWaitTransferParam()
        waitTransQuery_arriveDateBgn_et.setOnClickListener {
            DialogUtil.showDateDialog(context,waitTransQuery_arriveDateBgn_et)
        }
        waitTransQuery_arriveDateEnd_et.setOnClickListener {
            DialogUtil.showDateDialog(context,waitTransQuery_arriveDateEnd_et)
        }
        waitTransQuery_arriveDept_autv.setOnItemClickListener { adapterView, _, i, _ ->
            val dept = adapterView.getItemAtPosition(i) as BillDept
            mParam.discDeptId = dept.deptId
        }
        waitTransQuery_query_btn.setOnClickListener {
            mParam.pageNum = mPageNum
            // A fixed page size of 20 rows.
            mParam.pageSize = 20
            mParam.destDeptName = waitTransQuery_goalAddr_autv.text.toString()
            // An empty date field leaves that bound unset. Otherwise the begin date is padded to
            // the start of the day and the end date to its last millisecond, so equal dates cover
            // one whole day.
            if (!TextUtils.isEmpty(waitTransQuery_arriveDateBgn_et.text.toString())){
                mParam.startArriveTime = DateUtil.formatDateUnixFromString(
                        waitTransQuery_arriveDateBgn_et.text.toString()+" 00:00:00:000")
            }
            if (!TextUtils.isEmpty(waitTransQuery_arriveDateEnd_et.text.toString())){
                mParam.endArriveTime = DateUtil.formatDateUnixFromString(
                        waitTransQuery_arriveDateEnd_et.text.toString()+" 23:59:59:999")
            }
            mParam.module = "orderTransfer"
            val intent = Intent()
            // The extra is keyed by the parameter class's fully qualified name.
            intent.putExtra(GetOrderOfWaitTransferParam::class.java.name, mParam as Serializable)
            this@WaitTransOrderQueryActivity.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun setDepartmentGoto(departments: MutableList<BillDept>) {
        waitTransQuery_arriveDept_autv.setAdapter(SearchPupItenAdapter(
                this,android.R.layout.simple_dropdown_item_1line,departments))
        // A threshold of 1 shows suggestions after the first typed character.
        waitTransQuery_arriveDept_autv.threshold = 1
    }
}
