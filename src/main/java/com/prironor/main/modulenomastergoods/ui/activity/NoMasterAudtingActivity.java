/*
 * Shows the goods passed in the intent, lists the users who claimed them, and sends an approve or
 * reject audit for the claim picked in the list. initView reads the goods, builds the list and
 * starts the claimant request; the presenter answers through showReportUserList, which preselects
 * a claim. A button press stores its result in mResult before asking the presenter to audit. The
 * param is then built from the goods, the selection, mResult and the remark.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.adapter.NoMasterReportUserAdapter;
import com.prironor.main.modulenomastergoods.contract.NoMasterAudtingContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterAudtingParam;
import com.prironor.main.modulenomastergoods.presenter.NoMasterAudtingPresenter;

import java.util.List;

/**
 * 审批认领: the applicants of the goods (extras: the NoMasterGoodsBean under its class name); the
 * chosen claim that waits for audit is approved, or rejected with a reason.
 */
public class NoMasterAudtingActivity extends BaseActivity<NoMasterAudtingPresenter> implements NoMasterAudtingContract.View {

    /**
     * Set in initView from the extras; getUnownerId and the audit param both depend on it.
     */
    private NoMasterGoodsBean mNoMasterGoodsBean;
    private NoMasterReportUserAdapter mAdapter;
    private EditText mRemarkEdt;
    /**
     * Result of the last button pressed; null until one is pressed.
     */
    private String mResult;

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterAudtingPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_audting;
    }

    @Override
    protected void initView() {
        // The extras must be present and hold the bean under the class name, otherwise this or the
        // following lines throw and the screen cannot start.
        mNoMasterGoodsBean = (NoMasterGoodsBean) getIntent().getExtras().getSerializable(NoMasterGoodsBean.class.getName());
        // The goods line joins description, a space, count and package text, with no gap between
        // the last two. For example, "Chair", 3 and "box" show as "Chair 3box".
        mToolbarTitle.setText("审批认领");
        ((TextView) findViewById(R.id.nomaster_audting_unownerNo_tv)).setText(mNoMasterGoodsBean.getUnownerNo());
        ((TextView) findViewById(R.id.nomaster_audting_goods_tv)).setText(mNoMasterGoodsBean.getItemDesc() + " "
                + mNoMasterGoodsBean.getItemQty() + mNoMasterGoodsBean.getItemPkgValue());
        mRemarkEdt = findViewById(R.id.nomaster_audting_remark_edt);
        RecyclerView userRecy = findViewById(R.id.nomaster_audting_user_recy);
        userRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoMasterReportUserAdapter(userRecy, 1);
        userRecy.setAdapter(mAdapter);
        // The claimant list is requested only after the adapter is attached, so the answer has
        // somewhere to go.
        mPresenter.getReportUserList();
    }

    @Override
    protected void initEvent() {
        // A tap on the row or on any child view only selects that row; the audit waits for a
        // button. This uses mAdapter, so it needs initView to have run first.
        mAdapter.setOnRVItemClickListener((parent, itemView, position) -> mAdapter.select(position));
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> mAdapter.select(position));
        findViewById(R.id.nomaster_audting_pass_btn).setOnClickListener(v -> audit(NoMasterAudtingPresenter.CONFIRMED));
        findViewById(R.id.nomaster_audting_reject_btn).setOnClickListener(v -> audit(NoMasterAudtingPresenter.REJECTED));
    }

    private void audit(String result) {
        // Stored before the presenter call, so a param built during this audit carries the pressed
        // button's result.
        mResult = result;
        mPresenter.auditReport();
    }

    @Override
    public String getUnownerId() {
        return mNoMasterGoodsBean.getUnownerId();
    }

    @Override
    public NoMasterAudtingParam getNoMasterAudtingParam() {
        NoMasterAdutingBean.OrderUnownerDtlListBean chosen = mAdapter.getSelectedItem();
        NoMasterAudtingParam param = new NoMasterAudtingParam();
        param.setUnownerId(mNoMasterGoodsBean.getUnownerId());
        // With nothing selected, the detail id is sent as null; no check is made here.
        param.setUnownerDtlId(chosen == null ? null : chosen.getUnownerDtlId());
        param.setUnownerDtlStatus(mResult);
        // The remark is trimmed, so one made only of spaces is sent as an empty string.
        param.setAuditRemark(mRemarkEdt.getText().toString().trim());
        return param;
    }

    @Override
    public void showReportUserList(List<NoMasterAdutingBean.OrderUnownerDtlListBean> data) {
        mAdapter.setData(data);
        // The first claim that waits for audit is chosen to begin with.
        for (int i = 0; i < data.size(); i++) {
            // The constant is compared first, so an entry with a null status is simply skipped.
            // For example, statuses null, "18801", "18801" select index 1 only. If none matches,
            // no row is selected here.
            if ("18801".equals(data.get(i).getUnownerDtlStatus())) {
                mAdapter.select(i);
                break;
            }
        }
    }
}
