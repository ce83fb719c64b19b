/*
 * Shows the user's prepay account amounts and a paged list of withdrawal applications, and opens
 * the apply screen. Each onResume resets paging to page 1, disables the apply button and asks the
 * presenter for the account and the first page; showPrePayAccountInfo fills the amounts and
 * re-enables the button, and showWithdrawInfoList fills or extends the list. Pull-to-refresh also
 * restarts at page 1, while load-more raises mPageNum until mTotalLocal reaches mTotal.
 * getPrePayWithdrawInfoParam reads mPageNum when it is called, so the page number has to be set
 * before each request.
 */
package com.prironor.main.moduleprepay.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduleprepay.R;
import com.prironor.main.moduleprepay.adapter.PrePayManageWithdrawApplyInfoAdapter;
import com.prironor.main.moduleprepay.config.KeyString;
import com.prironor.main.moduleprepay.contract.PrePayManageContract;
import com.prironor.main.moduleprepay.entity.bean.PrePayAccount;
import com.prironor.main.moduleprepay.entity.bean.WithdrawInfo;
import com.prironor.main.moduleprepay.entity.param.PrePayWithdrawInfoParam;
import com.prironor.main.moduleprepay.presenter.PrePayManagePresenter;

import java.util.List;

/**
 * Comments:预付款管理页面
 **/

@Route(path = "/prepay/PrePayManageActivity")
public class PrePayManageActivity extends BaseActivity<PrePayManagePresenter> implements PrePayManageContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    // 账户剩余金额
    private TextView mRemainAmountTv;

    // 账户可用金额
    private TextView mAvailableAmountTv;

    // 账户冻结金额
    private TextView mFrozenAmountTv;

    // 账户最小值
    private TextView mMinAmountTv;

    // 账户最大提现金额
    private TextView mLiquioationAmountTv;

    // 申请提现
    private Button mWithdrawApplyBtn;

    // 提现申请信息
    private BGARefreshLayout mWithdrawApplyRefreshLayout;

    // 提现adapter
    private PrePayManageWithdrawApplyInfoAdapter mAdapter;

    // RequestParam pageNum
    private int mPageNum = 1;

    // 当前用户
    private UserBean mUserBean;

    // 服务端返回的总条数
    private int mTotal = 0;

    // 客户端已加载的条数
    private int mTotalLocal = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new PrePayManagePresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.pre_pay_activity_pre_pay_manage;
    }

    @Override
    protected void initView() {
        setToolbarTitle("预付款管理");
        mRemainAmountTv = (TextView) findViewById(R.id.pre_pay_manage_account_remainAmount_tv);
        mAvailableAmountTv = (TextView) findViewById(R.id.pre_pay_manage_account_availableAmount);
        mFrozenAmountTv = (TextView) findViewById(R.id.pre_pay_manage_account_frozenAmount);
        mMinAmountTv = (TextView) findViewById(R.id.pre_pay_manage_account_minAmount);
        mLiquioationAmountTv = (TextView) findViewById(R.id.pre_pay_manage_account_liquidationAmount);
        mWithdrawApplyBtn = (Button) findViewById(R.id.pre_pay_manage_withdraw_apply_bt);
        RecyclerView mWithdrawApplyInfoRv = (RecyclerView) findViewById(R.id.pre_pay_manage_withdraw_apply_info_rv);
        mWithdrawApplyInfoRv.addItemDecoration(new MyDividerDecoration(getContext(), 10,
                getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mWithdrawApplyRefreshLayout = (BGARefreshLayout) findViewById(R.id.pre_pay_manage_withdraw_apply_refreshLayout);
        mWithdrawApplyInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mWithdrawApplyRefreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer, which is what lets
        // onBGARefreshLayoutBeginLoadingMore fire.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mWithdrawApplyRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        PermissionAccess permissionAccess = new PermissionAccess(getContext());
        mAdapter = new PrePayManageWithdrawApplyInfoAdapter(mWithdrawApplyInfoRv);
        mWithdrawApplyInfoRv.setAdapter(mAdapter);
        // The button is hidden, not just disabled, when the user lacks the withdraw-apply
        // permission code; visibility is set once here and not rechecked on resume.
        mWithdrawApplyBtn.setVisibility(permissionAccess.hasPermissionByCode(MenuPressionStatus.PRE_PAY_WITHDRAW_APPLY.toString()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        // 申请提现事件
        mWithdrawApplyBtn.setOnClickListener(view -> {
            // Reads the displayed liquidation amount rather than a stored number; that text comes
            // from showPrePayAccountInfo, and the button stays disabled from onResume until that
            // call.
            String liquidationAmount = mLiquioationAmountTv.getText().toString().trim();
            if (CommonUtil.isAbove(liquidationAmount)) {
                // A click that ViewUtil.isFastClick flags is dropped without a toast.
                if (!ViewUtil.isFastClick()) {
                    Intent intent = new Intent(PrePayManageActivity.this, PrePayWithdrawApplyActivity.class);
                    intent.putExtra(KeyString.Money, liquidationAmount);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast("暂无可提现金额！");
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the local count and page before the request makes showWithdrawInfoList replace
        // the list instead of appending.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getPrePayWithdrawInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With page size 20 and mTotal 45: page 1 brings mTotalLocal to 20, page 2 to 40, page 3
        // to 45, and the next pull shows the no-more toast. Returning false tells the layout no
        // load started.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getPrePayWithdrawInfo();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置页码
        mTotalLocal = 0;
        mPageNum = 1;
        // 更新账户信息
        mWithdrawApplyBtn.setEnabled(false);
        // The button was just disabled, so the old amount can't be sent while the account reloads.
        mPresenter.getPrePayAccount();
        mPresenter.getPrePayWithdrawInfo();
    }

    @Override
    public PrePayWithdrawInfoParam getPrePayWithdrawInfoParam() {
        // The user is fetched from preferences once per activity and reused for later pages.
        if (mUserBean == null) {
            mUserBean = SharedPreferencesUser.getInstance().getUser(this);
        }
        PrePayWithdrawInfoParam prePayWithdrawInfoParam = new PrePayWithdrawInfoParam();
        prePayWithdrawInfoParam.setApplyDeptId(mUserBean.getDeptId());
        prePayWithdrawInfoParam.setPageNum(mPageNum);
        // The fixed page size of 20 is what the paging counters count against.
        prePayWithdrawInfoParam.setPageSize(20);
        return prePayWithdrawInfoParam;
    }

    @Override
    public void showWithdrawInfoList(List<WithdrawInfo> withdrawInfoList, int totalCount) {
        // 总条数返回不为0，赋值给mTotal，mTotalLocal + 该页面加载的条数
        if (totalCount != 0) {
            // A totalCount of 0 leaves both counters untouched, so load-more keeps deciding from
            // the earlier totals.
            mTotal = totalCount;
            mTotalLocal += withdrawInfoList.size();
        }

        // Page 1 replaces the adapter data and ends the refresh animation; any later page appends
        // and ends the load-more footer.
        if (mPageNum == 1) {
            mAdapter.setData(withdrawInfoList);
            mWithdrawApplyRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(withdrawInfoList);
            mWithdrawApplyRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Both are ended because this callback doesn't say which request was running.
        mWithdrawApplyRefreshLayout.endRefreshing();
        mWithdrawApplyRefreshLayout.endLoadingMore();
    }

    @Override
    public void showPrePayAccountInfo(PrePayAccount account) {
        mWithdrawApplyBtn.setEnabled(true);
        // String.valueOf turns a null BigDecimal into the text null, and otherwise uses
        // BigDecimal's own text, so 100.50 stays 100.50.
        mRemainAmountTv.setText(String.valueOf(account.getReaminAmount()));
        mAvailableAmountTv.setText(String.valueOf(account.getAvailableAmount()));
        mFrozenAmountTv.setText(String.valueOf(account.getFrozenAmount()));
        mMinAmountTv.setText(String.valueOf(account.getMinAmount()));
        // This text is what the apply button reads and passes on as the maximum withdrawal.
        mLiquioationAmountTv.setText(String.valueOf(account.getLiquidationAmount()));
    }
}
