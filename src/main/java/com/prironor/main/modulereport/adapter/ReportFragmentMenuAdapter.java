/*
 * Binds each ReportMenuBean to a menu item view, showing its icon resource and its name.
 */
package com.prironor.main.modulereport.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.reportbean.ReportMenuBean;

public class ReportFragmentMenuAdapter extends BGARecyclerViewAdapter<ReportMenuBean> {

    public ReportFragmentMenuAdapter(RecyclerView recyclerview, int itemLayoutId) {
        super(recyclerview, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ReportMenuBean model) {
        // Both views are looked up by id inside the item layout given to the constructor, so that
        // layout must contain both ids.
        helper.setImageResource(R.id.report_menu_child_icon_iv, model.getMenuChildIcon())
                .setText(R.id.report_menu_child_name_tv,model.getName())
        ;
    }
}
