/*
 * Shows the detail rows of one report in a scrollable table with pull-to-refresh and load-more
 * paging. The report type and query conditions arrive in the launching Intent; initView asks the
 * presenter for the column headers, and getReportDetailsTitleSuccess then requests page 1. Each
 * data response is appended to mJsonArray, and the whole table plus a totals table is rebuilt from
 * it. mPageNum, mTotal and mTotalLocal are shared by the refresh, load-more and data callbacks and
 * decide whether load-more stays enabled. The query-conditions object is changed in place to carry
 * the page number before each request.
 */
package com.prironor.main.modulereport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.api.ReportConfig;
import com.prironor.main.modulereport.contract.ReportDetailsActivityContract;
import com.prironor.main.modulereport.presenter.ReportDetailsActivityPresenter;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.tableFormat.SystemReportDetalisFormat;
import com.prironor.main.modulereport.utills.DetailsTitleKeyNameAndCompareUtils;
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

/**
 * 报表详情
 */
public class ReportDetailsActivity extends BaseActivity<ReportDetailsActivityPresenter> implements
        ReportDetailsActivityContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartTable mReportTable;
    /**
     * Read from the Intent extras under the class name as key; its page number is overwritten
     * before every data request.
     */
    private ReportQueryConditions mReportQueryCondition;
    /**
     * Display name of the report, passed to every presenter call and used in the toolbar and table
     * titles.
     */
    private String mCurrentReportType;
    private RefreshLayout mRefreshLayout;
    private ReportDetailsActivityPresenter mPresenter;
    /**
     * 当前页码
     */
    private int mPageNum=1;
    /**
     * 一共多少条
     */
    private int mTotal=0;
    /**
     * Rows received so far across all pages; compared with mTotal to decide whether another page
     * exists.
     */
    private int mTotalLocal=0;
    /**
     * Accumulated rows of every loaded page; the table is rebuilt from the whole array on each
     * response, not just from the new page.
     */
    private JsonArray mJsonArray;
    /**
     * Result of header setup; a pull-to-refresh is refused while it is false.
     */
    private boolean isHaveTitle;

    @Override
    protected void initPresenter() {
        Intent mIntent = getIntent();
        /**获取当前报表类型*/
        mCurrentReportType = mIntent.getStringExtra(ReportConfig.REPORT_TYPE);
        /**获取查询条件*/
        Bundle mBundle = mIntent.getExtras();
        // The launcher must put the conditions into the extras under the class name of
        // ReportQueryConditions.
        mReportQueryCondition = (ReportQueryConditions) mBundle.getSerializable(ReportQueryConditions.class.getName());
        mPresenter=new ReportDetailsActivityPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int initLayout() {
        return R.layout.report_activity_details_report;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.report_activity_report_details_refreshLayout);
        mReportTable = findViewById(R.id.report_activity_report_details_table);
        setToolbarTitle(mCurrentReportType+"详情");
        initTableConfigAndRefresh();
        // The first data request is made in getReportDetailsTitleSuccess, after the headers
        // arrive.
        mPresenter.getReportDetailsTitle(mCurrentReportType);
    }

    @Override
    public void showReportDetalisTableDates(JsonArray jsonArray,Object total,int numTotal) {
        // An empty page shows a toast and stops the spinner, leaving the existing table and
        // counters as they were.
        if (jsonArray==null||jsonArray.size()==0){
            ToastUtil.showToast("暂无数据！");
            this.endRefreshing();
        }else{
                // Page 1 starts a fresh accumulation, discarding rows from any earlier refresh.
                if (mPageNum==1){
                mJsonArray=new JsonArray();
                mTotalLocal=0;
                    if (mRefreshLayout.getState()== RefreshState.Refreshing)
                        mRefreshLayout.finishRefresh();
                mJsonArray.addAll(jsonArray);
                String title = mCurrentReportType+"详情";
                JsonHelper.setJsonFormat(new SystemReportDetalisFormat());
                // Rows are converted through the format set just before; the totals come from the
                // separate total object and go to setTableData as a second data set.
                MapTableData mMapTableData = MapTableData.create(title, JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));
                JsonHelper.setJsonFormat(new SystemReportDetalisFormat());
                MapTableData mTotalTableData = MapTableData.create("", JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(mMapTableData,mTotalTableData);
            }else{
                // Later pages append to the rows kept since page 1 and the table is rebuilt with
                // all of them, so earlier rows stay visible.
                mJsonArray.addAll(jsonArray);
                mRefreshLayout.finishLoadMore();
                String title = mCurrentReportType + "详情";
                JsonHelper.setJsonFormat(new SystemReportDetalisFormat());
                MapTableData mMapTableData = MapTableData.create(title, JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));
                JsonHelper.setJsonFormat(new SystemReportDetalisFormat());
                MapTableData mTotalTableData = MapTableData.create("", JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(mMapTableData,mTotalTableData);
            }
            //左边第一竖排固定
            ((Column) mReportTable.getTableData().getColumns().get(0)).setFixed(true);
            // A zero numTotal for a later page leaves both counters untouched. For example, with a
            // total of 45 and pages of 20 rows, mTotalLocal goes 20, 40, 45, and load-more turns
            // off after the third page.
            if (numTotal!=0 || mPageNum == 1){
                mTotal=numTotal;
                mTotalLocal+=jsonArray.size();
            }
            // Checked after every non-empty page, so a refresh that returns fewer rows also turns
            // load-more off.
            mRefreshLayout.setEnableLoadMore(mTotalLocal<mTotal);
        }
    }

    @Override
    public void getReportDetailsTitleSuccess(String result) {
        // Stores whether header setup succeeded; the data request below is made either way.
        isHaveTitle=DetailsTitleKeyNameAndCompareUtils.initTitleDetalis(result);
        // Resets paging so the first data response is treated as page 1.
        mTotalLocal=0;
        mPageNum=1;
        mReportQueryCondition.setPageNum(mPageNum);
            /**获取报表数据*/
        mPresenter.getReportDetalisDate(mCurrentReportType );
    }

    @Override
    public ReportQueryConditions getReportQueryConditions() {
        // Returns the same instance that the setPageNum calls change, so the current page travels
        // with it.
        return mReportQueryCondition;
    }

    /**
     * 设置表格样式
     */
    private void initTableConfigAndRefresh() {
        // This activity handles both gestures itself; load-more starts disabled until a page shows
        // that more rows remain.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mReportTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows 1, 3, 5 and so on get the stripe colour; even rows return 0.
                if (cellInfo.row % 2 == 1) {
                    //隔行变色
                    return ContextCompat.getColor(ReportDetailsActivity.this.getContext(), R.color.report_content_bg);
                }
                return 0;
            }
        });
        // One 16sp style is shared by title, sequences, content and totals; column titles get
        // their own white style.
        FontStyle mTextStyle = new FontStyle(DensityUtils.sp2px(getContext(), 16), ContextCompat.getColor(getContext(), R.color.report_text_color));
        mReportTable.getConfig().setShowTableTitle(true)
                .setTableTitleStyle(mTextStyle)//标题文字样式
                .setFixedYSequence(true)//Y轴列标题是固定的。顶部始终显示在可视范围

                .setShowXSequence(true)                      // 显示顶部序
                .setFixedXSequence(true)                     // 顶部行固定
                .setXSequenceBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg)))        // 序 背景
                .setYSequenceBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg)))
                .setLeftAndTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.report_xy_bg))
                .setXSequenceStyle(mTextStyle)// 序 文字样式
                .setYSequenceStyle(mTextStyle)
                .setYSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                    @Override
                    public int getBackGroundColor(Integer integer) {
                        return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                    }
                })
                .setXSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                    @Override
                    public int getBackGroundColor(Integer integer) {
                        return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                    }
                })
                .setCountBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.report_xy_bg)))
                .setContentStyle(mTextStyle)
                .setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(getContext(), R.color.color_navigation)))//列标题 背景
                .setColumnTitleStyle(new FontStyle(DensityUtils.sp2px(getContext(), 16),
                        ContextCompat.getColor(getContext(), R.color.white)))//列标题 字体样式

                .setCountStyle(mTextStyle)//总数的字体样式
                .setYSequenceFormat(new BaseSequenceFormat() {
                    @Override
                    public String format(Integer integer) {
                        // Shifts numbering down by one: index 1 is left blank, index 2 shows "1"
                        // and index 3 shows "2".
                        return integer==1? "":String.valueOf(integer-1);
                    }
                })//     设置 Y 行号
        ;


        mReportTable.setOnColumnClickListener(new OnColumnClickListener() {
            @Override
            public void onClick(ColumnInfo columnInfo) {
                // Clicks on parent columns are ignored; only leaf columns can be sorted.
                if (columnInfo.column.isParent()) {
                    return;
                }
                /*
                 * mReportTable.setSortColumn(Column<T> column, boolean isReverse)
                 * 第一个参数，要排序的列
                 * 第二个参数、columnInfo.column.isReverseSort()，是否是倒序
                 * 默认升序，我们这里直接取它默认的反向排序（相当于你掉用两次就知道了）
                 * */

                mReportTable.setSortColumn(columnInfo.column, !columnInfo.column.isReverseSort());
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Refresh needs the headers loaded by getReportDetailsTitleSuccess; without them it
            // closes the spinner and returns.
            if(! isHaveTitle){
                ToastUtil.showToast("表头初始化失败！");
                mRefreshLayout.finishRefresh();
                return;
            }
        // Back to page 1 so the next response replaces mJsonArray instead of extending it.
        mTotalLocal=0;
        mPageNum=1;
        mReportQueryCondition.setPageNum(mPageNum);
        /**获取报表数据*/
        mPresenter.getReportDetalisDate(mCurrentReportType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Guards against a load-more gesture after the last page, for example when 45 of 45 rows
        // are loaded.
        if (mTotalLocal<mTotal){
            // The page advances before it is requested; the response handler reads mPageNum to
            // tell an appended page from a first page.
            mPageNum++;
            mReportQueryCondition.setPageNum(mPageNum);
        /**获取报表数据*/
            mPresenter.getReportDetalisDate(mCurrentReportType);
        }else{
            mRefreshLayout.finishLoadMore();
            ToastUtil.showToast("没有更多了");
        }
    }

    @Override
    public void endRefreshing() {
        // Checks each state so it can be called after either gesture without finishing the wrong
        // indicator.
        if (mRefreshLayout.getState()==RefreshState.Refreshing)
            mRefreshLayout.finishRefresh();
        if (mRefreshLayout.getState()==RefreshState.Loading)
            mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the accumulated rows along with the activity.
        mJsonArray=null;
    }
}
