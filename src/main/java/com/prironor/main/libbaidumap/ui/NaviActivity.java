package com.prironor.main.libbaidumap.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.prironor.main.libbaidumap.utils.NaviSetting;

import java.io.Serializable;

/**
 * Hosts the navigation for the route that NaviSetting.routePlanToNavi planned. The start and end
 * nodes come as Serializable extras; without both there is nothing to navigate and the screen
 * closes.
 */
public class NaviActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable start = getIntent().getSerializableExtra(NaviSetting.START_NAVI);
        Serializable end = getIntent().getSerializableExtra(NaviSetting.END_NAVI);
        if (start == null || end == null) {
            finish();
            return;
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("导航中");
        setContentView(view);
    }
}
