/*
 * Shows one order-edit application. initView takes the list row from the Intent and requests the
 * full record by its editId, adding the subscription to compositeDisposable. When rows arrive,
 * showDetail fills ten text views. Every value passes through setText, which writes "无" in place
 * of an empty or null text.
 */
package com.prironor.main.moduleorder.ui.modifyorderappply.detail;

import android.text.TextUtils;
import android.widget.TextView;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.bean.OrderModifyDetailBean;
import com.prironor.main.moduleorder.entity.bean.OrderModifyListBean;

/**
 * 改单申请详情: the application passed from the list (Parcelable extra under its class name),
 * reloaded in full by its editId.
 */
public class OrderModifyDetailActivity extends BaseActivity {

    /**
     * There is no presenter; the single request is made directly in initView.
     */
    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_modify_detail;
    }

    @Override
    protected void initView() {
        setToolbarTitle("改单申请详情");
        // The extra must be present, because its editId is read without a check.
        OrderModifyListBean item = getIntent().getParcelableExtra(OrderModifyListBean.class.getName());
        compositeDisposable.add(RetrofitUtil.init().create(OrderService.class).selectOrderEditApplyByEditId(item.getEditId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderModifyDetailBean>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderModifyDetailBean> response) {
                        // If the answer has no rows, the text views keep what the layout gives
                        // them.
                        if (response.getRows() != null) {
                            showDetail(response.getRows());
                        }
                    }
                }));
    }

    @Override
    protected void initEvent() {
    }

    private void showDetail(OrderModifyDetailBean detail) {
        // Each edit line is followed by a newline, and the trim below drops the last one. A null
        // list leaves the text empty, which setText turns into "无".
        StringBuilder content = new StringBuilder();
        if (detail.getOrderEditDtls() != null) {
            for (OrderModifyListBean.OrderEditDtlsBean dtl : detail.getOrderEditDtls()) {
                content.append(dtl.getEditContent()).append('\n');
            }
        }
        String photos = detail.getApplyImgUrl();
        setText(R.id.order_modify_detail_orderNo_tv, detail.getOrderNo());
        setText(R.id.order_modify_detail_status_tv, detail.getEditStatusValue());
        setText(R.id.order_modify_detail_time_tv, DateUtil.formatLongDate(detail.getApplyTime()));
        setText(R.id.order_modify_detail_apply_tv, detail.getApplyDeptName() + " " + detail.getApplyUserName());
        setText(R.id.order_modify_detail_reason_tv, detail.getApplyReason());
        setText(R.id.order_modify_detail_content_tv, content.toString().trim());
        setText(R.id.order_modify_detail_fee_tv, detail.getAmountGpf());
        // Only "1" counts as locked; any other value, including null, shows "否".
        setText(R.id.order_modify_detail_locked_tv, "1".equals(detail.getIsLocked()) ? "是" : "否");
        // Photo URLs are comma-separated: "a.jpg,b.jpg" gives "2张". Trailing empty parts are
        // dropped by split, so "a.jpg," gives "1张", and an empty or null value gives "0张".
        setText(R.id.order_modify_detail_photo_tv, (TextUtils.isEmpty(photos) ? 0 : photos.split(",").length) + "张");
        // The audit line appears only when there is an auditor name; otherwise the empty string
        // becomes "无" in setText.
        setText(R.id.order_modify_detail_audit_tv, TextUtils.isEmpty(detail.getAuditUserName()) ? "" : detail.getAuditUserName() + " " + CommonUtil.judgmentTxtValue(detail.getEditRemark()));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "无" : text);
    }
}
