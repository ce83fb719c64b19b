/*
 * Shows one no-master goods item that is being claimed, taken from a serializable intent extra
 * keyed by the NoMasterGoodsBean class name, and lets the user revoke the claim. The item's fields
 * and photos are shown right away, while the presenter fetches the claim details, which arrive in
 * showReportData. The revoke button calls the presenter's cancleReport, which can read the item id
 * and the claim detail id through the two getters.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.adapter.NoMasterGoodsPicAdapter;
import com.prironor.main.modulenomastergoods.contract.NoMasterRevokeReportContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.NoMasterRevokeReportBean;
import com.prironor.main.modulenomastergoods.presenter.NoMasterRevokeReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 无主货认领撤销页面
 */
public class NoMasterRevokeReportActivity extends BaseActivity<NoMasterRevokeReportPresenter>
        implements NoMasterRevokeReportContract.View {
    private TextView mUnownerOrderNoTv;
    private TextView mOrderStatusTv;
    private TextView mGoodsNameTv;
    private TextView mGoodsNumTv;
    private TextView mGoodsKgsTv;
    private TextView mGoodsDateTv;
    private TextView mGoodsReasonTv;
    private RecyclerView mGoodsPicRecy;
    private TextView mOrderNoTv;
    private TextView mOrderBarNoTv;
    private TextView mReportReasonTv;
    private Button mRevokeReportBtn;
    private NoMasterGoodsBean mNoMasterGoodsBean;
    /**
     * Detail id of the claim, filled by showReportData and read back when revoking.
     */
    private String mUnownerDtlId;

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterRevokeReportPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_revoke_report;
    }

    @Override
    protected void initView() {
        // Read before the presenter call below, because getUnownerId depends on this bean.
        mNoMasterGoodsBean = (NoMasterGoodsBean) getIntent().getExtras().getSerializable(NoMasterGoodsBean.class.getName());
        mToolbarTitle.setText("撤销认领");
        // The response fills the claim fields through showReportData.
        mPresenter.getRevokeReportData();

        mUnownerOrderNoTv = findViewById(R.id.nomaster_layout_orderNo_tv);
        mOrderStatusTv = findViewById(R.id.nomaster_layout_orderStatus_tv);
        mGoodsNameTv = findViewById(R.id.nomaster_layout_goodsName_tv);
        mGoodsNumTv = findViewById(R.id.nomaster_layout_num_tv);
        mGoodsKgsTv = findViewById(R.id.nomaster_layout_cbmAndKgs_tv);
        mGoodsDateTv = findViewById(R.id.nomaster_layout_reportDate_tv);
        mGoodsReasonTv = findViewById(R.id.nomaster_layout_reportReason_tv);
        mGoodsPicRecy = findViewById(R.id.nomaster_layout_pic_recy);
        mOrderNoTv = findViewById(R.id.nomaster_revoke_report_orderNo_TV);
        mOrderBarNoTv = findViewById(R.id.nomaster_revoke_report_orderBarNo_Tv);
        mReportReasonTv = findViewById(R.id.nomaster_revoke_report_reason_Tv);
        mRevokeReportBtn = findViewById(R.id.nomaster_revoke_report_btn);

        mUnownerOrderNoTv.setText(mNoMasterGoodsBean.getUnownerNo());
        // The status text is fixed, since this page is only opened for items being claimed.
        mOrderStatusTv.setText("认领中");
        mGoodsNameTv.setText(mNoMasterGoodsBean.getItemDesc());

        // Quantity and package name are joined with no space, e.g. "3" and "Box" give "3Box".
        mGoodsNumTv.setText(mNoMasterGoodsBean.getItemQty() + mNoMasterGoodsBean.getItemPkgValue());
        // Weight and volume share one line, e.g. 12.5 and 0.8 give "12.5Kg           0.8m³".
        mGoodsKgsTv.setText(mNoMasterGoodsBean.getItemKgs() + "Kg" +"           "+ mNoMasterGoodsBean.getItemCbm()
        + "m³");
        // The report time is turned into a string first, because DateUtil.formatUnixToString takes
        // a string.
        mGoodsDateTv.setText(DateUtil.formatUnixToString(String.valueOf
                (mNoMasterGoodsBean.getReportTime())));
        mGoodsReasonTv.setText(mNoMasterGoodsBean.getReportDesc());

        mGoodsPicRecy.setLayoutManager(new GridLayoutManager(this, 4));
        NoMasterGoodsPicAdapter noMasterGoodsPicAdapter = new NoMasterGoodsPicAdapter(mGoodsPicRecy);
        // Same parsing as the edit page: split the stored string on commas and drop empty parts,
        // e.g. "a,,b" gives [a, b].
        String data = mNoMasterGoodsBean.getReportImgUrl()
                .substring(0, mNoMasterGoodsBean.getReportImgUrl().length());
        String[] idArr = data.split(",");
        List<String> mUploadedTem = new ArrayList<>();
        for (int i = 0; i < idArr.length; i++) if (!idArr[i].isEmpty()) mUploadedTem.add(idArr[i]);
        noMasterGoodsPicAdapter.setData(mUploadedTem);
        mGoodsPicRecy.setAdapter(noMasterGoodsPicAdapter);
    }

    @Override
    protected void initEvent() {
        // Revoking needs both ids, so it depends on showReportData having set the detail id.
        mRevokeReportBtn.setOnClickListener(v -> mPresenter.cancleReport());
    }

    @Override
    public String getUnownerId() {
        return mNoMasterGoodsBean.getUnownerId();
    }

    @Override
    public void showReportData(NoMasterRevokeReportBean.OrderUnownerDtlBean orderUnownerDtl) {
      // Fills the claim section from the fetched detail and keeps its id for the revoke request.
      mOrderNoTv.setText(orderUnownerDtl.getOrderNo());
      mOrderBarNoTv.setText(orderUnownerDtl.getOrderBarNo());
      mReportReasonTv.setText(orderUnownerDtl.getApplyReason());
      this.mUnownerDtlId = orderUnownerDtl.getUnownerDtlId();
    }

    @Override
    public String getUnownerDtlId() {
        // Null until showReportData has run.
        return mUnownerDtlId;
    }


}
