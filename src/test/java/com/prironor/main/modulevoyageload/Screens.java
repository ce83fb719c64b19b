package com.prironor.main.modulevoyageload;

import static com.prironor.host.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadListActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** The way to the voyage screens and what a person does there: tap, scan, answer a dialog. */
final class Screens {

    private Screens() {
    }

    /** Logs admin in and opens "发车出库" from the home menu, with the caches the screens read filled. */
    static ActivityController<VoyageLoadListActivity> openList() {
        ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class, Ui.login("admin", "123456")).setup();
        MainMenuActivity menu = home.get();
        StubServerRule.await(() -> Ui.findText(menu, "发车出库") != null && new TruckAccess(X.app()).queryTruckCodeList("川") != null
                && new DriverAccess(X.app()).queryDriverName("张") != null && new DepartmentAccess(X.app()).queryDeptNameByQry("重庆") != null
                && new ConfigSystemAccess(X.app()).queryParamValue("splitOrder") != -1);
        tap((View) Ui.findText(menu, "发车出库").getParent());
        Intent route = awaitNext();
        home.pause();
        ActivityController<VoyageLoadListActivity> list = Robolectric.buildActivity(VoyageLoadListActivity.class, route).setup();
        StubServerRule.await(() -> Ui.findText(list.get(), "CC1001") != null);
        return list;
    }

    /** Taps the list row of the voyage and opens the loading screen it starts (the list pauses). */
    static VoyageLoadingActivity openLoading(ActivityController<VoyageLoadListActivity> list, String voyageNo) {
        tap(row(Ui.findText(list.get(), voyageNo), R.id.item_voyage_load_list_root_ll));
        return loading(list);
    }

    /** The loading screen that was just started, opened after the list pauses. */
    static VoyageLoadingActivity loading(ActivityController<VoyageLoadListActivity> list) {
        Intent intent = awaitNext();
        list.pause();
        VoyageLoadingActivity loading = Robolectric.buildActivity(VoyageLoadingActivity.class, intent).setup().get();
        StubServerRule.await(() -> ((android.support.v7.widget.RecyclerView) loading.findViewById(R.id.voyageLoading_voyageLoadItem_rv))
                .getAdapter().getItemCount() > 0);
        return loading;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, once one is. */
    static Intent awaitNext() {
        Intent[] next = new Intent[1];
        StubServerRule.await(() -> (next[0] = next()) != null);
        return next[0];
    }

    /** The enclosing view with this id (a list row around one of its texts). */
    static View row(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's row of a table whose key holds value. */
    static Map<String, Object> row(StubServerRule stub, String table, String key, String value) {
        synchronized (stub.server().state()) {
            List<Map<String, Object>> rows = stub.server().state().table(table);
            return rows.stream().filter(r -> value.equals(String.valueOf(r.get(key)))).findFirst().orElse(null);
        }
    }
}
