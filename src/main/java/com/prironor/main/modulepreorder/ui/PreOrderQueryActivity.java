/*
 * Collects a contract number and a shipper mobile from two text fields, adds a date range for the
 * current day, and opens PreOrderListActivity with the result. The query travels as a Serializable
 * extra keyed by the QueryPreOrderParam class name, so the list screen must read it back under
 * that same key. The base class drives setup through initLayout, initView and initEvent. The click
 * listener uses mConfirmBtn, so initView has to run before initEvent.
 */
package com.prironor.main.modulepreorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;

/**
 * Describe: 订单查询查询页面
 */
@Route(path = "/preorder/PreOrderQueryActivity")
public class PreOrderQueryActivity extends BaseActivity {
    private EditText mVipNoEt;
    private EditText mShipperMobileEt;
    private Button mConfirmBtn;

    @Override
    protected int initLayout() {
        return R.layout.preorder_activity_pre_order_query;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        setToolbarTitle("订单查询");
        mVipNoEt = findViewById(R.id.preorderQuery_vipNo_et);
        mShipperMobileEt = findViewById(R.id.preorderQuery_shipperMobile_et);
        mConfirmBtn = findViewById(R.id.preorderQuery_confirm_btn);
    }

    @Override
    protected void initEvent() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that follows the previous one too quickly, so a double tap opens
                // only one list screen.
                if (ViewUtil.isFastClick())return;

                QueryPreOrderParam queryPreOrderParam = new QueryPreOrderParam();
                // Field text is passed as typed. An empty field gives an empty string, not null.
                queryPreOrderParam.setContractNo(mVipNoEt.getText().toString());
                queryPreOrderParam.setShipperMobile(mShipperMobileEt.getText().toString());

                // 日期设置为当天
                queryPreOrderParam.setPreOrderDateBgn(DateUtil.formatDateUnixFromString(DateUtil.getCurrentDateStr() + " 00:00:00:000"));
                // Both bounds use the same date string from getCurrentDateStr, so the range starts
                // and ends on the same calendar day.
                queryPreOrderParam.setPreOrderDateEnd(DateUtil.formatDateUnixFromString(DateUtil.getCurrentDateStr() + " 23:59:59:999"));

                // 跳转到订单列表
                Intent intent = new Intent(getContext(), PreOrderListActivity.class);

                Bundle bundle = new Bundle();
                // The key is the fully qualified class name, which the receiving activity must use
                // to read the extra.
                bundle.putSerializable(QueryPreOrderParam.class.getName(), queryPreOrderParam);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the references to the input views once the activity is destroyed.
        mVipNoEt = null;
        mShipperMobileEt = null;
    }
}
