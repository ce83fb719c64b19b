/*
 * Detail screen of one reverse-settlement application. initView reads the status and the reverse
 * id from the launching intent's extras. The status decides whether the reject reason can be
 * edited and whether the cancel, reject and audit buttons are shown, each also gated by its
 * permission code. It then asks the presenter to load the order. The presenter fills the fields
 * through setViewReverseOrder. The buttons send mReverseId back to the presenter, and finishThis
 * marks the result before closing.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prironor.main.core.util.CommonUtil
import com.prironor.main.core.util.DateUtil
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.modulebase.cache.PermissionAccess
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus
import com.prironor.main.modulebase.entity.dicts.ReverseStatus
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.contract.ReverseOrderContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.prironor.tms.main.modulereverse.presenter.ReverseOrderPresenter

/**
 * 反结算申请单详情: cancel, reject (with a reason) or audit an applied one.
 */
class ReverseOrderActivity : BaseActivity<ReverseOrderPresenter>(), ReverseOrderContract.View {

    /**
     * Filled in initView from the extras. The button handlers read it later, so they send "" when
     * the extra was missing.
     */
    private var mReverseId: String = ""

    /**
     * Sets the text of the TextView with the given id. Null text clears it.
     */
    private fun tv(id: Int, text: CharSequence?) { findViewById<TextView>(id).text = text }

    override fun initPresenter() {
        mPresenter = ReverseOrderPresenter(this)
    }

    override fun initLayout(): Int = R.layout.reverse_activity_reverse_order

    override fun initView() {
        // Without extras the screen keeps its layout defaults: the buttons are not re-evaluated
        // and no order is loaded.
        val bundle = intent.extras ?: return
        val status = bundle.getString(ReverseStatus::class.java.name)
        // Only an application in the APPLIED status can be acted on. For any other status, or a
        // missing one, the reject reason is read-only and all three buttons are hidden.
        val applied = status == ReverseStatus.APPLIED
        setToolbarTitle(ReverseStatus.statusValue(status) + "详情")
        findViewById<EditText>(R.id.reverseOrder_rejectReason_et).isEnabled = applied
        val access = PermissionAccess(baseContext)
        // Each button is paired with its permission code, and is visible only when applied and the
        // user holds that code. For example, an applied order with only REVERSE_AUDIT granted
        // shows just the audit button.
        mapOf(R.id.reverseOrder_cancel_btn to MenuPressionStatus.REVERSE_CANCEL,
                R.id.reverseOrder_reject_btn to MenuPressionStatus.REVERSE_REJECT,
                R.id.reverseOrder_audit_btn to MenuPressionStatus.REVERSE_AUDIT).forEach { (id, code) ->
            findViewById<Button>(id).visibility =
                    if (applied && access.hasPermissionByCode(code.toString())) View.VISIBLE else View.GONE
        }
        // The id is keyed by the bean's class name, as the status is keyed by ReverseStatus's
        // class name.
        mReverseId = bundle.getString(ReverseOrderBean::class.java.name) ?: ""
        mPresenter.selectReverseOrder(mReverseId)
    }

    override fun initEvent() {
        findViewById<Button>(R.id.reverseOrder_cancel_btn).setOnClickListener { mPresenter.cancelApply(mReverseId) }
        findViewById<Button>(R.id.reverseOrder_reject_btn).setOnClickListener {
            // The reason is read from the edit text at click time, so edits after loading are what
            // gets sent.
            mPresenter.rejectReverseOrder(mReverseId, findViewById<EditText>(R.id.reverseOrder_rejectReason_et).text.toString())
        }
        findViewById<Button>(R.id.reverseOrder_audit_btn).setOnClickListener { mPresenter.auditReverseOrder(mReverseId) }
    }

    override fun setViewReverseOrder(reverseOrderBean: ReverseOrderBean) {
        // Missing header or reverse parts fall back to empty beans, so the fields below can be
        // read without null checks on the parts themselves.
        val hdr = reverseOrderBean.orderHdr ?: ReverseOrderBean.OrderHdrBean()
        val rev = reverseOrderBean.orderReverse ?: ReverseOrderBean.OrderReverseBean()
        tv(R.id.reverseOrder_reverseNo_tv, rev.reverseNo)
        tv(R.id.reverseOrder_reverseStatus_tv, ReverseStatus.statusValue(rev.reverseStatus))
        tv(R.id.reverseOrder_orderNo_tv, rev.orderNo)
        tv(R.id.reverseOrder_shipper_tv, hdr.shipper)
        tv(R.id.reverseOrder_shipperMobile_tv, hdr.shipperMobile)
        tv(R.id.reverseOrder_consignee_tv, hdr.consignee)
        tv(R.id.reverseOrder_consigneeMobile_tv, hdr.consigneeMobile)
        tv(R.id.reverseOrder_itemDesc_tv, hdr.itemDesc)
        tv(R.id.reverseOrder_itemPkg_tv, hdr.itemPkgValue)
        tv(R.id.reverseOrder_itemKgAndCbm_tv, "${hdr.itemKgs}Kg    ${hdr.itemCbm}m³")
        tv(R.id.reverseOrder_amountCod_tv, "${hdr.amountCod}¥")
        tv(R.id.reverseOrder_totalFreight_tv, "${hdr.amountFreight}¥")
        // Shows the applicant's display name when present, otherwise the raw applyUser value.
        tv(R.id.reverseOrder_applyUser_tv, rev.applyUserName ?: rev.applyUser)
        tv(R.id.reverseOrder_applyDeptName_tv, rev.applyDeptName)
        tv(R.id.reverseOrder_applyTime_tv, DateUtil.formatUnixToString(rev.applyTime))
        tv(R.id.reverseOrder_applyReason_tv, CommonUtil.judgmentTxtValue(rev.applyReason))
        findViewById<EditText>(R.id.reverseOrder_rejectReason_et).setText(CommonUtil.judgmentTxtValue(rev.rejectReason))
    }

    override fun finishThis() {
        // setResult must come before the base finishThis so result code 1001 is delivered with the
        // finish.
        setResult(1001)
        super.finishThis()
    }
}
