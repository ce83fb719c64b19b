package com.prironor.main.moduleorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.tscdll.TSCActivity;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The steps the order screens' tests share: log in, open a tile, follow an intent, tap, print. */
final class OrderUi {

    private OrderUi() {
    }

    /**
     * Logs in and waits for the home menu, which also fills the permission cache. The double-tap
     * guard's last tap is static and would outlive the previous test's clock: it is forgotten.
     */
    static MainMenuActivity home(String user) {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, Ui.login(user, "123456")).setup().get();
        StubServerRule.await(() -> Ui.findText(menu, "运单管理") != null);
        return menu;
    }

    /** Taps the home tile (not the category title of the same name) and answers the intent it starts. */
    static Intent tile(MainMenuActivity menu, String name) {
        Ui.layout(menu);
        Ui.tap(tileOf(menu.getWindow().getDecorView(), name));
        return next();
    }

    private static View tileOf(View view, String name) {
        if (view.getId() == R.id.home_menu_child_layout && Ui.findText(view, name) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tileOf(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until this toast shows (toasts from a presenter are posted). */
    static void awaitToast(String text) {
        try {
            StubServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" awaited, the last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(Activity activity, int id) {
        Ui.tap(activity.findViewById(id));
    }

    /** The row view at this adapter position, after laying out the screen. */
    static View row(Activity activity, int listId, int position) {
        Ui.layout(activity);
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** A paired TSC printer "BT-SPP" set for waybills and labels; the stand-in keeps what it gets. */
    static void usePrinter() {
        String mac = "00:11:22:33:44:55";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("BT-SPP");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        Printer printer = new Printer();
        printer.setBlueEnable(true);
        printer.setBlueOrderAddress(mac);
        printer.setBlueLabelAddress(mac);
        printer.setWifiOrderAddress("");
        printer.setWifiLabelAddress("");
        SharedPreferencesPrinter.getInstance().savePrinter(printer, X.app());
        TSCActivity.clear();
    }

    /** Waits until the printer stand-in has received a line holding this text. */
    static void awaitPrinted(String text) {
        StubServerRule.await(() -> TSCActivity.lines().stream().anyMatch(line -> line.contains(text)));
    }
}
