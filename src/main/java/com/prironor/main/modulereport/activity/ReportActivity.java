/*
 * Shows one report as a scrollable, paged table. The report type comes from the "REPORT_TYPE"
 * intent extra, and that string picks the branches below. After the view is set up, the presenter
 * loads the column titles. Until that succeeds, refreshing is refused and the filter dialog is not
 * created, because isHaveTitle stays false. A confirmed filter dialog stores mReportQueryCondition
 * and restarts at page 1. getReportQueryConditions turns that condition, or today's date when
 * there is none, into request parameters. showReportTableDates appends each returned page to
 * mJsonArray, rebuilds the whole table, and turns load-more on only while fewer rows than the
 * reported total have arrived.
 */
package com.prironor.main.modulereport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.dicts.AmountFreightType;
import com.prironor.main.modulebase.entity.dicts.DeptType;
import com.prironor.main.modulebase.entity.dicts.LawsuitDIct;
import com.prironor.main.modulebase.entity.dicts.OrderType;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.contract.ReportActivityContract;
import com.prironor.main.modulereport.presenter.ReportActivityPresenter;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.tableFormat.SystemReportFormat;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.prironor.main.modulereport.utills.TitleKeyNameAndCompareUtils;
import com.prironor.main.modulereport.view.ReportFcQueryDialog;
import com.prironor.main.modulereport.view.ReportQueryDialog;
import com.prironor.view.form.core.SmartTable;
import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.format.sequence.BaseSequenceFormat;
import com.prironor.view.form.data.json.JsonHelper;
import com.prironor.view.form.data.style.FontStyle;
import com.prironor.view.form.data.table.MapTableData;
import com.prironor.view.form.listener.OnColumnClickListener;
import com.prironor.view.form.utils.DensityUtils;

public class ReportActivity extends BaseActivity<ReportActivityPresenter>
        implements ReportActivityContract.View,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Built in initPresenter right after the report type is read, and used for every title and
     * data request.
     */
    ReportActivityPresenter mPresenter;

    private RefreshLayout mRefreshLayout;
    private SmartTable mReportTable;
    private ReportQueryDialog mReportQueryDialog;
    private ReportFcQueryDialog mReportFcQueryDialog;
    /**
     * Gates the filter dialog and pull-to-refresh. It is set true directly for "开票信息统计"; for every
     * other type it comes from getReportTitleSuccess.
     */
    private boolean isHaveTitle;
    /**
     * Every row loaded for the current query, across all pages so far. The first-column click
     * listener indexes it by row position, and onDestroy sets it to null.
     */
    private JsonArray mJsonArray;
    /**
     * One-based page number sent with each request. A new filter or a refresh resets it to 1;
     * onLoadMore increments it.
     */
    private int mPageNum = 1;
    /**
     * Total row count last reported by the presenter. A later page reporting zero does not
     * overwrite it.
     */
    private int mTotal = 0;
    /**
     * Rows counted toward mTotal for the current query. Load-more stays enabled only while this is
     * below mTotal.
     */
    private int mTotalLocal = 0;
    private String mVoyageId;

    /**
     * Compared with equals() in initView and in the click, refresh and query-building code, so the
     * "REPORT_TYPE" extra must be present or those calls throw.
     */
    String mCurrentReportType;
    /**
     * Null until a filter dialog is confirmed. While it is null, getReportQueryConditions falls
     * back to a range covering the current day.
     */
    ReportQueryCondition mReportQueryCondition;

    @Override
    protected void initPresenter() {
        // Read before the presenter is built, so the type is already set when initView uses it for
        // the title and the first request.
        mCurrentReportType = getIntent().getStringExtra("REPORT_TYPE");
        mPresenter = new ReportActivityPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.report_activity_main_report;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.report_activity_report_refreshLayout);
        mReportTable = findViewById(R.id.report_activity_report_table);

        // Read from an extra keyed by this class's own fully qualified name.
        mVoyageId = getIntent().getStringExtra(ReportActivity.class.getName());

        setToolbarTitle(mCurrentReportType);
        mToolbarOptionIv.setVisibility(View.VISIBLE);
        mToolbarOptionIv.setImageResource(R.mipmap.report_filter_icon);
        mToolbarOptionTv.setVisibility(View.GONE);

        // Registers this activity as the refresh and load-more listener and applies the table
        // styling. Load-more starts disabled until a first page reports its total.
        initTableConfigAndRefresh();
        //获取表头信息（开票信息统计不在此获取表头，直接视为已有表头）
        if (mCurrentReportType.equals("开票信息统计")) {
            isHaveTitle = true;
        } else {
            // The answer arrives in getReportTitleSuccess, which decides whether filtering and
            // refreshing are allowed.
            mPresenter.getReportTitle(mCurrentReportType);
        }
    }

    @Override
    protected void initEvent() {

        // "发车统计" gets its own ReportFcQueryDialog; every other type shares ReportQueryDialog. Each
        // dialog is created once, on the first click after titles loaded, and reused afterwards.
        // The isHaveTitle check only runs before that first creation.
        mToolbarOptionIv.setOnClickListener(v -> {
            if (mCurrentReportType.equals("发车统计")) {
                if (mReportFcQueryDialog == null) {
                    if (!isHaveTitle) {
                        ToastUtil.showToast("表头初始化失败！");
                        return;
                    }
                    mReportFcQueryDialog = new ReportFcQueryDialog(getContext(), mCurrentReportType);
                    mReportFcQueryDialog.setReportQueryDialogDismissListener(new ReportFcQueryDialog.ReportQueryDialogDismissListener() {
                        @Override
                        public void dismiss(ReportQueryCondition reportQueryCondition, String reportType) {
                            // A new filter starts a fresh result set. Resetting the page and the
                            // local count makes the next response replace the table instead of
                            // appending to it.
                            mReportQueryCondition = reportQueryCondition;
                            mPageNum = 1;
                            mTotalLocal = 0;
                            // Uses the report type the dialog hands back, not mCurrentReportType.
                            mPresenter.getReportDate(reportType);
                        }
                    });
                    mReportFcQueryDialog.show(true);
                } else {
                    mReportFcQueryDialog.show(false);
                }
            } else {
                if (mReportQueryDialog == null) {
                    //判断表头是否初始化成功，没成功加载失败不显示条件筛选框
                    if (!isHaveTitle) {
                        ToastUtil.showToast("表头初始化失败！");
                        return;
                    }
                    mReportQueryDialog = new ReportQueryDialog(getContext(), mCurrentReportType);
                    mReportQueryDialog.setReportQueryDialogDismissListener((reportQueryCondition, reportType) -> {
                        mReportQueryCondition = reportQueryCondition;
                        mPageNum = 1;
                        mTotalLocal = 0;
                        // This type reloads through getReportKptjTitle instead of getReportDate,
                        // the same way onRefresh does.
                        if (mCurrentReportType.equals("开票信息统计")) {//开票信息统计
                            mPresenter.getReportKptjTitle(mCurrentReportType);
                        } else {
                            mPresenter.getReportDate(reportType);
                        }

                    });
                    mReportQueryDialog.show(true);
                } else {
                    mReportQueryDialog.show(false);
                }
            }

        });
    }

    /**
     * jsonArray holds one page of rows, total is an optional summary object shown as a second
     * table, and the int parameter is the overall row count. Page 1 replaces the stored rows;
     * later pages append to them. Either way the table is rebuilt from every row held so far.
     */
    @Override
    public void showReportTableDates(JsonArray jsonArray, Object total,int mTotal) {
        //判断是否有数据
        if (jsonArray == null || jsonArray.size() == 0) {
            ToastUtil.showToast("暂无数据！");
            // A new query that finds nothing leaves no table of the previous one behind.
            if (mPageNum == 1) {
                mJsonArray = new JsonArray();
                mReportTable.setTableData(MapTableData.create(mCurrentReportType, null));
                mRefreshLayout.setEnableLoadMore(false);
            }
            endRefreshing();
            return;
        }
        // A new format object is built for each response and installed on JsonHelper before every
        // parse below.
        SystemReportFormat mSystemReportFormat = new SystemReportFormat(mCurrentReportType);
        if (mPageNum == 1) {
            mJsonArray = new JsonArray();
            mTotalLocal = 0;
            // Only a pull-to-refresh leaves the layout in the Refreshing state. Loads started from
            // the filter dialog have no spinner to stop.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            mJsonArray.addAll(jsonArray);
            JsonHelper.setJsonFormat(mSystemReportFormat);
            // The table is built from the string form of the whole accumulated array, not from the
            // new page alone.
            MapTableData mapTableData = MapTableData.create(mCurrentReportType, JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));
            if(total!=null){
                JsonHelper.setJsonFormat(mSystemReportFormat);
                // The summary gets an empty title and is passed as a second table data to the same
                // SmartTable.
                MapTableData mapTableData2 = MapTableData.create("", JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(mapTableData,mapTableData2);
            }else{
                mReportTable.setTableData(mapTableData);
            }

        } else {
            // Every load-more re-parses all rows. With a page size of 20, the third page rebuilds
            // the table from 60 rows.
            mJsonArray.addAll(jsonArray);
            mRefreshLayout.finishLoadMore();
            JsonHelper.setJsonFormat(mSystemReportFormat);
            MapTableData mapTableData = MapTableData.create(mCurrentReportType, JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));
            if(total!=null){
                JsonHelper.setJsonFormat(mSystemReportFormat);
                MapTableData mapTableData2 = MapTableData.create("", JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(mapTableData,mapTableData2);
            }else{
                mReportTable.setTableData(mapTableData);
            }
        }
        //设定表格格式
        final Column<String> dataColumn2 = (Column<String>) mReportTable.getTableData().getColumns().get(0);
        dataColumn2.setFixed(true);
        // The tapped row position is used as an index into mJsonArray to pick that row's JSON.
        dataColumn2.setOnColumnItemClickListener((column, value, cellInfo, position) -> {
            //判断是否有明细
            if (TextUtils.isEmpty(ReportRequstUtils.getDetailsPressionName(mCurrentReportType))
                    || TextUtils.isEmpty(ReportRequstUtils.getReportRequstDateDetalisUrl(mCurrentReportType))) {
                return;
            }
            Intent intent = new Intent(ReportActivity.this, ReportDetailsActivity.class);
            intent.putExtra("REPORT_TYPE", mCurrentReportType);
            Bundle bundle = new Bundle();
            // The detail query combines the current filter conditions with the tapped row's JSON.
            bundle.putSerializable(ReportQueryConditions.class.getName(),
                    ReportRequstUtils.getReportDetalisQueryConditions(getReportQueryConditions(), mCurrentReportType, mJsonArray.get(position).toString()));
            intent.putExtras(bundle);
            startActivity(intent);

        });
        // The parameter shadows the field. A zero total for a later page keeps the previous total
        // and does not count these rows.
        if (mTotal != 0 || mPageNum == 1) {
            this.mTotal = mTotal;
            mTotalLocal += jsonArray.size();
        }
        // With a reported total of 45 and pages of 20, the count goes 20, 40, 45, so load-more is
        // enabled after the first two pages and disabled after the third.
        mRefreshLayout.setEnableLoadMore(mTotalLocal < this.mTotal);

    }

    /**
     * 得到表头
     */
    @Override
    public void getReportTitleSuccess(String result) {
        // Stores whether initTitleDetalis accepted the title data. A false result keeps refresh
        // and the filter dialog blocked.
        isHaveTitle = TitleKeyNameAndCompareUtils.initTitleDetalis(result);
    }

    /**
     * Builds a new parameter object on each call from the current filter and page. It is also used
     * when opening the details screen.
     */
    @Override
    public ReportQueryConditions getReportQueryConditions() {
        SharedPreferencesUser sharedPreferencesUser = SharedPreferencesUser.getInstance();
        sharedPreferencesUser.getUser(X.app());
        // Used to map the department names chosen in the dialog to department ids.
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        ReportQueryConditions mReportQueryConditions;
        if(mReportQueryCondition!=null){
            mReportQueryConditions = new ReportQueryConditions();
            //所有单位条件设置
            if(!mCurrentReportType.equals("发车统计")){
                mReportQueryConditions.setDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                mReportQueryConditions.setDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getBillDeptType()));
                mReportQueryConditions.setPaidDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                mReportQueryConditions.setBillDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                mReportQueryConditions.setBillDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getBillDeptType()));
                mReportQueryConditions.setDiscDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getDiscDeptName()).getDeptId());
                mReportQueryConditions.setDiscDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getDiscDeptType()));
                mReportQueryConditions.setCurrentDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getCurrentDeptName()).getDeptId());
                mReportQueryConditions.setCurrentDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getCurrentDeptType()));

                //运单类型转换
                mReportQueryConditions.setOrderType(OrderType.getOrderTypeCode(mReportQueryCondition.getOrderType()));
                mReportQueryConditions.setContractNo(mReportQueryCondition.getContractNo());

                //运费结算类型转换
                mReportQueryConditions.setAmountFreightPt(AmountFreightType.getAmountFreightTypeCode(mReportQueryCondition.getFreightClearingType()));
            }

            //所有日期条件设置
            String queryBgnDate = DateUtil.formatDateReport(mReportQueryCondition.getQueryBgnDate() + " 00:00:00");
            String queryEndDate = DateUtil.formatDateReport(mReportQueryCondition.getQueryEndDate() + " 23:59:59");
            //区分各种日期设置情况
            if ("到货统计".equals(mCurrentReportType)) {
                //到货日期条件设置
                String queryBgnDate2 = DateUtil.formatDateReport(mReportQueryCondition.getQueryBgnDate2() + " 00:00:00");
                String queryEndDate2 = DateUtil.formatDateReport(mReportQueryCondition.getQueryEndDate2() + " 23:59:59");
                mReportQueryConditions.setOrderDateBegin(queryBgnDate);
                mReportQueryConditions.setOrderDateEnd(queryEndDate);
                mReportQueryConditions.setStartArriveTime(queryBgnDate2);
                mReportQueryConditions.setEndArriveTime(queryEndDate2);
            }else if ("收货统计".equals(mCurrentReportType)
                    || "发货库存".equals(mCurrentReportType)){
                //收货日期条件设置
                mReportQueryConditions.setStartOrderDate(queryBgnDate);
                mReportQueryConditions.setEndOrderDate(queryEndDate);
            }else if("发车统计".equals(mCurrentReportType)){
                //发车统计条件设置
                mReportQueryConditions.setLoadPlaceId(mReportQueryCondition.getLoadPlaceId());
                // For this type, the discharge id comes from the selected place id, since the
                // department block above was skipped.
                mReportQueryConditions.setDiscDeptId(mReportQueryCondition.getDiscPlaceId());
                mReportQueryConditions.setTransportTimeBgn(DateUtil.formatDateReport(mReportQueryCondition.getTransportTimeBgn() + " 00:00:00"));
                mReportQueryConditions.setTransportTimeEnd(DateUtil.formatDateReport(mReportQueryCondition.getTransportTimeEnd() + " 23:59:59"));
                mReportQueryConditions.setTruckCode(mReportQueryCondition.getTruckCode());
                mReportQueryConditions.setDriverName1(mReportQueryCondition.getDriverName1());
                mReportQueryConditions.setDriverMobile1(mReportQueryCondition.getDriverMobile1());

                mReportQueryConditions.setPageNum(mPageNum);
                mReportQueryConditions.setPageSize(20);

            }else if("运单回访".equals(mCurrentReportType)){
                //运单回访设置
                mReportQueryConditions.setOrderNo(mReportQueryCondition.getOrderNo());
                mReportQueryConditions.setVisitUserName(mReportQueryCondition.getVisitUserName());
                mReportQueryConditions.setAcceptPic(mReportQueryCondition.getAcceptPic());
                mReportQueryConditions.setAcceptPicMobile(mReportQueryCondition.getAcceptPicMobile());
            }else if("仲裁管理".equals(mCurrentReportType)){
                //仲裁管理
                mReportQueryConditions.setOrderNo(mReportQueryCondition.getOrderNo());
                // Reads the bill and discharge department ids already set on the parameter object
                // above, so it depends on the department block having run first.
                mReportQueryConditions.setRespondentDeptId(mReportQueryConditions.getBillDeptId());
                mReportQueryConditions.setApplyDeptId(mReportQueryConditions.getDiscDeptId());
                mReportQueryConditions.setLostApplyPic(mReportQueryCondition.getQsr());
                mReportQueryConditions.setArbitrateStatus(LawsuitDIct.getLawsuitStatus(mReportQueryCondition.getLawsuitStatus()));
                mReportQueryConditions.setArbitrateType(LawsuitDIct.getLawsuitType(mReportQueryCondition.getLawsuitType()));
                mReportQueryConditions.setApplyTimeBgn(queryBgnDate);
                mReportQueryConditions.setApplyTimeEnd(queryEndDate);

            }else{
                //其他情况
                mReportQueryConditions.setStartArriveTime(queryBgnDate);
                mReportQueryConditions.setEndArriveTime(queryEndDate);
                mReportQueryConditions.setShpTimeBen(queryBgnDate);
                mReportQueryConditions.setShpTimeEnd(queryEndDate);
                mReportQueryConditions.setStartOrderDate(queryBgnDate);
                mReportQueryConditions.setEndOrderDate(queryEndDate);
                mReportQueryConditions.setBeginTime(queryBgnDate);
                mReportQueryConditions.setEndTime(queryEndDate);
                mReportQueryConditions.setBeginDate(queryBgnDate);
                mReportQueryConditions.setEndDate(queryEndDate);
                mReportQueryConditions.setDayBgn(queryBgnDate);
                mReportQueryConditions.setDayEnd(queryEndDate);
            }

            //线路利润分成不设置分页
            if(!mCurrentReportType.equals("线路利润分成")){
                mReportQueryConditions.setPageNum(mPageNum);
                mReportQueryConditions.setPageSize(20);
            }
            // All types except "发车统计" also get the range as a charge-date range.
            if(!mCurrentReportType.equals("发车统计")){
                mReportQueryConditions.setChargeDateBen(queryBgnDate);
                mReportQueryConditions.setChargeDateEnd(queryEndDate);
            }
        }else{
            // With no filter chosen, every range covers the current day, from 00:00:00 to
            // 23:59:59.
            mReportQueryConditions = new ReportQueryConditions();
            String queryBgnDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00");
            String queryEndDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59");
            //区分各种日期设置情况
            if ("到货统计".equals(mCurrentReportType)) {//到货
                //到货日期条件设置
                String queryBgnDate2 = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00");
                String queryEndDate2 = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59");
                // Here only the arrival range is set, unlike the filtered branch, which also sets
                // the order-date range.
                mReportQueryConditions.setStartArriveTime(queryBgnDate2);
                mReportQueryConditions.setEndArriveTime(queryEndDate2);
            }else if ("收货统计".equals(mCurrentReportType)
                    || "发货库存".equals(mCurrentReportType)){//收货 发货
                //收货日期条件设置
                mReportQueryConditions.setStartOrderDate(queryBgnDate);
                mReportQueryConditions.setEndOrderDate(queryEndDate);
            }else if("发车统计".equals(mCurrentReportType)){//发车
                //发车时间默认本天
                mReportQueryConditions.setTransportTimeBgn(DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00"));
                mReportQueryConditions.setTransportTimeEnd(DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59"));
                mReportQueryConditions.setPageNum(mPageNum);
                mReportQueryConditions.setPageSize(20);
            }else{
                //其他情况
                mReportQueryConditions.setStartArriveTime(queryBgnDate);
                mReportQueryConditions.setEndArriveTime(queryEndDate);
                mReportQueryConditions.setShpTimeBen(queryBgnDate);
                mReportQueryConditions.setShpTimeEnd(queryEndDate);
                mReportQueryConditions.setStartOrderDate(queryBgnDate);
                mReportQueryConditions.setEndOrderDate(queryEndDate);
                mReportQueryConditions.setBeginTime(queryBgnDate);
                mReportQueryConditions.setEndTime(queryEndDate);
                mReportQueryConditions.setBeginDate(queryBgnDate);
                mReportQueryConditions.setEndDate(queryEndDate);
                mReportQueryConditions.setChargeDateBen(queryBgnDate);
                mReportQueryConditions.setChargeDateEnd(queryEndDate);
                mReportQueryConditions.setDayBgn(queryBgnDate);
                mReportQueryConditions.setDayEnd(queryEndDate);
                mReportQueryConditions.setApplyTimeBgn(queryBgnDate);
                mReportQueryConditions.setApplyTimeEnd(queryEndDate);
            }
            //线路利润分成不设置分页
            if(!mCurrentReportType.equals("线路利润分成")){
                mReportQueryConditions.setPageNum(mPageNum);
                mReportQueryConditions.setPageSize(20);
            }
        }

        return mReportQueryConditions;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Without titles, a refresh only stops the spinner and shows the failure message.
        if (!isHaveTitle) {
            ToastUtil.showToast("表头初始化失败！");
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // Resetting the page and the local count makes the response replace the table, so a
        // refresh keeps the current filter but starts over at page 1.
        mTotalLocal = 0;
        mPageNum = 1;
        if (mCurrentReportType.equals("开票信息统计")) {//开票信息统计
            mPresenter.getReportKptjTitle(mCurrentReportType);
        }else{
            mPresenter.getReportDate(mCurrentReportType);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page number is raised before the request, so getReportQueryConditions sends the next
        // page.
        if (mTotalLocal < mTotal) {
            ++mPageNum;
            mPresenter.getReportDate(mCurrentReportType);
        } else {
            mRefreshLayout.finishLoadMore();
            ToastUtil.showToast("没有更多了");
        }
    }

    /**
     * Stops whichever indicator is running. It is called when a page comes back empty and is also
     * part of the view contract.
     */
    @Override
    public void endRefreshing() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void initTableConfigAndRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        // Odd-numbered rows get the report content color and even rows return 0, so rows
        // alternate.
        mReportTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getContext(), R.color.report_content_bg);
                }
                return 0;
            }
        });
        // One 16sp style is shared by the table title, sequences, content and summary. Column
        // titles use white text instead.
        FontStyle mFontStyle = new FontStyle(DensityUtils.sp2px(getContext(), 16), ContextCompat.getColor(getContext(), R.color.report_text_color));
        mReportTable.getConfig()
                .setShowTableTitle(true)//显示表标题
                .setTableTitleStyle(mFontStyle)//表标题样式
                .setFixedYSequence(true)//开启Y序列固定
                .setShowXSequence(true)//开启X序列
                .setFixedXSequence(true)//序列固定
                .setXSequenceBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg)))//【横向序列中行格子的背景色】,
                .setYSequenceBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg)))//【纵向序列中列格子的背景色】
                .setLeftAndTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.report_xy_bg))//【Y序列左上角的背景色】
                .setXSequenceStyle(mFontStyle)
                .setYSequenceStyle(mFontStyle)
                .setYSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                    @Override
                    public int getBackGroundColor(Integer t) {
                        return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                    }
                })
                .setXSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                    @Override
                    public int getBackGroundColor(Integer t) {
                        return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                    }
                })
                .setCountBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg))) //【汇总格子的背景】
                .setContentStyle(mFontStyle)
                .setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.color_navigation)))//【列标题格子的背景】
                .setColumnTitleStyle(new FontStyle(DensityUtils.sp2px(getContext(), 16), ContextCompat.getColor(getContext(), R.color.white)))//【列标题文字样式】
                .setCountStyle(mFontStyle)
                .setYSequenceFormat(new BaseSequenceFormat() {
                    // Position 1 shows a blank label, and every later position shows its value
                    // minus one, so position 2 shows "1".
                    @Override
                    public String format(Integer position) {
                        if (position == 1) {
                            return "";
                        }
                        return String.valueOf(position - 1);
                    }
                });

        // Each click on a column without child columns sorts by it and flips the direction. Parent
        // columns do not sort.
        mReportTable.setOnColumnClickListener(new OnColumnClickListener() {
            @Override
            public void onClick(ColumnInfo columnInfo) {
                //判断是否有子列：如果有子列那么父列不会有排序功能
                if (!columnInfo.column.isParent()) {
                    mReportTable.setSortColumn(columnInfo.column, !columnInfo.column.isReverseSort());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the accumulated rows when the activity goes away.
        mJsonArray = null;
    }
}
