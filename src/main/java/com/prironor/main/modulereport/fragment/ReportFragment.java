/*
 * Shows the report menus the user may open as a four-column grid and opens ReportActivity for the
 * one tapped. The menu list is requested once through ReportFragmentPresenter, which hands it back
 * via showReportNameList. The fragment then keeps the list both as the adapter's data and as the
 * guard that stops loadFragment from fetching again.
 */
package com.prironor.main.modulereport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.modulereport.adapter.ReportFragmentMenuAdapter;
import com.prironor.main.modulereport.contract.ReportFragmentContract;
import com.prironor.main.modulereport.presenter.ReportFragmentPresenter;
import com.prironor.main.modulereport.reportbean.ReportMenuBean;

import java.util.List;

public class ReportFragment extends BaseFragment
        implements ReportFragmentContract.View{

    private ReportFragmentContract.Presenter mPresenter;

    private RecyclerView mReportMenuRv;

    /**
     * Null until the presenter delivers a result; a non-null value, even an empty list, blocks
     * further fetches in loadFragment.
     */
    private List<ReportMenuBean> mReportMenuBeans;

    private boolean isLoad;//是否已开启加载

    /**
     * @Description 初始化
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_fragment_main_report,container,false);
        // Set before loadFragment so its guard can pass on this first call.
        isLoad = true;//开启加载
        loadFragment();
        return view;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReportFragmentPresenter(this);
    }

    @Override
    protected boolean initView(View view) {
        mReportMenuRv = view.findViewById(R.id.report_fragment_recycle);
        // 创建一个GridLayoutManager对象,4代表一行有四个
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        mReportMenuRv.setLayoutManager(gridLayoutManager);
        return true;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * 加载过了就不再加载
     */
    @Override
    protected void loadFragment() {
        Log.i(ReportFragment.class.getName(), "---loadFragment");
        // All three flags must hold; if the presenter returns null, the list stays null and a
        // later call fetches again.
        if (mIsVisibility == true && isLoad==true && mReportMenuBeans==null){
            mPresenter.getReportList();
        }
    }

    @Override
    public void showReportNameList(List<ReportMenuBean> reportMenuBeans) {
        this.mReportMenuBeans = reportMenuBeans;
        // An empty or null result only shows the no-permission toast, leaving the grid without an
        // adapter.
        if (mReportMenuBeans==null || mReportMenuBeans.size()==0){
            ToastUtil.showToast("无报表权限，请联系管理员分配！");
            return;
        }
        // A fresh adapter is built on every delivery, replacing any earlier one on the grid.
        ReportFragmentMenuAdapter reportFragmentMenuAdapter = new ReportFragmentMenuAdapter(mReportMenuRv,
                R.layout.report_item_report_fragment_menu);
        mReportMenuRv.setAdapter(reportFragmentMenuAdapter);
        reportFragmentMenuAdapter.setData(mReportMenuBeans);
        reportFragmentMenuAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                Intent intent = new Intent(getContext(), ReportActivity.class);
                // The tapped position indexes the same stored list, so menu item i passes its own
                // name as the REPORT_TYPE extra.
                intent.putExtra("REPORT_TYPE",
                        mReportMenuBeans.get(i).getName());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
