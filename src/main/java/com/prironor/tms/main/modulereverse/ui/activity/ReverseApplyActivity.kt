/*
 * Collects an order number and a reason for an application and hands the submission to
 * ReverseApplyPresenter. The activity is itself the TextWatcher for both fields and enables the
 * confirm button only while both hold text. A click that ViewUtil.isFastClick does not flag calls
 * reverseApply. reverseApplyParam then builds the request values from the fields at that moment.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.ViewUtil
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.contract.ReverseApplyContract
import com.prironor.tms.main.modulereverse.entity.param.ReverseApplyParam
import com.prironor.tms.main.modulereverse.presenter.ReverseApplyPresenter

class ReverseApplyActivity : BaseActivity<ReverseApplyPresenter>(), ReverseApplyContract.View, TextWatcher {
    override fun initPresenter() {
        mPresenter = ReverseApplyPresenter(this)
    }

    override fun initLayout(): Int {
        return R.layout.reverse_activity_reverse_apply
    }

    override fun initView() {
        mToolbarTitle.text = "反结算申请"
    }

    override fun initEvent() {
        // Both fields share this one watcher, so onTextChanged cannot tell which field changed and
        // re-checks both.
        findViewById<EditText>(R.id.reverseApply_orderNo_et).addTextChangedListener(this)
        findViewById<EditText>(R.id.reverseApply_applyReason_et).addTextChangedListener(this)
        findViewById<Button>(R.id.reverseApply_applyConfirm_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that isFastClick flags are dropped, which keeps a quick double tap from
                // starting two applications.
                if (!ViewUtil.isFastClick())
                    mPresenter.reverseApply()
            }
        })

    }

    override fun reverseApplyParam(): ReverseApplyParam {
        // A new param is built from the current field text on each call. No trimming is done, so a
        // field of only spaces is sent as it is.
        var param = ReverseApplyParam()
        param.orderNo = findViewById<EditText>(R.id.reverseApply_orderNo_et).text.toString()
        param.applyReason = findViewById<EditText>(R.id.reverseApply_applyReason_et).text.toString()
        return param
    }

    /**
     * Empty, but required by TextWatcher. All checking happens in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: an order number with an empty reason gives false. The button turns on only when
        // both are non-empty, and spaces count as content.
        findViewById<Button>(R.id.reverseApply_applyConfirm_btn).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.reverseApply_orderNo_et).text.toString()) && !TextUtils.isEmpty(findViewById<EditText>(R.id.reverseApply_applyReason_et).text.toString())
    }

    override fun afterTextChanged(s: Editable?) {

    }


}
