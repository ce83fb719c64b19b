/*
 * Builds the home tab: a RecyclerView whose header holds an auto-playing image banner and whose
 * rows are menu groups that MainHomePresenter supplies through showMenuList. An order number typed
 * into the search field, or filled in by a scan, is sent to the order-tracking route when the user
 * searches. Scans arrive in two ways. A camera ScanActivity is launched once the camera permission
 * is granted and returns its result through onActivityResult. A ScanManager broadcast is caught by
 * mScanFinishReceiver, and the presenter starts and stops that scanning in onResume and onPause.
 * Tapping a menu child navigates to the child's route.
 */
package com.prironor.main.modulemain.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.adapter.MainHomeAdapter;
import com.prironor.main.modulemain.contract.MainHomeContract;
import com.prironor.main.modulemain.entity.HomeMenuBean;
import com.prironor.main.modulemain.entity.HomeMenuChildBean;
import com.prironor.main.modulemain.presenter.MainHomePresenter;
import com.prironor.main.modulemain.utils.GlideImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.List;

public class MainHomeFragment extends BaseFragment<MainHomePresenter> implements BGAOnItemChildClickListener, MainHomeAdapter.ChildItemClickListener, MainHomeContract.View {

    private RecyclerView mHomeRecyclerView;
    private MainHomeAdapter mHomeAdapter;
    private EditText mHomeHeaderSerachEdit;
    private ScanManager mScanManager;
    private ImageView mSearchIv;
    private ImageView mScanIv;
    private ImageView mPlaceOrderIv;
    private ImageView mPaymentIv;
    private Banner mBanner;

    /**
     * Three fixed banner images, loaded through GlideImageLoader.
     */
    private String[] mStrImages = {
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1535080705,2949340836&fm=27&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1261189961,2459616582&fm=27&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1273366730,1758190087&fm=27&gp=0.jpg"
    };
    /**
     * One empty title for each of the three images.
     */
    private String[] mStrTitles = {"", "", ""};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_main_home, container, false);
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    protected void initPresenter() {
        // The ScanManager must exist before the presenter, which receives it together with
        // mScanFinishReceiver. The receiver is a field initializer, so it already exists by the
        // time this runs.
        mScanManager = new ScanManager();
        mPresenter = new MainHomePresenter(this,mScanManager, mScanFinishReceiver);
    }

    @Override
    protected boolean initView(View view) {
        // 初始化View
        mHomeRecyclerView = (RecyclerView) view.findViewById(R.id.main_home_recycle);
        mSearchIv = (ImageView) view.findViewById(R.id.homepage_search_iv);
        mHomeHeaderSerachEdit = (EditText) view.findViewById(R.id.homePage_orderNum_edit);
        mScanIv = (ImageView) view.findViewById(R.id.homepage_scan_iv);

        // Requests the menu data. The results come back in showMenuList.
        mPresenter.getMenuListData();

        mHomeAdapter = new MainHomeAdapter(mHomeRecyclerView);

        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The header is inflated with the RecyclerView as parent so it gets that parent's layout
        // params, but it is not attached; the adapter adds it as a header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_header, mHomeRecyclerView, false);
        mBanner = (Banner)header.findViewById(R.id.header_homepage_banner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(Arrays.asList(mStrImages));
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setBannerTitles(Arrays.asList(mStrTitles));
        // The banner auto-plays every 3000 ms. onStop stops the auto-play and onStart starts it
        // again.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mHomeAdapter.addHeaderView(header);
        // The RecyclerView gets the wrapping header adapter, so the banner header sits above the
        // menu rows.
        mHomeRecyclerView.setAdapter(mHomeAdapter.getHeaderAndFooterAdapter());
        return true;
    }

    @Override
    protected void initEventAndData() {

        // 搜索事件
        mHomeHeaderSerachEdit.setOnEditorActionListener((v, actionId, event) -> {
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed field text is passed as "orderNo", and an empty string is passed
                // through unchanged.
                ARouter.getInstance().build("/order/OrderTrackActivity")
                        .withString("orderNo", mHomeHeaderSerachEdit.getText().toString().trim())
                        .navigation(getActivity());
            }
            // Returning false leaves the editor action to the default handling.
            return false;
        });

        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search icon does exactly what the keyboard search key does.
                ARouter.getInstance().build("/order/OrderTrackActivity")
                        .withString("orderNo", mHomeHeaderSerachEdit.getText().toString().trim())
                        .navigation(getActivity());
            }
        });

        // 扫描事件
        mScanIv.setOnClickListener(view -> {
            // The subscription is added to compositeDisposable. If access is granted, ScanActivity
            // is started with request code 1001, which onActivityResult matches. A denial shows a
            // toast.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // 请求相机权限
            compositeDisposable.add(
                rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(getActivity(),ScanActivity.class);
                            startActivityForResult(intent,1001);
                        } else {
                            ToastUtil.showToast("相机未授权");
                        }
                    })
            );

        });

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        int id = childView.getId();
        if (id == R.id.home_menu_category_more_tv) {
        } else if (id == R.id.home_menu_child_layout) {
        }
    }

    @Override
    public void onChildItemClick(ViewGroup parent, View view, int groupPosition, int childPosition) {
        // groupPosition is used as an index into the adapter's group list, and childPosition as an
        // index into that group's child list.
        HomeMenuChildBean homeMenuChildBean = mHomeAdapter.getData().get(groupPosition).getMenuChildBeanList().get(childPosition);
        // An empty route shows a "not yet available" toast. Any other value navigates to that
        // route and passes the child's code as "code".
        if(!"".equals(homeMenuChildBean.getRoute())){
            ARouter.getInstance().build(homeMenuChildBean.getRoute()).withString("code", homeMenuChildBean.getCode()).navigation();
        }else{
            ToastUtil.showToast("该功能暂未开放");
        }
    }

    /**
     * Fills the search field with the ScanManager's latest result whenever the scan broadcast
     * arrives.
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHomeHeaderSerachEdit.setText(mScanManager.getScanResult());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The scan text is read from the "SCAN_RESULT_DATA" extra, and nothing is done if the
            // result has no extras.
            Bundle bundle = data.getExtras();
            if (bundle != null)
                mHomeHeaderSerachEdit.setText(bundle.getString("SCAN_RESULT_DATA"));
        }
    }

    @Override
    public void showMenuList(List<HomeMenuPerissionBean> datas) {
        // The menu groups come from the presenter, and the permission list is handed to the
        // adapter separately.
        List<HomeMenuBean> homeMenuBeans = mPresenter.getHomeMenuBeans();

        mHomeAdapter.setMenuPerissionBeanList(datas);
        mHomeAdapter.setData(homeMenuBeans);
        mHomeAdapter.setOnChildItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning runs only while the fragment is resumed and is ended in onPause.
        mPresenter.startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public Context getContext() {
        // Returns the host activity as the context.
        return getActivity();
    }
}
