/*
 * Binds one permitted home menu item, an icon and a name, into a cell of a category's nested grid,
 * and registers the whole cell for child clicks that MainHomeAdapter relays outward.
 */
package com.prironor.main.modulemain.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.entity.HomeMenuChildBean;

import java.util.List;

public class MainHomeChildAdapter extends BGARecyclerViewAdapter<HomeMenuChildBean> {
    private List<HomeMenuPerissionBean> mMenuPerissionBeanList;

    public MainHomeChildAdapter(RecyclerView recyclerView, List<HomeMenuPerissionBean> menuPerissionBeanList) {
        super(recyclerView , R.layout.main_item_home_category_child);
        mMenuPerissionBeanList = menuPerissionBeanList;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeMenuChildBean model) {
        // getMenuChildIcon() is used directly as a drawable resource id.
        helper.setImageResource(R.id.home_menu_child_icon_iv , model.getMenuChildIcon())
                .setText(R.id.home_menu_child_name_tv, model.getName());
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registering the whole cell layout means a tap anywhere in the cell reaches the listener
        // MainHomeAdapter attaches.
        helper.setItemChildClickListener(R.id.home_menu_child_layout);
    }
}
