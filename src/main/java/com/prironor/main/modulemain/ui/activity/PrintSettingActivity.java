/*
 * Lets the user choose between a Bluetooth and a Wi-Fi printer with its order and label addresses,
 * then saves the choice. Addresses of paired Bluetooth devices are gathered into one list that
 * backs both spinners through a single shared ArrayAdapter, and the settings saved in
 * SharedPreferencesPrinter prefill the controls. Saving validates the chosen mode, writes a new
 * Printer to preferences, and copies the same values into PrintConfig's static fields before
 * closing the screen.
 */
package com.prironor.main.modulemain.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulemain.R;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @des ${打印机设置}
 */
public class PrintSettingActivity extends BaseActivity {

    private RadioGroup mPrinterRgp;
    private RadioButton mBlueEnableRbt, mWifiEnableRbtn;
    private Spinner mBlueOrderSpn, mBlueLabelSpn;
    private EditText mWifiOrderEt,mWifiLabelEt;
    private Button  mSaveBtn;
    /**
     * Settings loaded in initPresenter and used only to prefill the controls; saving builds a new
     * Printer instead.
     */
    private Printer mPrinter;

    /**
     * Backs the spinner adapter, which keeps this same list object, so once the adapter exists the
     * list may only be changed in place, never replaced.
     */
    private List<String> mBlueToothList = new ArrayList<>();

    @Override
    protected void initPresenter() {
         mPrinter = SharedPreferencesPrinter.getInstance().getPrint(getContext());
         // Any reassignment has to happen before initView builds the adapter from this list; after
         // that the spinners would keep showing the old list.
         mBlueToothList = new ArrayList<>();

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the method returns here with the list empty, and saving in Bluetooth
        // mode is then refused by the empty-list check.
        if (mBluetoothAdapter == null) {//说明本机不支持蓝牙
            ToastUtil.showToast("没有找到蓝牙适配器");
            return;
        }else{
            if(!mBluetoothAdapter.isEnabled()){
                // Asks the system to turn Bluetooth on; request code 2 is what onActivityResult
                // matches to reload the paired devices once the user agrees.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 2);
            }
        }

        // Paired devices are read at once; if Bluetooth was just requested this can come back
        // empty, and onActivityResult refills the list later.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                mBlueToothList.add(device.getAddress());//将已配对设备的地址加入列表
            }
            // A blank first entry is added only when at least one device exists, so the spinners
            // start on blank with no address chosen; two paired devices give ["", addrA, addrB].
            mBlueToothList.add(0, "");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_print_setting;
    }

    @Override
    protected void initView() {
        setToolbarTitle("打印机设置");

        mPrinterRgp = findViewById(R.id.printSetting_printer_rgp);
        mBlueEnableRbt = findViewById(R.id.printSetting_blueEnable_rbt);
        mWifiEnableRbtn = findViewById(R.id.printSetting_wifiEnable_rbt);
        mBlueOrderSpn = findViewById(R.id.printSetting_blueOrder_spn);
        mBlueLabelSpn = findViewById(R.id.printSetting_blueLabel_spn);
        mWifiOrderEt = findViewById(R.id.printSetting_wifiOrder_et);
        mWifiLabelEt = findViewById(R.id.printSetting_wifiLabel_et);
        mSaveBtn = findViewById(R.id.printSetting_save_btn);

        // One adapter instance serves both spinners, so they always offer the same entries and a
        // single notify refreshes both.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.core_item_spinner, mBlueToothList);
        mBlueOrderSpn.setAdapter(adapter);
        mBlueLabelSpn.setAdapter(adapter);

        initControlValue();
    }

    @Override
    protected void initEvent() {
        // Switching mode shows the matching pair of inputs and hides the other pair; values in the
        // hidden pair are left untouched.
        mPrinterRgp.setOnCheckedChangeListener((radioGroup, i) -> {
            if(i == R.id.printSetting_blueEnable_rbt){//蓝牙打印机启用
                    mBlueOrderSpn.setVisibility(View.VISIBLE);
                    mBlueLabelSpn.setVisibility(View.VISIBLE);
                    mWifiOrderEt.setVisibility(View.GONE);
                    mWifiLabelEt.setVisibility(View.GONE);
            }else if(i == R.id.printSetting_wifiEnable_rbt){//wifi打印机启用
                    mBlueOrderSpn.setVisibility(View.GONE);
                    mBlueLabelSpn.setVisibility(View.GONE);
                    mWifiOrderEt.setVisibility(View.VISIBLE);
                    mWifiLabelEt.setVisibility(View.VISIBLE);
            }
        });

        mSaveBtn.setOnClickListener(view -> setPrinter());
    }

    /**
     * 回显控件值
     */
    private void initControlValue(){
        // Selects the entry whose text equals the saved address; if several matched the last would
        // win, and no match leaves the default selection.
        if(!TextUtils.isEmpty(mPrinter.getBlueOrderAddress())){
            for (int i = 0; i <mBlueToothList.size() ; i++) {
                if(mBlueToothList.get(i).equals(mPrinter.getBlueOrderAddress())){
                    mBlueOrderSpn.setSelection(i,true);
                }
            }
        }

        if(!TextUtils.isEmpty(mPrinter.getBlueLabelAddress())){
            for (int i = 0; i <mBlueToothList.size() ; i++) {
                if(mBlueToothList.get(i).equals(mPrinter.getBlueLabelAddress())){
                    mBlueLabelSpn.setSelection(i,true);
                }
            }
        }

        mBlueEnableRbt.setChecked(mPrinter.isBlueEnable());
        mWifiEnableRbtn.setChecked(mPrinter.isWifiEnabel());
        mWifiOrderEt.setText(mPrinter.getWifiOrderAddress());
        mWifiLabelEt.setText(mPrinter.getWifiLabelAddress());

        // Bluetooth takes precedence if both saved flags are true; with neither set, visibility
        // stays as the layout defines it.
        if(mPrinter.isBlueEnable()){
            mBlueOrderSpn.setVisibility(View.VISIBLE);
            mBlueLabelSpn.setVisibility(View.VISIBLE);
            mWifiOrderEt.setVisibility(View.GONE);
            mWifiLabelEt.setVisibility(View.GONE);
        }else if(mPrinter.isWifiEnabel()){
            mBlueOrderSpn.setVisibility(View.GONE);
            mBlueLabelSpn.setVisibility(View.GONE);
            mWifiOrderEt.setVisibility(View.VISIBLE);
            mWifiLabelEt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 保存打印机设置
     */
    private void setPrinter(){
        // One mode must be checked; the radio group allows only one, so at most one of the two
        // branches below runs.
        if(!mBlueEnableRbt.isChecked() && !mWifiEnableRbtn.isChecked()){
            Toast.makeText(getContext(), "请选择一种打印机后再保存", Toast.LENGTH_SHORT).show();
            return;
        }

        Printer printer = new Printer();
        if(mBlueEnableRbt.isChecked()){
            // With an empty list getSelectedItem gives null, which String.valueOf would turn into
            // the text "null"; this check returns before that happens.
            if(mBlueToothList.size() == 0){
                ToastUtil.showToast("未绑定蓝牙设备，请绑定!");
                return;
            }
            // Only both addresses blank is refused; one blank is allowed, so order blank with
            // label addrA saves an empty order address and addrA as the label address.
            if(String.valueOf(mBlueOrderSpn.getSelectedItem()).isEmpty() && String.valueOf(mBlueLabelSpn.getSelectedItem()).isEmpty()){
                ToastUtil.showToast("请选择蓝牙打印机地址");
                return;
            }
            printer.setBlueOrderAddress(String.valueOf(mBlueOrderSpn.getSelectedItem()));
            printer.setBlueLabelAddress(String.valueOf(mBlueLabelSpn.getSelectedItem()));
            printer.setBlueEnable(mBlueEnableRbt.isChecked());
            printer.setWifiEnabel(false);
        }
        if(mWifiEnableRbtn.isChecked()){
            // As with Bluetooth, input is refused only when both fields are empty, and the text is
            // saved untrimmed.
            if(String.valueOf(mWifiOrderEt.getText()).isEmpty() && String.valueOf(mWifiLabelEt.getText()).isEmpty()){
                ToastUtil.showToast("请选择WIFI打印机地址");
                return;
            }
            printer.setWifiOrderAddress(mWifiOrderEt.getText().toString());
            printer.setWifiLabelAddress(mWifiLabelEt.getText().toString());
            printer.setWifiEnabel(mWifiEnableRbtn.isChecked());
            printer.setBlueEnable(false);
        }

        // Preferences are written first, then PrintConfig's static fields get the same mode and
        // addresses, so code reading PrintConfig sees the new choice without reloading
        // preferences.
        SharedPreferencesPrinter.getInstance().savePrinter(printer, getContext());
        if(mBlueEnableRbt.isChecked()) {
            PrintConfig.IS_BLUE_ENABLE = true;
            PrintConfig.IS_WIFI_ENABLE = false;
            PrintConfig.ADDRESS_ORDER = String.valueOf(mBlueOrderSpn.getSelectedItem());
            PrintConfig.ADDRESS_LABEL = String.valueOf(mBlueLabelSpn.getSelectedItem());
        }
        if(mWifiEnableRbtn.isChecked()){
            PrintConfig.IS_BLUE_ENABLE = false;
            PrintConfig.IS_WIFI_ENABLE = true;
            PrintConfig.ADDRESS_ORDER = mWifiOrderEt.getText().toString();
            PrintConfig.ADDRESS_LABEL = mWifiLabelEt.getText().toString();
        }
        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        finish();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the enable request sent from initPresenter, only when the user accepted,
        // and only once the spinners exist.
        if (requestCode == 2 && resultCode == RESULT_OK && mBlueOrderSpn != null) {
            // Bluetooth is now on, so bonded devices can be read into the shared list.
            mBlueToothList.clear();
            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                mBlueToothList.add(device.getAddress());
            }
            if (mBlueToothList.size() > 0) {
                // Same blank-first rule as initPresenter, so both paths give the spinners the same
                // shape.
                mBlueToothList.add(0, "");
            }
            ((ArrayAdapter<?>) mBlueOrderSpn.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Returns the activity itself, which the adapter, toasts and preferences calls use as their
     * context.
     */
    @Override
    public Context getContext() {
        return PrintSettingActivity.this;
    }
}
