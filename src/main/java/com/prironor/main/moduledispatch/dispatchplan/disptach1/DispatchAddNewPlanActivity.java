/*
 * Screen for creating a delivery task. initView calls loadChoices, and four independent responses
 * fill the order list, truck spinner, driver spinner and deliverer list. Each set of rows is kept
 * in a list field whose positions match the widget's rows. Choosing a truck selects that truck's
 * driver in the driver spinner. The confirm button turns the checked and selected positions back
 * into ids, sends them as one parameter map, and afterCreate closes the screen.
 */
package com.prironor.main.moduledispatch.dispatchplan.disptach1;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.DispatcherBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * New delivery plan (新建派车计划): the orders waiting for delivery, a truck (which brings its
 * driver), the driver and the deliverers are chosen; the server makes the delivery task of them.
 */
public class DispatchAddNewPlanActivity extends BaseActivity<DispatchAddNewPlanPresenter> implements DispatchAddNewPlanContract.View {

    private ListView mOrdersLv, mDeliverersLv;
    private Spinner mTruckSpn, mDriverSpn;
    /**
     * Each list is replaced by the presenter's rows, and index i here is row i in the matching
     * widget; the confirm handler relies on this to map positions to ids.
     */
    private List<WaitDispatchListBean> mOrders = new ArrayList<>();
    private List<TruckBean> mTrucks = new ArrayList<>();
    private List<DriverBean> mDrivers = new ArrayList<>();
    private List<DispatcherBean> mDeliverers = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new DispatchAddNewPlanPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_add_new_plan;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新建派车计划");
        mOrdersLv = findViewById(R.id.dispatch_addPlan_orders_lv);
        mDeliverersLv = findViewById(R.id.dispatch_addPlan_deliverers_lv);
        mTruckSpn = findViewById(R.id.dispatch_addPlan_truck_spn);
        mDriverSpn = findViewById(R.id.dispatch_addPlan_driver_spn);
        mPresenter.loadChoices();
    }

    @Override
    protected void initEvent() {
        mTruckSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pickDriverOfTruck();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.dispatch_addPlan_confirm_btn).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            List<String> orderIds = new ArrayList<>(), deliveryerIds = new ArrayList<>();
            // Checked positions come back in ascending key order, so ids are joined in list order.
            // For example, rows 0 and 2 checked give "id0,id2", and nothing checked gives an empty
            // string.
            for (int i : checked(mOrdersLv)) {
                orderIds.add(mOrders.get(i).getOrderId());
            }
            for (int i : checked(mDeliverersLv)) {
                deliveryerIds.add(mDeliverers.get(i).getDeliveryerId());
            }
            params.put("orderIds", TextUtils.join(",", orderIds));
            params.put("deliveryerIds", TextUtils.join(",", deliveryerIds));
            // getSelectedItemPosition returns -1 when a spinner has no items, and an empty string
            // is then sent instead of indexing the list.
            int truck = mTruckSpn.getSelectedItemPosition(), driver = mDriverSpn.getSelectedItemPosition();
            params.put("truckCode", truck < 0 ? "" : mTrucks.get(truck).getTruckCode());
            params.put("driverId", driver < 0 ? "" : mDrivers.get(driver).getDriverId());
            mPresenter.createDeliveryerTask(params);
        });
    }

    /** The truck's own driver is chosen with it; another may be picked after. */
    private void pickDriverOfTruck() {
        // Runs both when a truck is selected and after the drivers arrive, because the two
        // responses may come in either order. With no truck selected (-1) the loop does not run.
        // Every matching driver is selected in turn, so with duplicate ids the last match stays.
        int truck = mTruckSpn.getSelectedItemPosition();
        for (int i = 0; truck >= 0 && i < mDrivers.size(); i++) {
            if (mDrivers.get(i).getDriverId().equals(mTrucks.get(truck).getDriverId())) {
                mDriverSpn.setSelection(i);
            }
        }
    }

    private static List<Integer> checked(ListView listView) {
        List<Integer> positions = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // getCheckedItemPositions can return null, and its entries can hold false for rows that
        // were unchecked again, so only true values count.
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                positions.add(checked.keyAt(i));
            }
        }
        return positions;
    }

    private void show(ListView listView, List<String> labels) {
        // simple_list_item_multiple_choice draws a check box on each row; the checked state itself
        // is read back from the ListView in checked.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
    }

    @Override
    public void showOrders(List<WaitDispatchListBean> orders) {
        mOrders = orders;
        List<String> labels = new ArrayList<>();
        for (WaitDispatchListBean o : orders) {
            // The label is the order number, consignee, and quantity with the package text
            // attached, followed by the delivery address on a second line.
            labels.add(o.getOrderNo() + "  " + o.getConsignee() + "  " + o.getTotalQty() + o.getItemPkg() + "\n" + o.getDeliveryAddress());
        }
        show(mOrdersLv, labels);
    }

    @Override
    public void showTrucks(List<TruckBean> trucks) {
        mTrucks = trucks;
        List<String> labels = new ArrayList<>();
        for (TruckBean t : trucks) {
            labels.add(t.getTruckCode() + "  " + t.getTruckTypeName());
        }
        mTruckSpn.setAdapter(new ArrayAdapter<>(this, R.layout.core_item_spinner, labels));
    }

    @Override
    public void showDrivers(List<DriverBean> drivers) {
        mDrivers = drivers;
        List<String> labels = new ArrayList<>();
        for (DriverBean d : drivers) {
            labels.add(d.getDriverName() + "  " + d.getDriverMobile());
        }
        mDriverSpn.setAdapter(new ArrayAdapter<>(this, R.layout.core_item_spinner, labels));
        // If the trucks were shown first, this selects the current truck's driver now that the
        // driver list exists.
        pickDriverOfTruck();
    }

    @Override
    public void showDeliverers(List<DispatcherBean> deliverers) {
        mDeliverers = deliverers;
        List<String> labels = new ArrayList<>();
        for (DispatcherBean d : deliverers) {
            labels.add(d.getDeliveryerName() + "  " + d.getDeliveryerMobile());
        }
        show(mDeliverersLv, labels);
    }

    @Override
    public void afterCreate() {
        ToastUtil.showToast("创建成功");
        // The screen closes after the success toast, and no result is passed back.
        finish();
    }
}
