/*
 * Shows the arrival voyages page by page, filtered by the typed load place name and the chosen
 * status, and leaves the network work to the presenter. The presenter reads its query back through
 * getArriveVoyageList and the row being acted on through getSelectVoyage, then answers through
 * showVoyageLoadList, setViewLoadDeptName, intentScanVoyage and endRefreshing. Search, pull-down
 * refresh, load-more, onResume and showVoyageLoadList all share the paging counters. The presenter
 * starts the scanner in onResume and stops it in onPause, and each scan broadcast can look up
 * voyages by barcode. Tapping a row opens ArriveSignActivity for it, and the row buttons confirm
 * or unseal it.
 */
package com.prironor.main.modulearrivemanage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.adapter.ArriveVoyageListAdapter;
import com.prironor.main.modulearrivemanage.contract.ArriveVoyageListContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;
import com.prironor.main.modulearrivemanage.presenter.ArriveVoyageListPresenter;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;

import java.util.List;

@Route(path = "/arriveVoyage/ArriveVoyageListActivity")
public class ArriveVoyageListActivity extends BaseActivity<ArriveVoyageListPresenter>
        implements ArriveVoyageListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ArriveVoyageListAdapter mAdapter;
    private ImageView mSearchIv;
    private AutoCompleteTextView mLoadDeptNameAutv;
    private Spinner mVoyageStatusValueSpn;
    private BGARefreshLayout mVoyageListRefreshLayout;

    /**
     * Page to request next: search, refresh and onResume reset it to 1, load-more adds one, and
     * showVoyageLoadList uses it to choose between replacing and appending rows.
     */
    private int mPageNum = 1;
    private int mTotal = 0; //列表总数
    /**
     * Compared with mTotal in onBGARefreshLayoutBeginLoadingMore to decide whether another page
     * exists.
     */
    private int mTotalLocal = 0; // 已经加载的数量
    /**
     * Set from the tapped row before the presenter is called, because the presenter reads it back
     * through getSelectVoyage.
     */
    private ArriveVoyageBean mSelectVoyageBean;
    private ScanManager mScanManager;

    @Override
    protected void initPresenter() {
        // The scan manager is created first because the presenter takes it and scanFinishReceiver
        // reads the barcode from this same instance.
        mScanManager = new ScanManager();
        mPresenter = new ArriveVoyageListPresenter(this, mScanManager, scanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_arrive_voyage_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("车次列表");
        setToolbarOptionTv("入库扫描");
        mSearchIv = findViewById(R.id.arriveVoyageList_search_iv);
        mLoadDeptNameAutv = findViewById(R.id.arriveVoyageList_loadDeptName_autv);
        mVoyageStatusValueSpn = findViewById(R.id.arriveVoyageList_voyageStatusValue_spn);

        RecyclerView voyageListRv = findViewById(R.id.arriveVoyageList_voyageList_rv);
        voyageListRv.addItemDecoration(
                new MyDividerDecoration(getContext(), 10,
                getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mVoyageListRefreshLayout = findViewById(R.id.arriveVoyageList_voyageList_refreshLayout);
        voyageListRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mVoyageListRefreshLayout.setDelegate(this);
        // The true argument turns on the pull-up loading-more footer, which drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mVoyageListRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new ArriveVoyageListAdapter(voyageListRv);
        voyageListRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mToolbarOptionTv.setOnClickListener(view -> {
            if(ViewUtil.isFastClick()) return;
            Intent intent = new Intent(getContext(), ArriveSignActivity.class);
            startActivity(intent);
        });
        mLoadDeptNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit asks the presenter for matching place names, which come back through
                // setViewLoadDeptName as autocomplete suggestions.
                mPresenter.getLoadDeptNameByQry(mLoadDeptNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchIv.setOnClickListener(view -> {
            if(ViewUtil.isFastClick()) return;
            // A new search starts again from page 1, as refresh does.
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageList();
        });
        mAdapter.setOnItemChildClickListener((parent, view, position) -> {
            int i = view.getId();
            if (i == R.id.item_arrive_voyage_list_root_ll) {
                if(ViewUtil.isFastClick()) return;
                mSelectVoyageBean = mAdapter.getItem(position);
                // A finished voyage only gets a toast, so the sign page opens only for voyages
                // that are not yet finished.
                if (mSelectVoyageBean.getVoyageStatus().equals(VoyageStatus.FINISH.toString())) {
                    ToastUtil.showToast("该车次已卸货完成");
                    return;
                }
                Intent intent = new Intent(getContext(), ArriveSignActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ArriveVoyageBean.class.getName(), mSelectVoyageBean);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (i == R.id.item_arrive_voyage_list_arriveConfirm_btn) {
                if(ViewUtil.isFastClick()) return;
                mSelectVoyageBean = mAdapter.getItem(position);
                // mSelectVoyageBean is assigned just above because the presenter takes the target
                // voyage from getSelectVoyage rather than from a parameter.
                mPresenter.arriveVoyageConfirm();

            } else if (i == R.id.item_arrive_voyage_list_arriveUnSeal_btn) {
                if(ViewUtil.isFastClick()) return;
                mSelectVoyageBean = mAdapter.getItem(position);
                mPresenter.unSealArriveVoyage();
            }
        });
    }

    @Override
    public ArriveVoyageListParm getArriveVoyageList() {
        ArriveVoyageListParm parm = new ArriveVoyageListParm();
        parm.setLoadPlaceName(mLoadDeptNameAutv.getText().toString());
        // With a page size of 20 and a total of 45, pages 1, 2 and 3 bring 20, 20 and 5 rows, so
        // mTotalLocal reaches 45 and load-more stops.
        parm.setPageSize(20);
        parm.setPageNum(mPageNum);
        // The spinner's displayed text is mapped to a status value, so a status is only sent if a
        // spinner item is selected.
        parm.setVoyageStatus(VoyageStatus.getArriveVoyageStatus(
                mVoyageStatusValueSpn.getSelectedItem().toString()));
        return parm;
    }

    @Override
    public ArriveVoyageBean getSelectVoyage() {
        return mSelectVoyageBean;
    }

    @Override
    public void setViewLoadDeptName(List<String> loaDeptNameList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, loaDeptNameList);
        mLoadDeptNameAutv.setAdapter(adapter);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        mLoadDeptNameAutv.setThreshold(1);
    }

    @Override
    public void showVoyageLoadList(List<ArriveVoyageBean> list, int total) {
        // A zero total for a later page leaves both counters unchanged; page 1 always takes the
        // server's total, so with a total of 0 pull-up loading reports no more.
        if (total != 0 || mPageNum == 1) {
            mTotal = total;
            mTotalLocal = mTotalLocal + list.size();
        }
        // Page 1 replaces the rows and closes the pull-down indicator, while later pages append
        // and close the loading-more footer.
        if (mPageNum == 1) {
            mAdapter.setData(list);
            mVoyageListRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(list);
            mVoyageListRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Both indicators are closed because this view cannot tell whether the finished request
        // came from refresh or from load-more.
        mVoyageListRefreshLayout.endRefreshing();
        mVoyageListRefreshLayout.endLoadingMore();
    }

    @Override
    public void intentScanVoyage(List<ArriveVoyageBean> arriveVoyageList) {
        // A scan that matches exactly one voyage opens its sign page directly. Zero or several
        // matches replace the shown rows without touching the paging counters.
        if (arriveVoyageList.size() == 1) {
            ArriveVoyageBean voyageBean = arriveVoyageList.get(0);
            Intent intent = new Intent(getContext(), ArriveSignActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ArriveVoyageBean.class.getName(), voyageBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mAdapter.setData(arriveVoyageList);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // With no network the indicator is closed at once and the paging counters keep their
        // values.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageList();
        } else {
            ToastUtil.showToast("网络不可用");
            mVoyageListRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With mTotal 45 and 40 rows loaded, page 3 is requested and true keeps the footer
        // spinning. Once 45 are loaded, a toast appears and false ends loading.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getVoyageList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts the scanner and reloads from page 1, so the list is fetched again
        // after returning from another screen.
        mPresenter.startScan();
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startScan in onResume, so scans are only handled while this screen is in the
        // foreground.
        mPresenter.endScan();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter gets the key event first, and the default handling runs only when it
        // returns false.
        boolean flag = mPresenter.onKeyDown(keyCode, event);
        if (flag) {
            return flag;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdapter != null){
            mAdapter.clear();
        }
        if(mPresenter != null){
            mPresenter =null;
        }
    }

    /**
     * Handles the scan-finished broadcast by reading the barcode from mScanManager and branching
     * on the type code from BarcodeType. Codes 1 and 2 only show a toast, codes 3 and 4 start a
     * presenter lookup, and any other code is ignored.
     */
    BroadcastReceiver scanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String barcode = mScanManager.getScanResult();
            switch (BarcodeType.barcodeType(barcode)) {
                case 1:
                case 2:
                    ToastUtil.showToast("请到[到货入库]页面扫描配载");
                    break;
                case 3:
                    // Clearing the filter also fires the TextWatcher, which sends a place-name
                    // query with an empty string.
                    mLoadDeptNameAutv.setText("");
                    mPresenter.selectVoyageByTransportNo(barcode);
                    break;
                case 4:
                    mLoadDeptNameAutv.setText("");
                    mPresenter.selectTruckByUniqueMark(barcode);
                    break;
                default:
                    break;
            }
        }
    };
}
