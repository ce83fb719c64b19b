/*
 * initView reads the waybill number and builds the event list adapter, and initEventAndData wires
 * the two add buttons and the sub-unit spinner. When the presenter's answer reaches
 * showOrderRoute, the method stores it in mRoute, rebuilds the spinner from the item count and
 * fills the list. The state shared by these methods is mRoute: spinner position 0 redisplays its
 * events, the other positions fetch one sub-unit's events through GetChildOrderRouteUtil, and
 * addRoute does nothing until it is set.
 */
package com.prironor.main.moduleorder.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prironor.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.contract.OrderRouteContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.bean.OrderMainRouteBean;
import com.prironor.main.moduleorder.presenter.OrderRoutePresenter;
import com.prironor.main.moduleorder.ui.activity.OrderAddRouteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The route tab of one waybill (number in the arguments under OrderBean's class name): its events,
 * newest first, or those of one sub-unit chosen in the spinner; buttons add an event to the waybill
 * or to a sub-unit. The events load when the tab shows and again on return from adding one.
 */
public class OrderRouteFragment extends BaseFragment<OrderRoutePresenter> implements OrderRouteContract.View {

    /**
     * This stays null when the fragment has no arguments.
     */
    private String mOrderNo;
    /**
     * This is null until the first answer arrives; addRoute and the spinner's first entry both
     * depend on it.
     */
    private OrderMainRouteBean mRoute;
    private Spinner mSubunitSpin;
    private BaseRecyclerAdapter<OrderMainRouteBean.EventRouteListBean> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment_order_route, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderRoutePresenter(this);
    }

    @Override
    protected boolean initView(View rootView) {
        // Without arguments mOrderNo keeps null, which getOrderNo then returns to the presenter.
        if (getArguments() != null) {
            mOrderNo = getArguments().getString(OrderBean.class.getName());
        }
        mSubunitSpin = rootView.findViewById(R.id.order_route_subunit_spin);
        RecyclerView eventRcv = rootView.findViewById(R.id.order_route_event_rcv);
        eventRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<OrderMainRouteBean.EventRouteListBean>(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.order_item_order_route;
            }

            @Override
            public void bindData(BaseViewHold holder, int position) {
                OrderMainRouteBean.EventRouteListBean event = getList().get(position);
                // Each row shows the formatted event time, two spaces and the event number, with
                // the log text in a second view.
                holder.setText(R.id.item_order_route_time_tv, DateUtil.formatLongDate(event.getEventNode()) + "  " + event.getEventNo())
                        .setText(R.id.item_order_route_log_tv, event.getEventLog());
            }
        };
        eventRcv.setAdapter(mAdapter);
        return true;
    }

    @Override
    protected void initEventAndData() {
        // The flag tells OrderAddRouteActivity which button started it: "1" for the waybill
        // button, "2" for the sub-unit button.
        getView().findViewById(R.id.order_route_add_order_btn).setOnClickListener(v -> addRoute("1"));
        getView().findViewById(R.id.order_route_add_subunit_btn).setOnClickListener(v -> addRoute("2"));
        mSubunitSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "全部": it redisplays the waybill events kept in mRoute and passes
                // null before any answer has arrived.
                if (position == 0) {
                    mAdapter.notifyData(mRoute == null ? null : mRoute.getEventRouteList());
                } else {
                    // Every later entry is a sub-unit barcode; its events are fetched by that text
                    // and handed straight to the adapter's notifyData as the callback.
                    GetChildOrderRouteUtil.childOrderRouteResponse((String) parent.getItemAtPosition(position), mAdapter::notifyData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void addRoute(String flag) {
        // Until the route has loaded, taps do nothing, because the item count and order id come
        // from mRoute.
        if (mRoute == null) {
            return;
        }
        Intent intent = new Intent(getContext(), OrderAddRouteActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("orderNo", mOrderNo);
        // The item count is sent as a string, for example "3".
        intent.putExtra("orderCount", String.valueOf(mRoute.getItemQty()));
        intent.putExtra("orderId", mRoute.getOrderId());
        startActivity(intent);
    }

    @Override
    protected void loadFragment() {
        // This is the first load when the tab is shown.
        mPresenter.getOrderRoute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mInitView check keeps a resume before the views exist from loading. Hidden tabs are
        // skipped, so only the visible tab reloads, as when returning from OrderAddRouteActivity.
        if (mInitView && !isHidden()) {
            mPresenter.getOrderRoute();
        }
    }

    /** The spinner offers the whole waybill first, then each piece's barcode. */
    @Override
    public void showOrderRoute(OrderMainRouteBean route) {
        // A fresh spinner adapter replaces the old one on every answer, so the choice goes back to
        // "全部" and the list below shows the whole waybill's events.
        mRoute = route;
        List<String> subunits = new ArrayList<>();
        subunits.add("全部");
        // With itemQty 3 the entries are "全部", then the order number joined with the index-1,
        // index-2 and index-3 suffixes; spinner position i then matches piece i. With itemQty 0
        // only "全部" remains.
        for (int i = 1; i <= route.getItemQty(); i++) {
            subunits.add(mOrderNo + BarcodeType.formatOrderBarNoByIndex(i));
        }
        mSubunitSpin.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, subunits));
        mAdapter.notifyData(route.getEventRouteList());
    }

    @Override
    public String getOrderNo() {
        // OrderRoutePresenter asks for this number on every request.
        return mOrderNo;
    }
}
