package com.prironor.main.modulenomastergoods.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prironor.main.core.Config;
import com.prironor.main.modulenomastergoods.R;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * The photos of unowned goods: a local file when the path is on the device's storage, otherwise a
 * path on the server, under its base address.
 */
public class NoMasterGoodsPicAdapter extends BGARecyclerViewAdapter<String> {

    public NoMasterGoodsPicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.nomaster_item_pic);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String path) {
        ImageView image = helper.getView(R.id.item_nomaster_pic_iv);
        Glide.with(mContext).load(path.contains("/storage") ? path : Config.getInstance().baseIp + path).asBitmap().into(image);
    }
}
