package com.prironor.main.moduleorder.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.moduleorder.contract.OrderQueryContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.param.OrderListParam;
import com.prironor.main.moduleorder.ui.OrderListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单查询条件
 */
public class OrderQueryPresenter extends BasePresenter<OrderQueryContract.View> implements OrderQueryContract.Presenter {

    private OrderQueryContract.View mView;

    public OrderQueryPresenter(OrderQueryContract.View view) {
        this.mView = view;
    }

    /**
     * A search by shipper and dates needs a start no later than the end; a search by number has
     * blank dates. The list gets the search under OrderBean's class name.
     */
    @Override
    public void checkOrderListParam() {
        OrderListParam param = mView.getOrderListParam();
        if (!TextUtils.isEmpty(param.getOrderDateBgn()) && !TextUtils.isEmpty(param.getOrderDateEnd())
                && Long.parseLong(param.getOrderDateBgn()) > Long.parseLong(param.getOrderDateEnd())) {
            ToastUtil.showToast("开始日期不能大于结束日期");
            return;
        }
        Intent intent = new Intent(mView.getContext(), OrderListActivity.class);
        intent.putExtra(OrderBean.class.getName(), param);
        mView.getContext().startActivity(intent);
    }

    /** The cache answers null when nothing matches: the view then gets an empty list. */
    @Override
    public void getDeptNameByQry(String qry) {
        List<String> deptNames = new DepartmentAccess(mView.getContext()).queryDeptNameByQry(qry);
        mView.setViewBillDeptName(deptNames == null ? new ArrayList<>() : deptNames);
    }
}
