/*
 * Row adapter for a list of server address strings. It marks the row equal to Config.ip as the
 * current one and exposes confirm, update and delete buttons as child-click targets.
 */
package com.prironor.main.modulemain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.Config;
import com.prironor.main.modulemain.R;

public class ConfigIpAdapter extends BGARecyclerViewAdapter<String> {


    public ConfigIpAdapter(RecyclerView recyclerView) {
        super(recyclerView , R.layout.main_item_url);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String item) {
        helper.setText(R.id.item_url_ip_tv , item);
        // View holders are recycled, so both branches set the colour and both visibilities. The
        // current address turns green and loses confirm and delete; every other row gets them
        // back.
        if (item.equals(Config.ip)) {
            helper.setTextColorRes(R.id.item_url_ip_tv , R.color.base_character_color_green);
            helper.setVisibility(R.id.item_url_confirm_btn , View.GONE);
            helper.setVisibility(R.id.item_url_delete_btn , View.GONE);
        } else {
            helper.setTextColorRes(R.id.item_url_ip_tv , R.color.base_character_color_black);
            helper.setVisibility(R.id.item_url_confirm_btn , View.VISIBLE);
            helper.setVisibility(R.id.item_url_delete_btn , View.VISIBLE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Clicks on these three ids go to whatever item-child-click listener the owner sets on
        // this adapter. The update button is never hidden, so it stays available on the current
        // row too.
        helper.setItemChildClickListener(R.id.item_url_confirm_btn);
        helper.setItemChildClickListener(R.id.item_url_update_btn);
        helper.setItemChildClickListener(R.id.item_url_delete_btn);
    }
}
