package com.prironor.main.modulecustomersign;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.ui.CustomerSignOrderActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignQueryActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulemain.ui.activity.PrintSettingActivity;
import com.prironor.stub.server.State;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** What the sign tests do: open 客户签收 from the home menu, search, find a row, read the orders the stand-in holds. */
final class Sign {
    static final String PRINTER = "00:11:22:33:44:23";

    private Sign() {
    }

    /** The query screen reached from the home tile, its status and transfer choices loaded. */
    static CustomerSignQueryActivity query(String user) {
        MainMenuActivity menu = Ui.mainMenu(user);
        StubServerRule.await(() -> Ui.findText(menu, "客户签收") != null);
        ((View) Ui.findText(menu, "客户签收").getParent()).performClick();
        CustomerSignQueryActivity query = Ui.next(CustomerSignQueryActivity.class);
        Spinner status = query.findViewById(R.id.customerSignQuery_signStatus_spn);
        Spinner transfer = query.findViewById(R.id.customerSignQuery_forTransfer_spn);
        StubServerRule.await(() -> status.getCount() > 0 && transfer.getCount() > 0);
        Ui.layout(query);
        StubServerRule.await(() -> true);
        return query;
    }

    /** Picks the entry of that name in a spinner. */
    static void choose(Activity screen, int spinner, String name) {
        Spinner s = screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (name.equals(s.getItemAtPosition(i).toString())) {
                s.setSelection(i);
                Ui.layout(screen);
                StubServerRule.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Searches, and answers the order list once its first page is shown. */
    static CustomerSignOrderActivity search(CustomerSignQueryActivity query) {
        query.findViewById(R.id.customerSignQuery_search_btn).performClick();
        CustomerSignOrderActivity list = Ui.next(CustomerSignOrderActivity.class);
        loaded(list);
        return list;
    }

    /** Waits until the list's request has been answered (its progress dialog closed). */
    static void loaded(CustomerSignOrderActivity list) {
        StubServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Ui.layout(list);
    }

    /** An XT423 Bluetooth printer paired and chosen on the printer settings screen, nothing printed yet. */
    static void printer() {
        zpSDK.zpSDK.zpBluetoothPrinter.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER);
        shadowOf(device).setName("XT423");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(com.prironor.main.modulemain.R.id.printSetting_blueEnable_rbt)).setChecked(true);
        for (int id : new int[]{com.prironor.main.modulemain.R.id.printSetting_blueOrder_spn, com.prironor.main.modulemain.R.id.printSetting_blueLabel_spn}) {
            Spinner spinner = settings.findViewById(id);
            spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(PRINTER));
        }
        settings.findViewById(com.prironor.main.modulemain.R.id.printSetting_save_btn).performClick();
    }

    /** What the printer was sent, once the stand-in holds that many print records (one per printed order). */
    static String printed(StubServerRule stub, int records) {
        StubServerRule.await(() -> stub.server().state().table("printRecords").size() >= records);
        return String.join("\n", zpSDK.zpSDK.zpBluetoothPrinter.SENT);
    }

    /** Lets time pass, so that the next tap or scan is not taken for a repeat. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of that order, scrolled into view in the screen's list. */
    @SuppressWarnings("unchecked")
    static View row(Activity screen, String orderNo) {
        Ui.layout(screen);
        RecyclerView list = list(screen.getWindow().getDecorView());
        List<SignOrderBean> orders = ((BGARecyclerViewAdapter<SignOrderBean>) list.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (orderNo.equals(orders.get(i).getOrderNo())) {
                list.scrollToPosition(i);
            }
        }
        TextView no = Ui.findText(screen, orderNo);
        assertNotNull(orderNo + " not shown", no);
        View row = no;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BGARecyclerViewAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The orders of that status the stand-in holds now (other areas' waybills among them). */
    static List<Map<String, Object>> orders(StubServerRule stub, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : stub.server().state().table("orders")) {
            if (status.equals(String.valueOf(order.get("orderStatus")))) {
                out.add(order);
            }
        }
        return out;
    }

    static Map<String, Object> order(StubServerRule stub, String orderId) {
        return State.find(stub.server().state().table("orders"), "orderId", orderId);
    }
}
