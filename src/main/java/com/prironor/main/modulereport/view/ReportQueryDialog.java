/*
 * Shows a report filter dialog whose visible rows, labels and default dates depend on a report
 * type string, and hands the filled-in filter back to a listener. The constructor or setReportType
 * stores the type. show() inflates the layout, builds the dialog and attaches listeners once, then
 * re-applies the type's row visibility on every call. Date fields are filled through a date
 * picker, and department name fields get autocomplete suggestions from DepartmentAccess. The query
 * button copies every field into a ReportQueryCondition, passes it with the type to the registered
 * listener, and closes the dialog; until a listener is set, that button has no effect.
 */
package com.prironor.main.modulereport.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.libdialog.BaseDialog;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.view.form.utils.DensityUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Keeps one inflated layout and the dialog that wraps it. Both are created on the first show() and
 * reused until setReportType clears them, so values typed into the fields survive closing and
 * reopening.
 */
public class ReportQueryDialog {

    /**
     * Used for inflating, for the date pickers and for the suggestion adapters; a picker needs a
     * context that can show a dialog.
     */
    private Context mContext;
    /**
     * Null until the first show(), and null again after setReportType; every view field below is
     * looked up from it.
     */
    private View queryView;
    /**
     * Null until show() builds it. It doubles as the marker for whether the view lookups and
     * initEvent have already run.
     */
    private BaseDialog dialog;
    /**
     * Chooses which date pair gets today's date, which pair clearDate resets, and which visibility
     * branch show() applies; it is also passed to the listener.
     */
    private String mReportType;
    private LinearLayout mBillDeptLl;//起单部门
    private LinearLayout mCurrentDeptLl;//当前部门
    private LinearLayout mDateLl2;//日期（固定）
    private TextView mBillDeptNameTv;//起单部门输入名称
    private AutoCompleteTextView mBillDeptNameEt;//起单部门名称
    private Spinner mBillDeptTypeSp;//起单部门类型
    private TextView mDiscDeptNameTv;//分拣部门输入名称
    private LinearLayout mDiscDeptLa;//分拣部门名称
    private AutoCompleteTextView mDiscDeptNameEt;//分拣部门名称
    private Spinner mDiscDeptTypeSp;//分拣部门类型
    private AutoCompleteTextView mCurrentDeptNameEt;//当前部门名称
    private Spinner mCurrentDeptTypeSp;//当前部门类型
    private EditText mContractNoEt;//合同号
    private LinearLayout mContractNoLa;//合同号
    private View mContractNoView;
    private Spinner mAmountClearingSp;//结算类型
    private LinearLayout mAmountClearingLa;//结算类型
    private View mAmountClearingView;
    private Spinner mOrderTypeSp;//运单类型
    private LinearLayout mOrderTypeLa;//运单类型
    private View mOrderTypeView;
    private TextView mDateNameTv1;//日期(可变)
    /**
     * Begin and end fields of the first date pair; they hold today's date by default for every
     * type except "到货统计", and go into the condition's first date fields.
     */
    private EditText mQueryBagEt;
    private EditText mQueryEndEt;
    /**
     * Begin and end fields of the second date pair; only "到货统计" seeds them with today, and they go
     * into the condition's second date fields.
     */
    private EditText mQueryStartEt2;
    private EditText mQueryEndEt2;
    private Button mQueryBt;
    private View mOrderNoView;
    private LinearLayout mOrderNoLa;
    private EditText mOrderNoEt;
    private LinearLayout mDateLl1;
    private TextView mDateNameTv2;
    private EditText mVisitNameEt;
    private LinearLayout mVisitLa;
    private View mVisitView;
    private LinearLayout mApplyVisitLa;
    private View mApplyVisitView;
    private EditText mApplyVisitNameEt;
    private View mApplyVisitTelView;
    private LinearLayout mApplyVisitTelLa;
    private EditText mApplyVisitTelEt;
    private Spinner mLawsuitStatusSp;
    private LinearLayout mLawsuitStatusLa;
    private View mLawsuitStatusView;
    private Spinner mLawsuitTypeSp;
    private LinearLayout mLawsuitTypeLa;
    private View mLawsuitTypeView;
    private LinearLayout mQsrLa;
    private View mQsrView;
    private EditText mQsrEt;

    /**
     * Nothing is inflated here; no view exists until show() is called.
     */
    public ReportQueryDialog(Context context, String reportType) {
        mContext = context;
        mReportType = reportType;
    }

    /**
     * Takes effect on the next show(), which builds the dialog again from the layout, so no row
     * shown or hidden for the earlier type stays so, and the default dates follow the new type.
     */
    public void setReportType(String reportType) {
        mReportType = reportType;
        // Dropping the view also discards anything the user entered, and the listeners attached to
        // it; show() attaches them again to the new view.
        queryView = null;
        dialog = null;
    }

    /**
     * When isRefresh is true and the dialog already exists, all inputs are reset before the dialog
     * is shown; on a first build the argument has no effect, because the fields already hold their
     * defaults.
     */
    public void show(boolean isRefresh) {
        // Reused across calls, so a plain reopen shows the last entered values.
        if (queryView == null) {
            queryView = View.inflate(mContext, R.layout.report_fragment_query_dialog, null);
        }
        // This block runs once per built dialog. Looking up the views and calling initEvent only
        // here means each name field gets exactly one TextWatcher; running initEvent again on the
        // same view would stack a second watcher and double the department queries.
        if (dialog == null) {
            // The builder pins the dialog to the top of the screen at full width, with margins
            // above and below.
            dialog = new BaseDialog.Builder(mContext)
                    .setWy(DensityUtils.dp2px(mContext, 45.0f))
                    .setMargin(0, 60, 0, 60)
                    .setGravity(Gravity.TOP)
                    .setFillWidth(true)
                    .setContentView(queryView)
                    .create();
            mBillDeptLl = queryView.findViewById(R.id.layout_billDept_Ll);//起单部门
            mCurrentDeptLl = queryView.findViewById(R.id.layout_currentDept_ll);//当前部门
            mDateLl2 = queryView.findViewById(R.id.layout_date2_ll);//日期（固定）
            mBillDeptNameTv = queryView.findViewById(R.id.report_dialog_bill_dept_name_tv);//起单部门输入名称
            mBillDeptNameEt = queryView.findViewById(R.id.report_dialog_bill_dept_name_et);//起单部门名称
            mBillDeptTypeSp = queryView.findViewById(R.id.report_dialog_bill_dept_type_sp);//起单部门类型
            mDiscDeptLa = queryView.findViewById(R.id.layout_disc_dept_la);//分拣部门名称
            mDiscDeptNameTv = queryView.findViewById(R.id.report_dialog_disc_dept_name_tv);//分拣部门输入名称
            mDiscDeptNameEt = queryView.findViewById(R.id.report_dialog_disc_dept_name_et);//分拣部门名称
            mDiscDeptTypeSp = queryView.findViewById(R.id.report_dialog_disc_dept_type_sp);//分拣部门类型
            mCurrentDeptNameEt = queryView.findViewById(R.id.report_dialog_current_dept_name_et);//当前部门名称
            mCurrentDeptTypeSp = queryView.findViewById(R.id.report_dialog_current_dept_type_sp);//当前部门类型
            mContractNoEt = queryView.findViewById(R.id.report_dialog_contract_no_et);//合同号
            mContractNoLa = queryView.findViewById(R.id.report_dialog_contract_no_la);//合同号
            mAmountClearingSp = queryView.findViewById(R.id.report_dialog_amount_clearing_type_sp);//结算类型
            mAmountClearingLa = queryView.findViewById(R.id.report_dialog_amount_clearing_type_la);//结算类型
            mOrderTypeSp = queryView.findViewById(R.id.report_dialog_order_type_sp);//运单类型
            mOrderTypeLa = queryView.findViewById(R.id.report_dialog_order_type_la);//运单类型
            mDateLl1 = queryView.findViewById(R.id.report_dialog_date_la1);//日期(可变)
            mDateNameTv1 = queryView.findViewById(R.id.report_dialog_dateName_tv1);//日期(可变)
            mDateNameTv2 = queryView.findViewById(R.id.report_dialog_dateName_tv2);//日期（固定）
            mContractNoView = queryView.findViewById(R.id.report_dialog_contract_no_view);//合同号
            mAmountClearingView = queryView.findViewById(R.id.report_dialog_amount_clearing_type_view);//结算类型
            mOrderTypeView = queryView.findViewById(R.id.report_dialog_order_type_view);//运单类型
            mQueryBagEt = queryView.findViewById(R.id.report_dialog_orderDateBgn_et);
            mQueryEndEt = queryView.findViewById(R.id.report_dialog_orderDateEnd_et);
            mQueryStartEt2 = queryView.findViewById(R.id.report_dialog_orderDateBgn_et2);
            mQueryEndEt2 = queryView.findViewById(R.id.report_dialog_orderDateEnd_et2);
            mOrderNoLa = queryView.findViewById(R.id.report_dialog_order_no_la);//运单号
            mOrderNoEt = queryView.findViewById(R.id.report_dialog_order_no_et);
            mOrderNoView = queryView.findViewById(R.id.report_dialog_order_no_view);
            mVisitLa = queryView.findViewById(R.id.report_dialog_visit_la);//回访人
            mVisitNameEt = queryView.findViewById(R.id.report_dialog_visit_person_et);
            mVisitView = queryView.findViewById(R.id.report_dialog_visit_view);
            mApplyVisitLa = queryView.findViewById(R.id.report_dialog_apply_visit_la);//申请人
            mApplyVisitNameEt = queryView.findViewById(R.id.report_dialog_apply_visit_person_et);
            mApplyVisitView = queryView.findViewById(R.id.report_dialog_apply_visit_view);
            mApplyVisitTelLa = queryView.findViewById(R.id.report_dialog_apply_visit_tel_la);//申请人电话
            mApplyVisitTelEt = queryView.findViewById(R.id.report_dialog_apply_visit_tel_et);
            mApplyVisitTelView = queryView.findViewById(R.id.report_dialog_apply_visit_tel_view);
            mLawsuitStatusSp = queryView.findViewById(R.id.report_dialog_lawsuit_status_sp);//起诉状态
            mLawsuitStatusLa = queryView.findViewById(R.id.report_dialog_lawsuit_status_la);//起诉状态
            mLawsuitStatusView = queryView.findViewById(R.id.report_dialog_lawsuit_status_view);//起诉状态
            mLawsuitTypeSp = queryView.findViewById(R.id.report_dialog_lawsuit_type_sp);//起诉类型（仲裁申请书，起诉状）
            mLawsuitTypeLa = queryView.findViewById(R.id.report_dialog_lawsuit_type_la);//起诉类型（仲裁申请书，起诉状）
            mLawsuitTypeView = queryView.findViewById(R.id.report_dialog_lawsuit_type_view);//起诉类型（仲裁申请书，起诉状）
            mQsrLa = queryView.findViewById(R.id.report_dialog_qs_la);
            mQsrEt = queryView.findViewById(R.id.report_dialog_qs_et);
            mQsrView = queryView.findViewById(R.id.report_dialog_qs_view);
            mQueryBt = queryView.findViewById(R.id.report_dialog_query_bt);

            // Only one date pair is seeded, and it matches the pair that clearDate resets.
            // TYPE_NULL stops the soft keyboard from opening, so dates arrive only through the
            // picker that initEvent attaches, or are emptied by a long click.
            if ("到货统计".equals(mReportType)) {
                mQueryStartEt2.setText(DateUtil.getCurrentDateStr());
                mQueryStartEt2.setInputType(InputType.TYPE_NULL);
                mQueryEndEt2.setText(DateUtil.getCurrentDateStr());
                mQueryEndEt2.setInputType(InputType.TYPE_NULL);
            } else {
                mQueryBagEt.setText(DateUtil.getCurrentDateStr());
                mQueryBagEt.setInputType(InputType.TYPE_NULL);
                mQueryEndEt.setText(DateUtil.getCurrentDateStr());
                mQueryEndEt.setInputType(InputType.TYPE_NULL);
            }

            initEvent();
        } else if (isRefresh) {
            clearDate();
        }
        // 界面处理
        if ("收货统计".equals(mReportType)) {
            mCurrentDeptLl.setVisibility(View.GONE);//当前部门
            mDateLl2.setVisibility(View.VISIBLE);//日期（固定）
            mOrderTypeLa.setVisibility(View.VISIBLE);//运单类型
            mOrderTypeView.setVisibility(View.VISIBLE);
            mContractNoLa.setVisibility(View.VISIBLE);//合同号
            mContractNoView.setVisibility(View.VISIBLE);
            mAmountClearingLa.setVisibility(View.VISIBLE);//结算类型
            mAmountClearingView.setVisibility(View.VISIBLE);
            mDateNameTv1.setText("开票日期");//日期（可变）
            mDateNameTv2.setText("提货日期");//日期（固定）
        } else if ("到货统计".equals(mReportType)) {
            mBillDeptLl.setVisibility(View.VISIBLE);//起单部门
            mDateLl2.setVisibility(View.VISIBLE);//日期（固定）
            mCurrentDeptLl.setVisibility(View.GONE);//当前部门
            mOrderTypeLa.setVisibility(View.VISIBLE);//运单类型
            mOrderTypeView.setVisibility(View.VISIBLE);
            mContractNoLa.setVisibility(View.GONE);//合同号
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);//结算类型
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("开票日期");//日期（可变）
            mDateNameTv2.setText("到货日期");//日期（固定）
        } else if ("提货统计".equals(mReportType)) {
            mBillDeptLl.setVisibility(View.VISIBLE);//起单部门
            mDateLl2.setVisibility(View.GONE);//日期（固定）
            mCurrentDeptLl.setVisibility(View.GONE);//当前部门
            mOrderTypeLa.setVisibility(View.VISIBLE);//运单类型
            mOrderTypeView.setVisibility(View.VISIBLE);
            mContractNoLa.setVisibility(View.GONE);//合同号
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);//结算类型
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("提货日期");//日期（可变）
        } else if ("发货库存".equals(mReportType)) {
            mBillDeptLl.setVisibility(View.GONE);//起单部门
            mDateLl2.setVisibility(View.GONE);//日期（固定）
            mCurrentDeptLl.setVisibility(View.VISIBLE);//当前部门
            mOrderTypeLa.setVisibility(View.VISIBLE);//运单类型
            mOrderTypeView.setVisibility(View.VISIBLE);
            mContractNoLa.setVisibility(View.GONE);//合同号
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);//结算类型
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("开票日期");//日期（可变）
        } else if ("到货库存".equals(mReportType) || "到货库存统计".equals(mReportType)) {
            mBillDeptLl.setVisibility(View.GONE);//起单部门
            mDateLl2.setVisibility(View.GONE);//日期（固定）
            mCurrentDeptLl.setVisibility(View.VISIBLE);//当前部门
            mOrderTypeLa.setVisibility(View.VISIBLE);//运单类型
            mOrderTypeView.setVisibility(View.VISIBLE);
            mContractNoLa.setVisibility(View.GONE);//合同号
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);//结算类型
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("到货日期");//日期（可变）
        } else if ("开票信息统计".equals(mReportType) || "滞留票据".equals(mReportType) || "始发货统计".equals(mReportType)) {
            mCurrentDeptLl.setVisibility(View.GONE);//当前部门
            mDateLl2.setVisibility(View.GONE);//日期（固定）
            mOrderTypeLa.setVisibility(View.GONE);//运单类型
            mOrderTypeView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);//合同号
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);//结算类型
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("开票日期");//日期（可变）
        } else if ("应回款统计".equals(mReportType)) {
            mCurrentDeptLl.setVisibility(View.GONE);
            mDiscDeptLa.setVisibility(View.GONE);
            mDateLl2.setVisibility(View.GONE);
            mOrderTypeLa.setVisibility(View.GONE);
            mOrderTypeView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("回款日期");
            mBillDeptNameTv.setText("网点名称");
        } else if ("账户管理".equals(mReportType)) {
            mCurrentDeptLl.setVisibility(View.GONE);
            mBillDeptTypeSp.setVisibility(View.GONE);
            mDiscDeptLa.setVisibility(View.GONE);
            mDateLl2.setVisibility(View.GONE);
            mOrderTypeLa.setVisibility(View.GONE);
            mOrderTypeView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);
            mAmountClearingView.setVisibility(View.GONE);
            mDateLl1.setVisibility(View.GONE);
            mBillDeptNameTv.setText("部门名称");
            mBillDeptNameEt.setHint("请输入部门名称");
        } else if ("线路利润分成".equals(mReportType)) {
            mCurrentDeptLl.setVisibility(View.GONE);
            mDiscDeptLa.setVisibility(View.GONE);
            mDateLl2.setVisibility(View.GONE);
            mOrderTypeLa.setVisibility(View.GONE);
            mOrderTypeView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);
            mContractNoView.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);
            mAmountClearingView.setVisibility(View.GONE);
            mDateNameTv1.setText("分成日期");
            mBillDeptNameTv.setText("分成部门");
        } else if ("运单回访".equals(mReportType)) {//运单回访
            mBillDeptLl.setVisibility(View.GONE);
            mCurrentDeptLl.setVisibility(View.GONE);
            mDiscDeptLa.setVisibility(View.GONE);
            mDateLl2.setVisibility(View.GONE);
            mOrderTypeLa.setVisibility(View.GONE);
            mOrderTypeView.setVisibility(View.GONE);
            // The contract number row and its divider view are hidden, as in the other branches.
            mContractNoView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);
            mAmountClearingView.setVisibility(View.GONE);
            mDateLl1.setVisibility(View.GONE);

            mOrderNoView.setVisibility(View.VISIBLE);
            mVisitView.setVisibility(View.VISIBLE);
            mApplyVisitView.setVisibility(View.VISIBLE);
            mApplyVisitTelView.setVisibility(View.VISIBLE);
            mOrderNoLa.setVisibility(View.VISIBLE);
            mVisitLa.setVisibility(View.VISIBLE);
            mApplyVisitLa.setVisibility(View.VISIBLE);
            mApplyVisitTelLa.setVisibility(View.VISIBLE);
        } else if ("仲裁管理".equals(mReportType)) {//仲裁管理
            mBillDeptTypeSp.setVisibility(View.GONE);
            mCurrentDeptLl.setVisibility(View.GONE);
            mDiscDeptTypeSp.setVisibility(View.GONE);
            mDateLl2.setVisibility(View.GONE);
            mOrderTypeLa.setVisibility(View.GONE);
            mOrderTypeView.setVisibility(View.GONE);
            mContractNoView.setVisibility(View.GONE);
            mContractNoLa.setVisibility(View.GONE);
            mAmountClearingLa.setVisibility(View.GONE);
            mAmountClearingView.setVisibility(View.GONE);

            mBillDeptNameTv.setText("被起诉部门");
            mBillDeptNameEt.setHint("");
            mDiscDeptNameTv.setText("起诉部门");
            mDiscDeptNameEt.setHint("");

            mOrderNoLa.setVisibility(View.VISIBLE);
            mOrderNoView.setVisibility(View.VISIBLE);
            mLawsuitStatusLa.setVisibility(View.VISIBLE);
            mLawsuitStatusView.setVisibility(View.VISIBLE);
            mLawsuitTypeLa.setVisibility(View.VISIBLE);
            mLawsuitTypeView.setVisibility(View.VISIBLE);
            mDateNameTv1.setText("起诉时间");
            mQsrLa.setVisibility(View.VISIBLE);
            mQsrView.setVisibility(View.VISIBLE);
        }
        // Shown after the visibility pass, so the dialog first appears with the rows for its type.
        dialog.show();
    }

    /**
     * 监听事件
     */
    private void initEvent() {
        /*起始时间*/
        mQueryBagEt.setOnLongClickListener(new View.OnLongClickListener() {
            // A long click empties the field, which is the only way to clear a date because
            // keyboard input is turned off. Returning false leaves the event unconsumed, so the
            // view's own long-click handling can still run.
            @Override
            public boolean onLongClick(View view) {
                mQueryBagEt.setText("");
                return false;
            }
        });

        mQueryBagEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ViewUtil.isFastClick reports a rapid repeat, the click is dropped, so a
                // double tap does not open two pickers on top of each other.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The picker writes its result straight into this field when a date is chosen;
                // cancelling it leaves the field unchanged.
                setDateTime(mContext, mQueryBagEt);
            }
        });

        /*结束时间*/
        mQueryEndEt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mQueryEndEt.setText("");
                return false;
            }
        });

        mQueryEndEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryEndEt);
            }
        });

        // Builds the condition and notifies the listener, then closes the dialog.
        mQueryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // With no listener registered, the click does nothing and the dialog stays open.
                if (mListener != null) {
                    // The condition is built before dismissing, while the views still hold their
                    // values; the listener receives the report type as it is at the time of the
                    // click.
                    mListener.dismiss(getQueryCondition(), mReportType);
                    dismiss();
                }
            }
        });

        /*起始时间*/
        mQueryStartEt2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mQueryStartEt2.setText("");
                return false;
            }
        });

        mQueryStartEt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryStartEt2);
            }
        });

        /*结束时间*/
        mQueryEndEt2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mQueryEndEt2.setText("");
                return false;
            }
        });

        mQueryEndEt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryEndEt2);
            }
        });


        /*起运仓*/
        mBillDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every text change, including the programmatic setText("") in clearDate,
                // which getDeptNameByQry ends at once because of its empty check.
                getDeptNameByQry(mBillDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mDiscDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getDeptNameByQry(mDiscDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCurrentDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getDeptNameByQry(mCurrentDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 查询部门名称
     *
     * @param editText view
     */
    private void getDeptNameByQry(AutoCompleteTextView editText) {
        // Trimmed text is the search key, so input made only of spaces counts as empty and no
        // query runs.
        String deptName = editText.getText().toString().trim();
        if (TextUtils.isEmpty(deptName)) {
            return;
        }
        // A new DepartmentAccess is created and queried on every keystroke, synchronously on the
        // calling thread.
        DepartmentAccess deptAccess = new DepartmentAccess(X.app());
        List<String> list = deptAccess.queryDeptNameByQry(deptName);
        // A null or empty result leaves the previous adapter in place, so suggestions for an
        // earlier prefix can still appear.
        if (list != null && list.size() > 0) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, list);
            // A fresh adapter replaces the old one each time; a threshold of 1 lets the dropdown
            // open after a single typed character.
            editText.setAdapter(arrayAdapter);
            editText.setThreshold(1);
        }
    }


    /**
     * 获取查询条件
     *
     * @return 查询条件
     */
    private ReportQueryCondition getQueryCondition(){
        // Every field is read whether or not its row is visible for the current type, so hidden
        // rows still contribute their current values, such as empty text or a spinner at whatever
        // position it holds. Each spinner gives both its selected item as text and its position.
        ReportQueryCondition condition = new ReportQueryCondition();
        //起运仓
        condition.setBillDeptName(mBillDeptNameEt.getText().toString().trim());
        condition.setBillDeptType(mBillDeptTypeSp.getSelectedItem().toString());
        condition.setBillDeptTypePosition(mBillDeptTypeSp.getSelectedItemPosition());
        //分拣部门
        condition.setDiscDeptName(mDiscDeptNameEt.getText().toString().trim());
        condition.setDiscDeptType(mDiscDeptTypeSp.getSelectedItem().toString());
        condition.setDiscDeptTypePosition(mDiscDeptTypeSp.getSelectedItemPosition());
        //当前部门
        condition.setCurrentDeptName(mCurrentDeptNameEt.getText().toString().trim());
        condition.setCurrentDeptType(mCurrentDeptTypeSp.getSelectedItem().toString());
        condition.setCurrentDeptTypePosition(mCurrentDeptTypeSp.getSelectedItemPosition());
        //合同号
        condition.setContractNo(mContractNoEt.getText().toString().trim());
        //结算类型
        condition.setFreightClearingType(mAmountClearingSp.getSelectedItem().toString());
        condition.setFreightClearingTypePosition(mAmountClearingSp.getSelectedItemPosition());
        //运单类型
        condition.setOrderType(mOrderTypeSp.getSelectedItem().toString());
        condition.setOrderTypePosition(mOrderTypeSp.getSelectedItemPosition());
        //日期
        condition.setQueryBgnDate(mQueryBagEt.getText().toString().trim());
        condition.setQueryEndDate(mQueryEndEt.getText().toString().trim());

        condition.setQueryBgnDate2(mQueryStartEt2.getText().toString().trim());
        condition.setQueryEndDate2(mQueryEndEt2.getText().toString().trim());
        //运单号
        condition.setOrderNo(mOrderNoEt.getText().toString().trim());
        //回访人
        condition.setVisitUserName(mVisitNameEt.getText().toString().trim());
        //申请人
        condition.setAcceptPic(mApplyVisitNameEt.getText().toString().trim());
        //申请人电话
        condition.setAcceptPicMobile(mApplyVisitTelEt.getText().toString().trim());
        condition.setQsr(mQsrEt.getText().toString().trim());
        //起诉状态
        condition.setLawsuitStatus(mLawsuitStatusSp.getSelectedItem().toString());
        //起诉类型（仲裁申请书，起诉状）
        condition.setLawsuitType(mLawsuitTypeSp.getSelectedItem().toString());

        return condition;
    }

    /**
     * 清空输入条件，日期重置为当天
     */
    private void clearDate(){
        //起单部门名称，类型
        mBillDeptNameEt.setText("");
        // Each type spinner goes back to its first entry, which is the value getQueryCondition
        // then reports for it.
        mBillDeptTypeSp.setSelection(0);
        //分拣部门名称,类型
        mDiscDeptNameEt.setText("");
        mDiscDeptTypeSp.setSelection(0);
        //当前部门名称，类型
        mCurrentDeptNameEt.setText("");
        mCurrentDeptTypeSp.setSelection(0);
        //合同号
        mContractNoEt.setText("");
        //结算方式
        mAmountClearingSp.setSelection(0);
        //运单类型
        mOrderTypeSp.setSelection(0);
        //日期
        if ("到货统计".equals(mReportType)){
            // Only the pair that show() seeds for this type goes back to today; the other pair
            // keeps whatever it held.
            mQueryStartEt2.setText(DateUtil.getCurrentDateStr());
            mQueryEndEt2.setText(DateUtil.getCurrentDateStr());
        }else{
            mQueryBagEt.setText(DateUtil.getCurrentDateStr());
            mQueryEndEt.setText(DateUtil.getCurrentDateStr());
        }
        //申请人
        mApplyVisitNameEt.setText("");
        // The visitor field is cleared together with the applicant fields.
        mVisitNameEt.setText("");
        //申请人电话
        mApplyVisitTelEt.setText("");
        // The order number and the two lawsuit spinners are reset here as well.
        mOrderNoEt.setText("");
        // Both lawsuit spinners go back to their first entry, and the text in mQsrEt is emptied.
        mLawsuitStatusSp.setSelection(0);
        mLawsuitTypeSp.setSelection(0);
        mQsrEt.setText("");
    }

    /**
     * 设置时间
     *
     * @param context  Activity
     * @param editText 显示日期的输入框
     */
    private void setDateTime(Context context, final EditText editText) {
        // The picker always opens on today's date, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String monStr;
                // DatePicker months are zero-based, so one is added and values below 10 get a
                // leading zero. For example, monthOfYear 2 becomes "03", while monthOfYear 11
                // becomes "12".
                if ((monthOfYear + 1) < 10) {
                    monStr = "0" + (monthOfYear + 1);
                } else {
                    monStr = String.valueOf(monthOfYear + 1);
                }

                String dayStr;
                // Days are padded the same way: 5 becomes "05", while 25 stays "25".
                if (dayOfMonth < 10) {
                    dayStr = "0" + dayOfMonth;
                } else {
                    dayStr = String.valueOf(dayOfMonth);
                }
                // Joined as year-month-day with dashes, so monthOfYear 2 and dayOfMonth 5 give a
                // text ending in "-03-05". This is the same text shape the fields need when
                // compared with the default from DateUtil.
                String date = year + "-" + monStr + "-" + dayStr;

                // Replaces any earlier text, including the default date set in show() or
                // clearDate.
                editText.setText(date);
            }
        };
        DatePickerDialog pickerDialog = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();
    }

    private void dismiss() {
        // The checks skip the call when the dialog was never built, or was already closed by the
        // user.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Implemented by the caller to receive the filter. It is called only from the query button,
     * never when the dialog is closed in any other way.
     */
    public interface ReportQueryDialogDismissListener {

        void dismiss(ReportQueryCondition condition, String currentReportType);

    }

    /**
     * Null until set; while null, the query button neither reports anything nor closes the dialog.
     */
    private ReportQueryDialogDismissListener mListener;

    public void setReportQueryDialogDismissListener(ReportQueryDialogDismissListener listener) {
        // Replaces any earlier listener, and passing null makes the query button inert again.
        this.mListener = listener;
    }

}
