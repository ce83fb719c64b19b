/*
 * Shows one unowned-goods record passed in by intent and offers the next step for it. initView
 * reads the bean and a flag from the extras, asks the presenter for the people list, fills the
 * text fields and an image grid, and sets the status label, button and list visibility from a
 * status code. initEvent reads the same flag and code to pick the screen the button opens. Flag
 * "1" uses getUnownerStatus and flag "2" uses getUnownerDtlStatus. The presenter answers through
 * showReportUserList, which fills mAdapter, and reads the record id through getUnownerId.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.adapter.NoMasterGoodsPicAdapter;
import com.prironor.main.modulenomastergoods.adapter.NoMasterReportUserAdapter;
import com.prironor.main.modulenomastergoods.contract.NoMasterAudtingContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterAudtingParam;
import com.prironor.main.modulenomastergoods.presenter.NoMasterAudtingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * des:无主货管理详情
 */

public class NoMasterDetailsActivity extends BaseActivity<NoMasterAudtingPresenter> implements NoMasterAudtingContract.View {

    /**
     * Header fields, each filled once in initView from the bean; only mOrderStatusTv is set again,
     * in one click branch.
     */
    private TextView mOrderNoTv, mOrderStatusTv, mGoodsNameTv, mGoodsNumTv,
            mGoodsKgsTv, mGoodsDateTv, mGoodsReasonTv;
    private RecyclerView mGoodsPicRecy;//图片
    private RecyclerView mReportUserRecy;//上报人
    /**
     * Heading above the people list; its text switches between applicant and receiver labels
     * depending on the status code.
     */
    private TextView mReportUserTv;
    private RelativeLayout mDetailsRel;
    private LinearLayout mDetailsLin;
    private Button mDetailsBtn;

    /**
     * The record shown here, read from the extras under the bean's class name; it is passed on
     * under that same key to whichever screen the button opens.
     */
    private NoMasterGoodsBean mNoMasterGoodsBean;
    private NoMasterReportUserAdapter mAdapter;
    /**
     * Only "1" and "2" are handled below; any other value, or a missing extra, leaves the layout's
     * default labels and makes the button do nothing.
     */
    private String mFlag;

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterAudtingPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_detatils;
    }

    @Override
    protected void initView() {
        // Both reads need the starting intent to carry extras; getExtras returns null otherwise
        // and this line throws.
        mNoMasterGoodsBean = (NoMasterGoodsBean) getIntent().getExtras().getSerializable(NoMasterGoodsBean.class.getName());
        mFlag = getIntent().getExtras().getString("flag");

        mToolbarTitle.setText("无主货详情");
        // The reply arrives later through showReportUserList.
        mPresenter.getReportUserList();

        mOrderNoTv = (TextView) findViewById(R.id.nomaster_layout_orderNo_tv);
        mOrderStatusTv = (TextView) findViewById(R.id.nomaster_layout_orderStatus_tv);
        mGoodsNameTv = (TextView) findViewById(R.id.nomaster_layout_goodsName_tv);
        mGoodsNumTv = (TextView) findViewById(R.id.nomaster_layout_num_tv);
        mGoodsKgsTv = (TextView) findViewById(R.id.nomaster_layout_cbmAndKgs_tv);
        mGoodsDateTv = (TextView) findViewById(R.id.nomaster_layout_reportDate_tv);
        mGoodsReasonTv = (TextView) findViewById(R.id.nomaster_layout_reportReason_tv);
        mGoodsPicRecy = (RecyclerView) findViewById(R.id.nomaster_layout_pic_recy);

        mReportUserRecy = (RecyclerView) findViewById(R.id.nomaster_no_master_details_recy);
        mReportUserTv = (TextView) findViewById(R.id.nomaster_no_master_details_tv);
        mDetailsRel = (RelativeLayout) findViewById(R.id.nomaster_no_master_details_rel);
        mDetailsLin = (LinearLayout) findViewById(R.id.nomaster_no_master_details_lay);
        mDetailsBtn = (Button) findViewById(R.id.nomaster_no_master_details_btn);

        mOrderNoTv.setText(mNoMasterGoodsBean.getUnownerNo());
        // At most one branch runs; a status value not listed keeps the layout defaults for the
        // label, button and people list.
        if ("1".equals(mFlag)) {
            if ("18602".equals(mNoMasterGoodsBean.getUnownerStatus())) {
                mOrderStatusTv.setText("领取中");
                mDetailsBtn.setText("审批认领");
                mReportUserTv.setText("申请人");
            } else if ("18601".equals(mNoMasterGoodsBean.getUnownerStatus())) {
                // This status hides the people list and its container and turns the button into
                // the claim-application entry; 18803 under flag 2 follows the same pattern.
                mOrderStatusTv.setText("已上报");
                mReportUserRecy.setVisibility(View.GONE);
                mDetailsBtn.setText("申请认领");
                mDetailsLin.setVisibility(View.GONE);
            } else if ("18603".equals(mNoMasterGoodsBean.getUnownerStatus())) {
                mOrderStatusTv.setText("已领取");
                mDetailsBtn.setVisibility(View.GONE);
                mReportUserTv.setText("领取人");
            }
        } else if ("2".equals(mFlag)) {
            // Flag 2 switches to the detail-level status with its own codes; 18801 is handled like
            // 18602 above.
            if ("18801".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {
                mOrderStatusTv.setText("领取中");
                mDetailsBtn.setText("审批认领");
                mReportUserTv.setText("申请人");
            } else if ("18802".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {
                mOrderStatusTv.setText("已确认");
                mDetailsBtn.setVisibility(View.GONE);
            } else if ("18803".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {
                mOrderStatusTv.setText("已撤销");
                mReportUserRecy.setVisibility(View.GONE);
                mDetailsBtn.setText("申请认领");
                mDetailsLin.setVisibility(View.GONE);
            } else if ("18804".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {
                mOrderStatusTv.setText("已驳回");
                mDetailsBtn.setVisibility(View.GONE);
                mReportUserTv.setText("领取人");
            }
        }

        mGoodsNameTv.setText(mNoMasterGoodsBean.getItemDesc());
        mGoodsNumTv.setText(mNoMasterGoodsBean.getItemQty() + mNoMasterGoodsBean.getItemPkgValue());
        // Concatenation turns to text from the first literal, so kilograms 12.5 and volume 0.3
        // give "12.5Kg           0.3m³", the fixed run of spaces separating the two values.
        mGoodsKgsTv.setText(mNoMasterGoodsBean.getItemKgs() + "Kg           " + mNoMasterGoodsBean.getItemCbm() + "m³");
        // The report time is converted with String.valueOf because DateUtil.formatUnixToString is
        // called with a string.
        mGoodsDateTv.setText(DateUtil.formatUnixToString(String.valueOf(mNoMasterGoodsBean.getReportTime())));
        mGoodsReasonTv.setText(mNoMasterGoodsBean.getReportDesc());

        // Four images per row, so six pictures fill one full row and two cells of a second.
        mGoodsPicRecy.setLayoutManager(new GridLayoutManager(this, 4));
        NoMasterGoodsPicAdapter adapter = new NoMasterGoodsPicAdapter(mGoodsPicRecy);
        // Splits the image field on commas. For example, "a.jpg,b.jpg" gives two grid cells. Empty
        // entries are skipped, so an empty string gives no cell and "a.jpg," gives one. A null
        // field throws here.
        String[] picList = mNoMasterGoodsBean.getReportImgUrl().substring(0, mNoMasterGoodsBean.getReportImgUrl().length()).split(",");
        List<String> picData = new ArrayList<>();
        for (int i = 0; i < picList.length; i++) {
            if (!picList[i].isEmpty()) picData.add(picList[i]);
        }

        adapter.setData(picData);
        mGoodsPicRecy.setAdapter(adapter);

        // mAdapter is kept in a field because showReportUserList fills it once the presenter
        // answers.
        mReportUserRecy.addItemDecoration(new MyDividerDecoration(getContext(), LinearLayout.VERTICAL, 0));
        mReportUserRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mAdapter = new NoMasterReportUserAdapter(mReportUserRecy, 2);
        mReportUserRecy.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // Repeats the flag and status checks from initView so the action matches the button's
        // label: approval statuses open NoMasterAudtingActivity, claim statuses open
        // NoMasterClaimApplyActivity, each with the bean under the key this screen reads.
        mDetailsBtn.setOnClickListener(view -> {
            if ("1".equals(mFlag)) {
                if ("18602".equals(mNoMasterGoodsBean.getUnownerStatus())) {//审批认领
                    Intent intent = new Intent(NoMasterDetailsActivity.this, NoMasterAudtingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(NoMasterGoodsBean.class.getName(), mNoMasterGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("18601".equals(mNoMasterGoodsBean.getUnownerStatus())) {//申请认领
                    Intent intent = new Intent(NoMasterDetailsActivity.this, NoMasterClaimApplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(NoMasterGoodsBean.class.getName(), mNoMasterGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("18603".equals(mNoMasterGoodsBean.getUnownerStatus())) {

                }
            } else if ("2".equals(mFlag)) {
                if ("18801".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {//审批认领
                    Intent intent = new Intent(NoMasterDetailsActivity.this, NoMasterAudtingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(NoMasterGoodsBean.class.getName(), mNoMasterGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("18802".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {//已确认
                    mOrderStatusTv.setText("已确认");
                    mDetailsBtn.setVisibility(View.GONE);
                } else if ("18803".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {//申请认领
                    Intent intent = new Intent(NoMasterDetailsActivity.this, NoMasterClaimApplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(NoMasterGoodsBean.class.getName(), mNoMasterGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("18804".equals(mNoMasterGoodsBean.getUnownerDtlStatus())) {

                }
            }

        });
    }


    /**
     * Supplies the id of the record shown here through the View contract.
     */
    @Override
    public String getUnownerId() {
        return mNoMasterGoodsBean.getUnownerId();
    }

    @Override
    public NoMasterAudtingParam getNoMasterAudtingParam() {
        return null;
    }

    /**
     * Replaces the people list with the presenter's result.
     */
    @Override
    public void showReportUserList(List<NoMasterAdutingBean.OrderUnownerDtlListBean> data) {
        mAdapter.setData(data);
    }
}
