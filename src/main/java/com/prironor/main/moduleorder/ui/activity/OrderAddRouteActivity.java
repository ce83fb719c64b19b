/*
 * Adds a tracking (route) entry either to a whole order (flag "1") or to one of its sub-orders
 * (flag "2"), and shows the sub-order picker only in the second case. initView reads the order
 * number, id and item count from the intent and fills the spinner with generated sub-order
 * numbers. initEvent wires up the public switch, the spinner and the save button, which hands off
 * to the presenter's addOrderRoure. The listeners update mOrderNo and isPublic, and
 * getOrderAddRouteParam reads them to build the request.
 */
package com.prironor.main.moduleorder.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.contract.OrderAddRouteContract;
import com.prironor.main.moduleorder.entity.param.OrderAddRouteParam;
import com.prironor.main.moduleorder.presenter.OrderAddRoutePresenter;
import com.prironor.main.moduleorder.utils.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：添加运单路由
 */
public class OrderAddRouteActivity extends BaseActivity<OrderAddRoutePresenter>
        implements OrderAddRouteContract.View {

    /**
     * Compared with ORDER and SUBUNIT to pick the title and spinner visibility; any other value
     * leaves both unchanged.
     */
    private String mFlag;
    /**
     * Starts as the intent's order number and is the prefix for sub-order numbers. A spinner
     * selection later replaces it with the chosen sub-order number, or with an empty string, and
     * it becomes the route's event number.
     */
    private String mOrderNo;
    private String mOrderId;
    /**
     * Item count as text; getSubunitOrderNo needs it to parse as an integer.
     */
    private String mItemQty;
    private String ORDER = "1";
    private String SUBUNIT = "2";
    /**
     * Holds "1" or "0" from the switch, starting at "1".
     */
    private String isPublic = "1";

    private RelativeLayout mOrderAddRouteRel;
    private EditText mOrderAddRouteContentEdt;
    private Button mOrderAddRouteSaveBtn;
    private TextView mOrderAddRouteOrderNoTv;
    private SwitchButton mOrderAddRouteSwich;
    private Spinner mOrderAddRouteSubuntiSpin;
    private List<String> mList;

    @Override
    protected void initPresenter() {
        mPresenter = new OrderAddRoutePresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_add_routte;
    }

    @Override
    protected void initView() {
        mFlag = getIntent().getStringExtra("flag");
        mOrderNo = getIntent().getStringExtra("orderNo");
        mItemQty = getIntent().getStringExtra("orderCount");
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderAddRouteOrderNoTv = (TextView) findViewById(R.id.order_add_route_orderNo_tv);
        mOrderAddRouteRel = (RelativeLayout) findViewById(R.id.order_add_route_subunit_rel);
        mOrderAddRouteSubuntiSpin = (Spinner) findViewById(R.id.order_add_route_subunit_spin);
        mOrderAddRouteSwich = (SwitchButton) findViewById(R.id.order_add_route_ispublic_swich);
        mOrderAddRouteContentEdt = (EditText) findViewById(R.id.order_add_route_content_edt);
        mOrderAddRouteSaveBtn = (Button) findViewById(R.id.order_add_route_save_btn);

        if (ORDER.equals(mFlag)) {
            mToolbarTitle.setText(R.string.order_route_add_order_route);
            mOrderAddRouteRel.setVisibility(View.GONE);
        } else if (SUBUNIT.equals(mFlag)) {
            mToolbarTitle.setText(R.string.order_route_add_subunit_route);
            mOrderAddRouteRel.setVisibility(View.VISIBLE);

        }
        mOrderAddRouteOrderNoTv.setText(mOrderNo);
        ArrayAdapter adapter = new ArrayAdapter(OrderAddRouteActivity.this,
                android.R.layout.simple_spinner_item, getSubunitOrderNo());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOrderAddRouteSubuntiSpin.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

        mOrderAddRouteSwich.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isPublic = "1";
                } else {
                    isPublic = "0";
                }
            }
        });

        mOrderAddRouteSubuntiSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the prompt entry, so it clears mOrderNo instead of using the prompt
                // text.
                if (position == 0) {
                    mOrderNo = "";
                } else {
                    // mList is the same list the adapter shows, so spinner positions match list
                    // indexes.
                    mOrderNo = mList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mOrderAddRouteSaveBtn.setOnClickListener(view -> mPresenter.addOrderRoure());
    }

    /**
     * 功能描述：生成子单号列表
     *
     */
    private List<String> getSubunitOrderNo(){
        List<String> list = new ArrayList<>();
        list.add("请选择子单");
        // Pads the index to three digits after the order number: with order number ORD and count
        // 12, the entries are ORD001 to ORD012, and from 100 up the index is appended as is, e.g.
        // ORD100. A count of 0 leaves only the prompt, and a null or non-numeric count makes
        // Integer.valueOf throw NumberFormatException.
        for (int i = 1;i <= Integer.valueOf(mItemQty);i++){
            if (i >= 10 && i < 100) {
                list.add(mOrderNo+"0"+i);
            }else if (i >= 100){
                list.add(mOrderNo+""+i);
            }else {
                list.add(mOrderNo+"00"+i);
            }

        }
        // Kept so the selection listener can map a position back to its sub-order number.
        mList = list;
        return list;
    }

    @Override
    public void showOrderAddRoute() {
        ToastUtil.showToast("添加成功");
    }

    @Override
    public OrderAddRouteParam getOrderAddRouteParam() {
        // Builds the request from the current screen state. mOrderNo goes in as the event number:
        // the intent value, the chosen sub-order or an empty string, depending on the spinner. The
        // typed text is the log, the current time from DateUtil is the node, the switch value sets
        // publicity and the intent order id is the event id.
        OrderAddRouteParam addRouteParam = new OrderAddRouteParam();
        addRouteParam.setEventNo(mOrderNo);
        addRouteParam.setEventLog(mOrderAddRouteContentEdt.getText().toString());
        addRouteParam.setEventNode(String.valueOf(DateUtil.getCurrentTimeUnix()));
        addRouteParam.setAllowPublic(isPublic);
        addRouteParam.setEventId(mOrderId);
        return addRouteParam;
    }
}
