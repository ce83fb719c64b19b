/*
 * Runs a location client while the screen is open and fills the address box from a location fix,
 * but only while the box is empty. When the confirm button is pressed, it returns the trimmed
 * text. initView builds and starts the client, initEvent wires the button, and onDestroy stops the
 * client and drops it.
 */
package com.prironor.main.libbaidumap.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.libbaidumap.R;

/**
 * Picks a place: the address box starts with the current location's city and description, the
 * user may change it, and "确定" hands it back as the result extra "DetailedAddress".
 */
@Route(path = "/map/LocationActivity")
public class LocationActivity extends BaseActivity {

    private EditText mAddressEt;
    private LocationClient mLocationClient;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.map_activity_location;
    }

    @Override
    protected void initView() {
        setToolbarTitle("选择位置");
        mAddressEt = findViewById(R.id.map_location_address_et);
        // The client is kept in a field so onDestroy can stop it. Both the address and the
        // location description are requested because the listener reads the city and the
        // description.
        LocationClient client = new LocationClient(this);
        mLocationClient = client;
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        client.setLocOption(option);
        // The listener hops to the UI thread before touching the EditText. It writes only into an
        // empty box, so later fixes never overwrite what the user typed. A null city or
        // description becomes empty text, so a null city with description X fills in just X.
        client.registerNotifyLocationListener(location -> runOnUiThread(() -> {
            if (TextUtils.isEmpty(mAddressEt.getText())) {
                mAddressEt.setText(TextUtils.concat(location.getCity() == null ? "" : location.getCity(),
                        location.getLocationDescribe() == null ? "" : location.getLocationDescribe()));
            }
        }));
        client.start();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.map_location_confirm_btn).setOnClickListener(v -> {
            // Trimming makes a box of only spaces count as empty, so it shows the toast and the
            // screen stays open.
            String address = mAddressEt.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showToast("请输入地址");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("DetailedAddress", address));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
