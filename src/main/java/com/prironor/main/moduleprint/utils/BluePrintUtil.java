/*
 * Bluetooth helpers for the printing module: checkPrinter validates a printer MAC address against
 * the default adapter and its bonded devices and reports through a Callback, a static receiver
 * logs devices found during discovery, and getAddressMap lists bonded devices by address and name.
 */
package com.prironor.main.moduleprint.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.Callback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BluePrintUtil {

    /**
     * Checks run in order, and each failure reports onError and returns, so onSuccess is reached
     * only after the earlier checks pass.
     */
    public static void checkPrinter(String address,Callback<BluetoothAdapter, BluetoothDevice> callback){
        if (TextUtils.isEmpty(address)) {
            callback.onError("未设置蓝牙打印机地址");
            return;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.onError("没有找到蓝牙适配器!");
            return;
        }
        // With Bluetooth off, only a toast is shown and neither callback method is called.
        if (!adapter.isEnabled()) {
            ToastUtil.showToast("请打开蓝牙");
            return;
        }

        //得到已经配对过的蓝牙设备列表
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        // Any bonded device passes this check; it does not confirm that the given address itself
        // is bonded.
        if (pairedDevices.size() <= 0) {
            callback.onError("没找到已经配对过的蓝牙设备!");
            return;
        }

        //蓝牙设备用mac地址区别,连接也用mac地址
        BluetoothDevice device = adapter.getRemoteDevice(address);

        if (device == null) {
            callback.onError("读取蓝牙设备错误");
            return;
        }

        // An unbonded device gets onError first; on API 19 and above createBond starts pairing,
        // and if it returns true the method goes on to onSuccess, so one call can deliver both
        // onError and onSuccess. Below API 19 the unbonded device goes straight to onSuccess.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            //如果未绑定，进行绑定
            callback.onError("蓝牙未绑定");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//如果系统是4.4以上的版本
                boolean bondSuc = device.createBond();
                if (!bondSuc) {
                    callback.onError("蓝牙设备未配对，请重新绑定蓝牙设备");
                    return;
                }
            }
        }
        callback.onSuccess(adapter,device);

    }

    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_FOUND is handled; unbonded devices get a toast with their address, and
            // every found device is logged with address and name.
            if (BluetoothDevice.ACTION_FOUND.equals(action)){
                BluetoothDevice device =intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState()==BluetoothDevice.BOND_NONE){
                    ToastUtil.showToast(device.getAddress() + "未配对");
                }
                LogUtils.i("---扫描到的蓝牙设备:"+device.getAddress()+ "--name:"+device.getName());
            }

        }
    };

    /**
     * Maps each bonded device's MAC address to its name; the result is an empty map, never null,
     * when there is no adapter or no bonded device.
     */
    public static Map<String,String> getAddressMap(){

        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bluetoothDevices = blueAdapter == null ? null : blueAdapter.getBondedDevices();
        Map<String, String> map = new HashMap<String, String>();
        if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
            for (BluetoothDevice blueDevice : bluetoothDevices) {
                map.put(blueDevice.getAddress(),blueDevice.getName());
                Log.i("BluePrintUtil","---KEY:"+blueDevice.getAddress() + "---VALUE:"+blueDevice.getName());
            }
        }else {
            Log.i("","----NONONNNNNNNNNNNNNNNNNNNN");
        }
        return map;
    }


}
