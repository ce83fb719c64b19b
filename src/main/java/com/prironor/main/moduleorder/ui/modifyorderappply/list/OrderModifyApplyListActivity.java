/*
 * Shows a paged, refreshable list of order-modification requests, filtered by the typed order
 * number and a time range. Users holding the matching permission codes can revert, approve or open
 * a request, or start a new one. Search, spinner and pull-down each reset the page to 1 and ask
 * the presenter to load. The presenter reads the query back through getOrderQueryModifyListParam
 * and hands rows to setOrderModifyListData, which replaces the list on page 1 and appends on later
 * pages. Load-more advances the page and compares the running row count with the server total. The
 * approve button fills the shared mOrderModifyApplyApproveParam before calling the presenter,
 * which reads it back through getOrderModifyApplyApproveParam.
 */
package com.prironor.main.moduleorder.ui.modifyorderappply.list;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.OrderModifyListBean;
import com.prironor.main.moduleorder.entity.param.OrderModifyApplyApproveParam;
import com.prironor.main.moduleorder.entity.param.OrderQueryModifyListParam;
import com.prironor.main.moduleorder.ui.modifyorderappply.detail.OrderModifyDetailActivity;
import com.prironor.main.moduleorder.ui.modifyorderappply.modify.OrderModifyApplyActivity;

import java.util.List;

/**
 * <pre>
 * desc   : 改单申请列表页
 * </pre>
 */
@Route(path = "/order/OrderModifyApplyListActivity")
public class OrderModifyApplyListActivity extends BaseActivity<OrderModifyApplyListPresenter>
        implements OrderModifyApplyListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private AutoCompleteTextView mOrderNoAutoTv;
    private ImageView mOrderSearchIv;

    private Spinner mTimeSpinner;
    private Button mAddModifyApplyBtn;

    private RecyclerView mQueryListRecycler;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Built in setAdapter; its list is what both bindData and the item-click handler index by
     * position.
     */
    BaseRecyclerAdapter<OrderModifyListBean> mAdapter;

    /**
     * One-based page number sent with each query; every reload path resets it to 1 and only
     * load-more increments it.
     */
    private int mPageNum = 1;
    /**
     * Fixed at 10; only onBGARefreshLayoutBeginRefreshing reassigns it, and to the same value.
     */
    private int mPageSize = 10;
    /**
     * mDataSize is the row count of the last page received with a nonzero total. mTotal is the
     * last nonzero total from the server. mTotalSize counts the rows loaded before that page; mTotal
     * must exceed it before another page is requested.
     */
    private int mDataSize;
    private int mTotal;
    private int mTotalSize;

    /**
     * One query object reused for every request, so the time bounds set by the spinner persist
     * while page, size and order number are rewritten on each read.
     */
    OrderQueryModifyListParam mOrderQueryModifyListParam;
    /**
     * Shared between the approve click, which sets status, order id and edit id, and the
     * presenter, which reads it back; each click overwrites the values of the previous one.
     */
    OrderModifyApplyApproveParam mOrderModifyApplyApproveParam;

    @Override
    protected void initPresenter() {
        mOrderQueryModifyListParam = new OrderQueryModifyListParam();
        mOrderModifyApplyApproveParam = new OrderModifyApplyApproveParam();
        mPresenter = new OrderModifyApplyListPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_modify_apply_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("改单申请列表");
        mOrderNoAutoTv = findViewById(R.id.order_modify_query_orderNo_autv);
        mOrderSearchIv = findViewById(R.id.order_modify_query_search_iv);
        mTimeSpinner = findViewById(R.id.order_modify_query_time_spn);
        mQueryListRecycler = findViewById(R.id.base_include_recycler);
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        mAddModifyApplyBtn = findViewById(R.id.order_modify_query_addModifyApply_btn);
        // setAdapter uses mRefreshLayout and mQueryListRecycler, so it must run after the lookups
        // above.
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        mRefreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer, whose text is set just below.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new BaseRecyclerAdapter<OrderModifyListBean>(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.order_item_modify_apply_recycler;
            }

            @Override
            protected void bindData(BaseViewHold baseViewHold, int position) {
                // Set to visible first so a recycled view is reset, and statuses other than the
                // four checked below keep the buttons shown.
                baseViewHold.setVisibility(R.id.item_order_modify_btn_layout, View.VISIBLE);
                OrderModifyListBean item = mAdapter.getList().get(position);
                // 18101 shows the action buttons; 18102/18103/18104 hide them
                if (item.getEditStatus().equals("18101")) {
                    baseViewHold.setVisibility(R.id.item_order_modify_btn_layout, View.VISIBLE);
                } else if (item.getEditStatus().equals("18102")) {
                    baseViewHold.setVisibility(R.id.item_order_modify_btn_layout, View.GONE);
                } else if (item.getEditStatus().equals("18103")) {
                    baseViewHold.setVisibility(R.id.item_order_modify_btn_layout, View.GONE);
                } else if (item.getEditStatus().equals("18104")) {
                    baseViewHold.setVisibility(R.id.item_order_modify_btn_layout, View.GONE);
                }
                // Joins each non-empty edit-content entry followed by ';', so entries "a", "" and
                // "b" give "a;b;"; with no entries the text falls back to 未知 below.
                StringBuilder editContent = new StringBuilder();
                if (item.getOrderEditDtls() != null) {
                    for (OrderModifyListBean.OrderEditDtlsBean orderEditDtlsBeans : item.getOrderEditDtls()) {
                        if (!TextUtils.isEmpty(orderEditDtlsBeans.getEditContent())) {
                            editContent.append(orderEditDtlsBeans.getEditContent());
                            editContent.append(";");
                        }
                    }
                }
                // An empty apply reason is shown as 无, and the apply time is formatted through
                // DateUtil.formatLongDate.
                baseViewHold.setText(R.id.item_order_modify_orderNo_tv, item.getOrderNo())
                        .setText(R.id.item_order_modify_time_tv, DateUtil.formatLongDate(item.getApplyTime()))
                        .setText(R.id.item_order_modify_apply_dept_tv, item.getApplyDeptName())
                        .setText(R.id.item_order_modify_apply_person_tv, item.getApplyUserName())
                        .setText(R.id.item_order_modify_orderStatus_tv, item.getEditStatusValue())
                        .setText(R.id.item_order_modify_apply_reason_tv, TextUtils.isEmpty(item.getApplyReason()) ? "无" : item.getApplyReason())
                        .setText(R.id.item_order_modify_apply_content_tv, TextUtils.isEmpty(editContent.toString()) ? "未知" : editContent.toString());

                // Revert and approve controls are each shown only if the user holds that control's
                // own permission code, checked on every bind.
                PermissionAccess permissionAccess = new PermissionAccess(OrderModifyApplyListActivity.this);
                if (permissionAccess.hasPermissionByCode(MenuPressionStatus.REVERT_ORDER_EDIT_APPLY.toString())) {
                    baseViewHold.setVisibility(R.id.item_order_modify_apply_revert_tv, View.VISIBLE);
                } else {
                    baseViewHold.setVisibility(R.id.item_order_modify_apply_revert_tv, View.GONE);
                }
                if (permissionAccess.hasPermissionByCode(MenuPressionStatus.AUDIT_ORDER_EDIT_APPLY.toString())) {
                    baseViewHold.setVisibility(R.id.item_order_modify_approve_btn, View.VISIBLE);
                } else {
                    baseViewHold.setVisibility(R.id.item_order_modify_approve_btn, View.GONE);
                }

                // Revert passes only this row's edit id; the presenter shows a progress dialog and
                // reloads page 1 when the call succeeds.
                baseViewHold.setOnClickListener(R.id.item_order_modify_apply_revert_tv, view -> {
                    mPresenter.revertApply(item.getEditId());
                });
                // Approval sends status "18103" with this row's order and edit ids through the
                // shared param object, then the presenter reloads page 1 on success.
                baseViewHold.setOnClickListener(R.id.item_order_modify_approve_btn, view -> {
                    mOrderModifyApplyApproveParam.setOrderEditStatus("18103");
                    mOrderModifyApplyApproveParam.setOrderId(item.getOrderId());
                    mOrderModifyApplyApproveParam.setEditId(item.getEditId());
                    mPresenter.auditOrderEditApply();
                });
            }
        };
        mQueryListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mQueryListRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                Intent intent = new Intent();
                intent.setClass(OrderModifyApplyListActivity.this, OrderModifyDetailActivity.class);
                // The second callback argument is used as the row position; the bean is cast to
                // Parcelable and keyed by its class name, so the detail screen must read it with
                // that same key.
                intent.putExtra(OrderModifyListBean.class.getName(), (Parcelable) mAdapter.getList().get(viewType));
                PermissionAccess permissionAccess = new PermissionAccess(OrderModifyApplyListActivity.this);
                // Without the details permission the detail screen is not opened and only a toast
                // appears.
                if (permissionAccess.hasPermissionByCode(MenuPressionStatus.ORDER_EDIT_APPLY_DETAILS.toString())) {
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("查看详情请联系管理员分配权限！");
                }
            }

            @Override
            public void onItemLongClick(View view, int viewType) {

            }
        });
    }

    @Override
    protected void initEvent() {
        // Searching starts again from page 1 with the order number typed at that moment.
        mOrderSearchIv.setOnClickListener(view -> {
            refreshListData();
        });

        mTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A new time range starts again from page 1.
                mPageNum = 1;
                mTotalSize = 0;
                // Position 0 clears both bounds; positions 1 and 2 set the begin to
                // DateUtil.getCurrentTimeUnixBefore(3) or (7) and the end to the current time,
                // both as strings. Any other position resets the page but sends no request.
                if (i == 0) {
                    mOrderQueryModifyListParam.setApplyTimeBegin(null);
                    mOrderQueryModifyListParam.setApplyTimeEnd(null);
                    mPresenter.getOrderModifyApplyList();
                } else if (i == 1) {
                    mOrderQueryModifyListParam.setApplyTimeBegin(DateUtil.getCurrentTimeUnixBefore(3) + "");
                    mOrderQueryModifyListParam.setApplyTimeEnd(DateUtil.getCurrentTimeUnix() + "");
                    mPresenter.getOrderModifyApplyList();
                } else if (i == 2) {
                    mOrderQueryModifyListParam.setApplyTimeBegin(DateUtil.getCurrentTimeUnixBefore(7) + "");
                    mOrderQueryModifyListParam.setApplyTimeEnd(DateUtil.getCurrentTimeUnix() + "");
                    mPresenter.getOrderModifyApplyList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The add button is hidden unless the user holds the new-apply permission; its click opens
        // the apply screen with no extras.
        PermissionAccess permissionAccess = new PermissionAccess(OrderModifyApplyListActivity.this);
        if (permissionAccess.hasPermissionByCode(MenuPressionStatus.NEW_ORDER_EDIT_APPLY.toString())) {
            mAddModifyApplyBtn.setVisibility(View.VISIBLE);
        } else {
            mAddModifyApplyBtn.setVisibility(View.GONE);
        }
        mAddModifyApplyBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(OrderModifyApplyListActivity.this, OrderModifyApplyActivity.class);
            startActivity(intent);
        });

    }

    @Override
    public void setOrderModifyListData(List<OrderModifyListBean> data, int total) {
        // A zero total for a later page leaves the paging counters unchanged, but the rows are
        // still shown.
        if (total != 0 || mPageNum == 1) {
            mTotal = total;
            mDataSize = data.size();
        }
        // Page 1 stops the pull-down animation and replaces the rows; later pages stop the
        // load-more animation and append.
        if (mPageNum == 1) {
            mRefreshLayout.endRefreshing();
            mAdapter.clear();
            mAdapter.notifyData(data);
        } else {
            mRefreshLayout.endLoadingMore();
            mAdapter.append(data);
        }
    }

    /**
     * 刷新列表数据
     */
    @Override
    public void refreshListData() {
        // Reloads from page 1, which replaces the list, the same as a pull-down refresh.
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.getOrderModifyApplyList();
    }

    @Override
    public OrderQueryModifyListParam getOrderQueryModifyListParam() {
        // Page number, size and the current order-number text are written on every read, so each
        // request uses the latest values.
        mOrderQueryModifyListParam.setPageNum(mPageNum);
        mOrderQueryModifyListParam.setPageSize(mPageSize);
        mOrderQueryModifyListParam.setOrderNo(mOrderNoAutoTv.getText().toString());
        return mOrderQueryModifyListParam;
    }

    @Override
    public OrderModifyApplyApproveParam getOrderModifyApplyApproveParam() {
        // Clears the remark on each read before returning the param that the approve click filled
        // in.
        mOrderModifyApplyApproveParam.setEditRemark("");
        return mOrderModifyApplyApproveParam;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network connection no request is sent and the refresh animation is stopped at
        // once.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // A refresh resets the page and threshold; page 1's answer sets mDataSize again.
            mPageNum = 1;
            mPageSize = 10;
            mTotalSize = 0;
            mPresenter.getOrderModifyApplyList();
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example with total 25: page 1 returns 10 rows, so mDataSize is 10. Load-more sets
            // page 2 and mTotalSize 10; 25 > 10, so a fetch is made. That returns 10 more, so
            // mDataSize is 10 again. Next load-more sets page 3 and mTotalSize 20; 25 > 20, so page 3
            // (5 rows) is fetched. After it mTotalSize becomes 25 and nothing more is fetched.
            // mPageNum is incremented even when no request is made.
            mPageNum++;
            mTotalSize += mDataSize;
            if (mTotal > mTotalSize) {
                mPresenter.getOrderModifyApplyList();
                return true;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
        // Returning false keeps the refresh layout from entering its own loading-more state when
        // no page is requested.
        return false;
    }
}
