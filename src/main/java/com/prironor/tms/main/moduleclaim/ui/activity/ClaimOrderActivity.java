/*
 * Reads the claim id in initView. initEvent uses that id to wire the four action buttons and start
 * the load, so it relies on initView having run first. The presenter answers through
 * showClaimOrder, which fills the text fields and then decides from status and permissions which
 * buttons and remark field are shown. The remark is read fresh on each click.
 */
package com.prironor.tms.main.moduleclaim.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.ClaimStatus;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.tms.main.moduleclaim.R;
import com.prironor.tms.main.moduleclaim.contract.ClaimOrderContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.presenter.ClaimOrderPresenter;

/**
 * 理赔单: the claim whose id comes in extra ClaimOrderBean.class.getName(), loaded from the server,
 * with its actions. An applied claim can be cancelled (CLAIM_CANCEL), accepted (CLAIM_AUDIT) or
 * rejected (CLAIM_REJECT); an accepted or processing one can be finished (CLAIM_AUDIT). The remark
 * field holds the reason sent with cancel, accept and reject. Returns RESULT_OK after an action.
 */
public class ClaimOrderActivity extends BaseActivity<ClaimOrderPresenter> implements ClaimOrderContract.View {
    private String mClaimId;
    private EditText mRemarkEt;

    @Override
    protected void initPresenter() {
        mPresenter = new ClaimOrderPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.claim_activity_claim_order;
    }

    @Override
    protected void initView() {
        setToolbarTitle("理赔单");
        mClaimId = getIntent().getStringExtra(ClaimOrderBean.class.getName());
        mRemarkEt = findViewById(R.id.claimOrder_remark_et);
    }

    @Override
    protected void initEvent() {
        // remark() is called at click time, so the text current when the button is pressed is
        // sent; finish sends no remark.
        findViewById(R.id.claimOrder_cancel_btn).setOnClickListener(v -> mPresenter.cancelClaim(mClaimId, remark()));
        findViewById(R.id.claimOrder_accept_btn).setOnClickListener(v -> mPresenter.acceptClaim(mClaimId, remark()));
        findViewById(R.id.claimOrder_reject_btn).setOnClickListener(v -> mPresenter.rejectClaim(mClaimId, remark()));
        findViewById(R.id.claimOrder_finish_btn).setOnClickListener(v -> mPresenter.finishClaim(mClaimId));
        // The load starts only after the listeners are set.
        mPresenter.selectClaimOrder(mClaimId);
    }

    private String remark() {
        return mRemarkEt.getText().toString().trim();
    }

    @Override
    public void showClaimOrder(ClaimOrderBean claim) {
        String status = claim.getClaimStatus();
        text(R.id.claimOrder_orderNo_tv, claim.getOrderNo());
        text(R.id.claimOrder_status_tv, ClaimStatus.claimValue(status));
        text(R.id.claimOrder_claimReason_tv, claim.getClaimReason());
        text(R.id.claimOrder_applyUser_tv, claim.getApplyUserName());
        // An apply time of 0 is treated as unset and shown blank instead of being formatted as an
        // epoch date.
        text(R.id.claimOrder_applyTime_tv, claim.getApplyTime() == 0 ? "" : DateUtil.formatUnixToString(claim.getApplyTime()));
        text(R.id.claimOrder_revokeReason_tv, claim.getRevokeReason());
        text(R.id.claimOrder_acceptRemark_tv, claim.getAcceptRemark());

        PermissionAccess access = new PermissionAccess(this);
        // A status that matches none of these constants leaves applied and accepted false, so all
        // four buttons and the remark field are hidden.
        boolean applied = ClaimStatus.APPLIED.equals(status);
        boolean accepted = ClaimStatus.ACCEPTED.equals(status) || ClaimStatus.PROCESSING.equals(status);
        boolean audit = access.hasPermissionByCode(MenuPressionStatus.CLAIM_AUDIT.toString());
        // show returns its flag, so the remark decision below reuses exactly the visibility just
        // applied.
        boolean cancel = show(R.id.claimOrder_cancel_btn, applied && access.hasPermissionByCode(MenuPressionStatus.CLAIM_CANCEL.toString()));
        boolean accept = show(R.id.claimOrder_accept_btn, applied && audit);
        boolean reject = show(R.id.claimOrder_reject_btn, applied && access.hasPermissionByCode(MenuPressionStatus.CLAIM_REJECT.toString()));
        show(R.id.claimOrder_finish_btn, accepted && audit);
        // The remark field appears only when cancel, accept or reject is shown; for an accepted
        // claim with audit rights, finish is shown but the remark field stays hidden.
        show(R.id.claimOrder_remark_et, cancel || accept || reject);
    }

    /**
     * A null value is shown as empty text.
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : value);
    }

    private boolean show(int id, boolean shown) {
        findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    @Override
    public void finishThis() {
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }
}
