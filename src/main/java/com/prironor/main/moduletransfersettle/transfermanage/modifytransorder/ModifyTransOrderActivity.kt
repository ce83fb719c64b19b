/*
 * Takes the CancelTransOrderBean from the intent in initPresenter, where no presenter is created,
 * and shows its number, amounts and pay types in initView. Save builds an
 * EditOrderTransferDtlParam from the screen, turns it into a map with ConvertMapUtils and posts it
 * through TransferSettleService.editOrderTransferDtl. In onNext it toasts the server message and
 * closes. The subscription goes into the activity's compositeDisposable.
 */
package com.prironor.main.moduletransfersettle.transfermanage.modifytransorder

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.CommonUtil
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.SpinnerUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.modulebase.entity.dicts.AmountFreightType
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean
import com.prironor.main.moduletransfersettle.entity.EditOrderTransferDtlParam

/**
 * Changes the fees and pay types of one transferred order (the row's CancelTransOrderBean, under its
 * class name): transfer fee and its pay type, freight and its pay type, COD and COD fee.
 */
class ModifyTransOrderActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var mOrder: CancelTransOrderBean

    override fun initLayout(): Int = R.layout.transfer_settle_activity_modify_trans_order

    override fun initPresenter() {
        // The cast is to a non-null type, so a missing extra throws here; callers must always pass
        // the bean under its class name.
        mOrder = intent.getSerializableExtra(CancelTransOrderBean::class.java.name) as CancelTransOrderBean
    }

    override fun initView() {
        mToolbarTitle.text = "修改转货信息"
        findViewById<TextView>(R.id.modifyTrans_orderNo_tv).text = mOrder.orderNo
        findViewById<EditText>(R.id.modifyTrans_transFee_et).setText(mOrder.amountTransfer.toString())
        findViewById<EditText>(R.id.modifyTrans_freight_et).setText(mOrder.amountFreight.toString())
        findViewById<EditText>(R.id.modifyTrans_cod_et).setText(mOrder.amountCod.toString())
        findViewById<EditText>(R.id.modifyTrans_codStuff_et).setText(mOrder.amountCodStuff.toString())
        // The spinners are preset by the label AmountFreightType gives for the stored code, and
        // save maps the chosen label back to a code, so both mappings must agree.
        SpinnerUtil.setSpinnerItemSelectedByValue(findViewById(R.id.modifyTrans_transFeePt_spn), AmountFreightType.amountFreightTypeByCode(mOrder.amountTransferPt))
        SpinnerUtil.setSpinnerItemSelectedByValue(findViewById(R.id.modifyTrans_freightPt_spn), AmountFreightType.amountFreightTypeByCode(mOrder.amountFreightPt))
    }

    override fun initEvent() {
        findViewById<Button>(R.id.modifyTrans_save_btn).setOnClickListener {
            // A fresh param is built on each click; only the ids and the six edited values are set
            // on it.
            val param = EditOrderTransferDtlParam()
            param.orderId = mOrder.orderId
            param.transOutId = mOrder.transOutId
            // Each amount is the field text passed through CommonUtil.judgmentCostValue, not the
            // bean's old value.
            param.amountTransfer = CommonUtil.judgmentCostValue(text(R.id.modifyTrans_transFee_et))
            param.amountTransferPt = AmountFreightType.getAmountFreightTypeCode(findViewById<Spinner>(R.id.modifyTrans_transFeePt_spn).selectedItem.toString())
            param.amountFreight = CommonUtil.judgmentCostValue(text(R.id.modifyTrans_freight_et))
            param.amountFreightPt = AmountFreightType.getAmountFreightTypeCode(findViewById<Spinner>(R.id.modifyTrans_freightPt_spn).selectedItem.toString())
            param.amountCod = CommonUtil.judgmentCostValue(text(R.id.modifyTrans_cod_et))
            param.amountCodStuff = CommonUtil.judgmentCostValue(text(R.id.modifyTrans_codStuff_et))
            compositeDisposable.add(RetrofitUtil.init().create(TransferSettleService::class.java)
                    .editOrderTransferDtl(ConvertMapUtils.objectToMap(param))
                    .compose(RxObservableUtil.rxHttp())
                    .subscribeWith(object : BaseObserver<BaseResponse<Any>>(this) {
                        // Only onNext closes the screen, so when the call does not reach it the
                        // entered values stay for another try.
                        override fun onNext(t: BaseResponse<Any>) {
                            ToastUtil.showToast(t.msg)
                            finish()
                        }
                    }))
        }
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()
}
