/*
 * Builds and reuses a top-anchored query dialog that gathers filters for a transport report and
 * returns them to a caller-supplied listener. The first show inflates the layout, finds the
 * widgets, fills both date fields with today and attaches every listener; later shows only
 * redisplay the dialog, and clear the fields if asked. Typing in the department, truck or driver
 * fields queries the local caches and swaps in a fresh suggestion list. Picking a department
 * suggestion stores that department's id. Tapping the query button packs those ids and the field
 * text into a ReportQueryCondition, hands it to the listener and closes the dialog.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.prironor.libdialog.BaseDialog;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.view.form.utils.DensityUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Holds one dialog and its views for its whole life, so field values and the chosen department ids
 * carry over between shows unless show is called with isClearData true.
 */
public class ReportFcQueryDialog {

    private Context mContext;

    private View queryView;
    private AutoCompleteTextView mBillDeptNameEt;
    private Spinner mBillDeptTypeSp;
    private AutoCompleteTextView mDiscDeptNameEt;
    private Spinner mDiscDeptTypeSp;
    private AutoCompleteTextView mTruckNoEt;
    private AutoCompleteTextView mDriverEt;
    private AutoCompleteTextView mDriverMobileEt;
    private EditText mQueryBagEt;
    private EditText mQueryEndEt;
    private Button mQueryBt;
    private BaseDialog dialog;

    private String loadPlaceId = "";
    private String discPlaceId = "";

    /**
     * Receives the built condition when the query button is tapped; while it is null the button
     * does nothing and the dialog stays open.
     */
    private ReportQueryDialogDismissListener mListener;
    /**
     * Passed back unchanged with each condition so the caller can tell which report the query is
     * for; setReportType can change it between shows.
     */
    private String mReportType;

    public ReportFcQueryDialog(Context mContext, String mReportType) {
        this.mContext = mContext;
        this.mReportType = mReportType;
    }

    public void setReportType(String reportType) {
        mReportType = reportType;
    }

    /**
     * Widget fields stay null until the first call, because they are looked up only inside the
     * dialog == null branch. isClearData has no effect on that first call, since the fields start
     * out empty and the dates start at today.
     */
    public void show(boolean isClearData){
        if ( queryView == null ){
            queryView = View.inflate(mContext, R.layout.report_dialog_fragment_query_fctj, null);
        }
        if ( dialog == null ){
            dialog = new BaseDialog.Builder(mContext)
                    .setWy(DensityUtils.dp2px(mContext,45))
                    .setMargin(0,60,0,60)
                    .setGravity(Gravity.TOP)
                    .setFillWidth(true)
                    .setContentView(queryView)
                    .create();

            mBillDeptNameEt = queryView.findViewById(R.id.report_fcDialog_bill_dept_name_et);
            mBillDeptTypeSp = queryView.findViewById(R.id.report_fcDialog_bill_dept_type_sp);
            mDiscDeptNameEt = queryView.findViewById(R.id.report_fcDialog_disc_dept_name_et);
            mDiscDeptTypeSp = queryView.findViewById(R.id.report_fcDialog_disc_dept_type_sp);
            mTruckNoEt = queryView.findViewById(R.id.report_fcDialog_truckNo_et);
            mDriverEt = queryView.findViewById(R.id.report_fcDialog_driver_et);
            mDriverMobileEt = queryView.findViewById(R.id.report_fcDialog_phoneNum_et);
            mQueryBagEt = queryView.findViewById(R.id.report_fcDialog_startDate_et);
            mQueryEndEt = queryView.findViewById(R.id.report_fcDialog_endDate_et);
            mQueryBt = queryView.findViewById(R.id.report_fcDialog_query_bt);

            mQueryBagEt.setText(DateUtil.getCurrentDateStr());
            // TYPE_NULL stops the soft keyboard from opening, so a date can only be set through
            // the picker or cleared by a long press.
            mQueryBagEt.setInputType(InputType.TYPE_NULL);
            mQueryEndEt.setText(DateUtil.getCurrentDateStr());
            mQueryEndEt.setInputType(InputType.TYPE_NULL);

            initEvent();
        } else if ( isClearData ) {
            clearDate();
        }
        dialog.show();
    }

    private void initEvent() {
        // Long press empties the date, letting the user drop that bound. Returning false leaves
        // the press unconsumed.
        mQueryBagEt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mQueryBagEt.setText("");
                return false;
            }
        });

        mQueryBagEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are ignored, so a single burst of taps opens
                // only one date picker.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext,mQueryBagEt);
            }
        });

        mQueryEndEt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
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
                setDateTime(mContext,mQueryEndEt);
            }
        });

        mQueryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The condition is built from the current field state at tap time, then the dialog
                // is dismissed only after the listener has returned.
                if ( mListener != null ){
                    mListener.dismiss(getQueryCondition(),mReportType);
                    dismiss();
                }
            }
        });

        // Each edit, including text set by clearDate or by picking a suggestion, runs a fresh
        // cache query for matching department names.
        mBillDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDeptNameByQry(mBillDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The id is set only when a suggestion is picked and a bean with that exact name is found.
        // Typing or deleting text leaves the earlier id in place, and a null lookup also keeps it.
        mBillDeptNameEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds plain strings, so the clicked item is the department name
                // itself.
                String deptName = (String) parent.getItemAtPosition(position);
                DepartmentBean deptBean = getDeptBeanByName(deptName);
                if (deptBean != null) {
                    loadPlaceId = deptBean.getDeptId();
                }
            }
        });

        mDiscDeptNameEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String deptName = (String) parent.getItemAtPosition(position);
                DepartmentBean deptBean = getDeptBeanByName(deptName);
                if (deptBean != null) {
                    discPlaceId = deptBean.getDeptId();
                }
            }
        });

        mDiscDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDeptNameByQry(mDiscDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Truck and driver fields only get suggestions and carry no id. Their typed text goes into
        // the condition as it is. The mobile field has no listener at all.
        mTruckNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getTruckCodeByQry(mTruckNoEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDriverEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDriverNameByQry(mDriverEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Blank or whitespace-only text skips the query. A null or empty result also leaves whatever
     * adapter was set before, so stale suggestions can remain.
     */
    private void getDeptNameByQry(AutoCompleteTextView editText) {
        String queryWord = editText.getText().toString().trim();
        if(TextUtils.isEmpty(queryWord)){
            return;
        }
        DepartmentAccess access = new DepartmentAccess(X.app());
        List<String> deptNames = access.queryDeptNameByQry(queryWord);
        if (deptNames != null && deptNames.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, deptNames);
            editText.setAdapter(adapter);
            // A threshold of 1 lets the dropdown open after a single typed character.
            editText.setThreshold(1);
        }
    }

    /**
     * Looks the department up by its exact display name each time. The result can be null, and
     * both callers check for that.
     */
    private DepartmentBean getDeptBeanByName(String departName) {
        DepartmentAccess access = new DepartmentAccess(X.app());
        return access.queryByDeptName(departName);
    }

    /**
     * Follows the same steps as getDeptNameByQry but matches truck codes from TruckAccess.
     */
    private void getTruckCodeByQry(AutoCompleteTextView editText) {
        String queryWord = editText.getText().toString().trim();
        if(TextUtils.isEmpty(queryWord)){
            return;
        }
        TruckAccess access = new TruckAccess(X.app());
        List<String> truckCodes = access.queryTruckCodeList(queryWord);
        if (truckCodes != null && truckCodes.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, truckCodes);
            editText.setAdapter(adapter);
            editText.setThreshold(1);
        }
    }

    /**
     * Follows the same steps as getDeptNameByQry but matches driver names from DriverAccess.
     */
    private void getDriverNameByQry(AutoCompleteTextView editText) {
        String queryWord = editText.getText().toString().trim();
        if(TextUtils.isEmpty(queryWord)){
            return;
        }
        DriverAccess access = new DriverAccess(X.app());
        List<String> driverNames = access.queryDriverName(queryWord);
        if (driverNames != null && driverNames.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, driverNames);
            editText.setAdapter(adapter);
            editText.setThreshold(1);
        }
    }

    /**
     * Department filters come from the stored ids, not from the visible name text. The two dates
     * are trimmed, while truck, driver and mobile text is copied untrimmed. An empty string stands
     * for an unset filter.
     */
    private ReportQueryCondition getQueryCondition() {
        ReportQueryCondition queryCondition = new ReportQueryCondition();
        queryCondition.setLoadPlaceId(loadPlaceId);
        queryCondition.setDiscPlaceId(discPlaceId);
        queryCondition.setTransportTimeBgn(mQueryBagEt.getText().toString().trim());
        queryCondition.setTransportTimeEnd(mQueryEndEt.getText().toString().trim());
        queryCondition.setTruckCode(mTruckNoEt.getText().toString());
        queryCondition.setDriverName1(mDriverEt.getText().toString());
        queryCondition.setDriverMobile1(mDriverMobileEt.getText().toString());
        // The module code, list id and module are fixed values and do not depend on mReportType.
        queryCondition.setModuleCode("transportReport");
        queryCondition.setModuleListId("transportReportHdr");
        queryCondition.setModule("transportReport");
        return queryCondition;
    }

    /**
     * This resets the visible fields, sets the spinners to their first entry and puts both dates
     * back to today. loadPlaceId and discPlaceId are reset to empty as well.
     */
    private void clearDate() {
        mBillDeptNameEt.setText("");
        mBillDeptTypeSp.setSelection(0);
        mDiscDeptNameEt.setText("");
        mDiscDeptTypeSp.setSelection(0);
        mDriverEt.setText("");
        mDriverMobileEt.setText("");
        mTruckNoEt.setText("");
        // Without this reset, an id picked before clearing would still be sent even though its
        // name field is now empty.
        loadPlaceId = "";
        discPlaceId = "";
        mQueryBagEt.setText(DateUtil.getCurrentDateStr());
        mQueryEndEt.setText(DateUtil.getCurrentDateStr());
    }

    /*设置显示日期*/
    private void setDateTime(Context context, final EditText editText) {
        // The picker always opens at the current date, not at the date already in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String monthString;
                // DatePicker months are zero-based, so one is added and single digits get a
                // leading zero; for example, month 2 and day 5 become "-03-05" after the year,
                // giving the yyyy-MM-dd shape that the two fields hold.
                if ((month + 1) < 10) {
                    monthString = "0" + (month + 1);
                } else {
                    monthString = String.valueOf((month + 1));
                }
                String dayString;
                if (dayOfMonth < 10) {
                    dayString = "0" + dayOfMonth;
                } else {
                    dayString = String.valueOf(dayOfMonth);
                }
                String dateTime = year + "-" + monthString + "-" + dayString;
                editText.setText(dateTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The isShowing check makes a dismiss on a hidden or never-built dialog a no-op.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setReportQueryDialogDismissListener(ReportQueryDialogDismissListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback the caller implements to receive the finished condition together with the report
     * type the dialog was opened for.
     */
    public interface ReportQueryDialogDismissListener {
        void dismiss(ReportQueryCondition queryCondition,String reportType);
    }

}
