/*
 * Shows a paged list of voyages for loading, filtered by a status spinner and a discharge place
 * text field, and opens the loading screen for a chosen voyage. The activity is the view side of a
 * presenter: it builds each query in getSelectVoyageByConditions, and the presenter fetches data
 * and calls back showVoyageLoadList, endRefreshing or intentScanVoyage. The fields mPageNum,
 * mTotal and mTotalLocal carry paging state between those calls. Resuming, pulling to refresh,
 * tapping the search icon and picking a suggestion each reset paging to page 1 before asking the
 * presenter. Between onResume and onPause a broadcast receiver handles scans and passes some
 * barcode kinds to the presenter for lookup.
 */
package com.prironor.main.modulevoyageload.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadListAdapter;
import com.prironor.main.modulevoyageload.contract.VoyageLoadListContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.prironor.main.modulevoyageload.presenter.VoyageLoadListPresenter;

import java.util.List;

@Route(path = "/voyageload/VoyageLoadListActivity")
public class VoyageLoadListActivity extends BaseActivity<VoyageLoadListPresenter> implements VoyageLoadListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ImageView mSearchIv;
    private Spinner mVoyageStatusSpn;
    private AutoCompleteTextView mDiscPlaceNameAutv;
    private Button mAddVoyageBtn;
    private BGARefreshLayout mVoyageListRefreshLayout;

    private VoyageLoadListAdapter mAdapter;
    private ScanManager mScanManager;

    /**
     * Page to request next; when it is 1, showVoyageLoadList replaces the list instead of
     * appending to it.
     */
    private int mPageNum = 1;
    /**
     * Total item count last reported by the server; a response that reports 0 leaves it unchanged.
     */
    private int mTotal = 0;
    /**
     * Number of items loaded so far for the current query; load more stops once this reaches
     * mTotal.
     */
    private int mTotalLocal = 0;
    /**
     * Voyage last tapped in the list; the presenter reads it through getSelectVoyageLoad.
     */
    private VoyageLoadBean mSelectVoyageLoadBean;

    @Override
    protected void initPresenter() {
        // The same ScanManager goes to the presenter and is read by mScanFinishReceiver, so both
        // work with one scan result.
        mScanManager = new ScanManager();
        mPresenter = new VoyageLoadListPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_load_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("车次列表");
        mSearchIv = findViewById(R.id.voyageLoadList_search_iv);
        mVoyageStatusSpn = findViewById(R.id.voyageLoadList_voyageStatus_spn);
        mDiscPlaceNameAutv = findViewById(R.id.voyageLoadList_discPlaceName_autv);
        mAddVoyageBtn = findViewById(R.id.voyageLoadList_addVoyage_btn);
        RecyclerView mRecyclerView = findViewById(R.id.voyageLoadList_voyageList_rv);
        mRecyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 10, getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mVoyageListRefreshLayout = findViewById(R.id.voyageLoadList_voyageList_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVoyageListRefreshLayout.setDelegate(this);
        // The second argument turns on the library's load-more footer, which drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder mViewHolder = new BGANormalRefreshViewHolder(this, true);
        mVoyageListRefreshLayout.setRefreshViewHolder(mViewHolder);
        mViewHolder.setLoadingMoreText("加载中....");
        PermissionAccess mPermission = new PermissionAccess(getContext());
        // The adapter receives whether the user may delete voyages; the add button below is shown
        // only with the new-voyage permission.
        mAdapter = new VoyageLoadListAdapter(mRecyclerView, mPermission.hasPermissionByCode(MenuPressionStatus.TRAIN_DELETE.toString()));
        mRecyclerView.setAdapter(mAdapter);
        if (mPermission.hasPermissionByCode(MenuPressionStatus.NEW_TRAIN_NUMBER.toString())) {
            mAddVoyageBtn.setVisibility(View.VISIBLE);
        } else {
            mAddVoyageBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mDiscPlaceNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change asks the presenter for matching discharge place names, which
                // come back through setViewDiscDeptName.
                mPresenter.getDiscDeptNameByQry(mDiscPlaceNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchIv.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // A new search starts again from page 1, as refresh does.
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageLoadList();
        });
        mAddVoyageBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getContext(), VoyageAddActivity.class);
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((ViewGroup parent, View chileView, int position) -> {
            // library module R.id values are not constants, so no switch here
            int viewId = chileView.getId();
            if (viewId == R.id.item_voyage_load_list_root_ll) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mSelectVoyageLoadBean = mAdapter.getItem(position);
                // Only voyages in PLANN or STOWAGE status can be opened for loading; any other
                // status shows a toast instead.
                if (mSelectVoyageLoadBean.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) || mSelectVoyageLoadBean.getVoyageStatus().equals(VoyageStatus.STOWAGE.toString())) {
                    Intent intent = new Intent(getContext(), VoyageLoadingActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras use class names as keys: the SelectVoyageByConditions key holds
                    // only the current discharge place text, and the VoyageLoadBean key holds the
                    // voyage itself.
                    bundle.putString(SelectVoyageByConditions.class.getName(), mDiscPlaceNameAutv.getText().toString());
                    bundle.putSerializable(VoyageLoadBean.class.getName(), mSelectVoyageLoadBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("车次已发车，不可继续配载");
                }
            } else if (viewId == R.id.item_voyage_load_list_delete_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The voyage is stored before the dialog opens, so that after confirmation
                // deleteVoyageLoad can get it through getSelectVoyageLoad.
                mSelectVoyageLoadBean = mAdapter.getItem(position);
                DialogUtil.createMessageDialog(getContext(), "请确认是否删除本次车次计划?", "删除", "取消", new CallbackMsg() {
                    @Override
                    public void confirmClick() {
                        DialogUtil.dismissDialog();
                        mPresenter.deleteVoyageLoad();
                    }

                    @Override
                    public void cancelClick() {
                        DialogUtil.dismissDialog();
                    }
                });
            }
        });
    }

    @Override
    public SelectVoyageByConditions getSelectVoyageByConditions() {
        SelectVoyageByConditions selectVoyageByConditions = new SelectVoyageByConditions();
        selectVoyageByConditions.setDiscPlaceName(mDiscPlaceNameAutv.getText().toString());
        selectVoyageByConditions.setPageNum(mPageNum);
        // Pages hold 20 items; with a total of 45, pages 1, 2 and 3 bring 20, 20 and 5 items.
        selectVoyageByConditions.setPageSize(20);
        // The spinner's display text is mapped to a status value by
        // VoyageStatus.getLoadVoyageStatus.
        selectVoyageByConditions.setVoyageStatus(VoyageStatus.getLoadVoyageStatus(mVoyageStatusSpn.getSelectedItem().toString()));
        return selectVoyageByConditions;
    }

    @Override
    public VoyageLoadBean getSelectVoyageLoad() {
        return mSelectVoyageLoadBean;
    }

    @Override
    public void setViewDiscDeptName(List<String> deptList) {
        // Each result replaces the suggestion adapter; a threshold of 1 shows the dropdown after
        // one typed character.
        mDiscPlaceNameAutv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, deptList));
        mDiscPlaceNameAutv.setThreshold(1);
        // Picking a suggestion restarts the search from page 1 with the chosen name in the field.
        mDiscPlaceNameAutv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTotalLocal = 0;
                mPageNum = 1;
                mPresenter.getVoyageLoadList();
            }
        });
    }

    @Override
    public void showVoyageLoadList(List<VoyageLoadBean> voyageLoadBeans, int total) {
        // A total of 0 leaves both counters unchanged. Example: a total of 45 gives mTotalLocal
        // 20, then 40, then 45, after which load more stops.
        if (total != 0) {
            mTotal = total;
            mTotalLocal += voyageLoadBeans.size();
        }
        // Page 1 replaces the list and ends the pull-down animation; later pages append their
        // items and end the footer animation.
        if (mPageNum == 1) {
            mAdapter.setData(voyageLoadBeans);
            mVoyageListRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(voyageLoadBeans);
            mVoyageListRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Both animations are ended, so this works whichever kind of request was running.
        mVoyageListRefreshLayout.endRefreshing();
        mVoyageListRefreshLayout.endLoadingMore();
    }

    @Override
    public void intentScanVoyage(List<VoyageLoadBean> scanResultList) {
        // Exactly one match opens the loading screen directly if its status is PLANN or STOWAGE,
        // and otherwise nothing happens; zero or several matches replace the shown list.
        if (scanResultList.size() == 1) {
            VoyageLoadBean resultVoyageLoad = scanResultList.get(0);
            if (resultVoyageLoad.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) || resultVoyageLoad.getVoyageStatus().equals(VoyageStatus.STOWAGE.toString())) {
                Intent intent = new Intent(getContext(), VoyageLoadingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(SelectVoyageByConditions.class.getName(), mDiscPlaceNameAutv.getText().toString());
                bundle.putSerializable(VoyageLoadBean.class.getName(), resultVoyageLoad);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            // The paging counters are not changed here.
            mAdapter.setData(scanResultList);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout mBGARefreshLayout) {
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageLoadList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout mBGARefreshLayout) {
        if (mTotalLocal < mTotal) {
            mPageNum = mPageNum + 1;
            mPresenter.getVoyageLoadList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the screen is in front, and the list reloads from page 1 every
        // time the activity resumes, including on return from the add or loading screens.
        mPresenter.startScan();
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageLoadList();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scanning so this screen does not handle scans while another screen is in front.
        mPresenter.endScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Clears the adapter's data before the presenter reference is dropped.
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    /******************************************
     ************扫码监听BroadcastReceiver*********
     *****************************************/
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取扫码结果
            String scanResult = mScanManager.getScanResult();
            // The scan text is sorted by BarcodeType.barcodeType: kinds 1 and 2 only show a toast
            // pointing to another page, kind 3 looks up a voyage by transport number, kind 4 looks
            // up a truck by unique mark, and any other value is ignored.
            switch (BarcodeType.barcodeType(scanResult)) {
                case 1:
                case 2:
                    ToastUtil.showToast("请到[发车确认]页面扫描配载");
                    break;
                case 3:
                    // Clearing the field also fires the text watcher, which asks for suggestions
                    // for an empty query. It leaves the discharge place empty in later queries and
                    // in the extras passed to the loading screen.
                    mDiscPlaceNameAutv.setText("");
                    mPresenter.selectVoyageByTransportNo(scanResult);
                    break;
                case 4:
                    mDiscPlaceNameAutv.setText("");
                    mPresenter.selectTruckByUniqueMark(scanResult);
                    break;
                default:
                    break;
            }
        }
    };
}
