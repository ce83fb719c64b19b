/*
 * Home screen category list. Each row is a menu category whose children are filtered against the
 * permission list set through setMenuPerissionBeanList. A category with no permitted child is
 * hidden; otherwise a nested four-column grid is filled by a MainHomeChildAdapter. Clicks on a
 * child are relayed to the owner's ChildItemClickListener along with the category position.
 */
package com.prironor.main.modulemain.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.entity.HomeMenuBean;
import com.prironor.main.modulemain.entity.HomeMenuChildBean;

import java.util.ArrayList;
import java.util.List;

public class MainHomeAdapter extends BGARecyclerViewAdapter<HomeMenuBean> {
    private MainHomeAdapter.ChildItemClickListener mChildItemClickListener;
    /**
     * Must be set before any row is bound; fillData iterates it without a null check.
     */
    private List<HomeMenuPerissionBean> mMenuPermissionBeanList;

    public void setMenuPerissionBeanList(List<HomeMenuPerissionBean> MenuPermissionBeanList) {
        mMenuPermissionBeanList = MenuPermissionBeanList;
    }

    public MainHomeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.main_item_home_category);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeMenuBean model) {

        List<HomeMenuChildBean> childBeanList = new ArrayList<>();
        // Keeps a child for each permission whose code equals the child's code, in child order.
        // For example, children A, B, C with permissions C, B give [B, C]. A permission code
        // listed twice adds the child twice.
        for (int i = 0; i < model.getMenuChildBeanList().size(); i++) {
            for (int j = 0; j < mMenuPermissionBeanList.size(); j++) {
                if (mMenuPermissionBeanList.get(j).getPermissionCode().equals(model.getMenuChildBeanList().get(i).getCode())) {
                    childBeanList.add(model.getMenuChildBeanList().get(i));
                }
            }
        }

        if (childBeanList.size() == 0) {
            // Hides the title and detaches the nested adapter, so a recycled row shows no children
            // from another category.
            helper.setVisibility(R.id.home_menu_category_title_tv, View.GONE);
            RecyclerView emptyChildRecyclerView = helper.getConvertView().findViewById(R.id.home_menu_child_recycle);
            emptyChildRecyclerView.setAdapter(null);
        } else {
            helper.setVisibility(R.id.home_menu_category_title_tv, View.VISIBLE);
            // A new child adapter is created on every bind and shares the same permission list.
            MainHomeChildAdapter mMainHomeChildAdapter = new MainHomeChildAdapter(mRecyclerView, mMenuPermissionBeanList);
            helper.setText(R.id.home_menu_category_title_tv, model.getMenuTitle());

            // Writes the filtered list back into the model. Later binds of this row filter the
            // already-filtered list, and child positions match the grid as shown.
            model.setMenuChildBeanList(childBeanList);

            mMainHomeChildAdapter.setData(childBeanList);
            RecyclerView childRecyclerView = helper.getConvertView().findViewById(R.id.home_menu_child_recycle);
            childRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            childRecyclerView.setAdapter(mMainHomeChildAdapter);
            // The listener field is read at click time, so a click before
            // setOnChildItemClickListener would hit a null listener. The childPosition is an index
            // into the filtered list.
            mMainHomeChildAdapter.setOnItemChildClickListener((parent, childView, childPosition)
                    -> mChildItemClickListener.onChildItemClick(parent, childView, position, childPosition));
        }
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // super is not called here, so only the "more" view is registered for child clicks on a
        // category row.
        helper.setItemChildClickListener(R.id.home_menu_category_more_tv);
    }

    public void setOnChildItemClickListener(MainHomeAdapter.ChildItemClickListener childItemClickListener) {
        mChildItemClickListener = childItemClickListener;
    }

    public interface ChildItemClickListener {

        /**
         * Gives the category position together with the child's position in that category's
         * filtered list.
         */
        void onChildItemClick(ViewGroup parent, View childView, int parentPosition, int childPosition);
    }
}
