/*
 * Binds order bar-code entries to rows showing the bar number, current department and sign status,
 * colours the status red or green by its text, and forwards long presses on a row as item child
 * long clicks.
 */
package com.prironor.main.modulearrivemanage.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;

public class SignOrderBarNoAdapter extends BGARecyclerViewAdapter<SignOrderBarNoBean> {

    public SignOrderBarNoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.arrive_voyage_item_sign_orderbarno);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Only long clicks are registered, on the root layout, so short taps raise no item child
        // event here.
        helper.setItemChildLongClickListener(R.id.item_sign_orderBarNo_root_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignOrderBarNoBean model) {
        helper.setText(R.id.item_sign_orderBarNo_orderBarNo_tv, model.getOrderBarNo());
        helper.setText(R.id.item_sign_orderBarNo_currentDeptName_tv, model.getCurrentDeptName());
        helper.setText(R.id.item_sign_orderBarNo_signStatus_tv, model.getIsArrivedValue());

        Resources resources = X.app().getResources();
        // 未签收 显示红色
        if ("\u672a\u7b7e\u6536".equals(model.getIsArrivedValue())) {
            helper.setTextColor(R.id.item_sign_orderBarNo_signStatus_tv, resources.getColor(R.color.base_character_color_red));
        } else {
            helper.setTextColor(R.id.item_sign_orderBarNo_signStatus_tv, resources.getColor(R.color.base_character_color_green));
        }
    }
}
