package com.prironor.main.modulearrivemanage;

import static com.prironor.host.Ui.noDialog;
import static com.prironor.host.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulearrivemanage.ui.ArriveSignActivity;
import com.prironor.main.modulearrivemanage.ui.ArriveVoyageListActivity;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulemain.ui.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The way to the arrival screens and what a person does there: tap, scan, read a row. */
final class Arrive {

    private Arrive() {
    }

    /** Logs admin in and opens "到货管理" from the home menu, with the caches the screens read filled. */
    static ActivityController<ArriveVoyageListActivity> openList() {
        ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class, Ui.login("admin", "123456")).setup();
        MainMenuActivity menu = home.get();
        StubServerRule.await(() -> Ui.findText(menu, "到货管理") != null && new DepartmentAccess(X.app()).queryDeptNameByQry("重庆") != null
                && new ConfigSystemAccess(X.app()).queryParamValue("manualConfirmationQty") != -1);
        tap((View) Ui.findText(menu, "到货管理").getParent());
        Intent route = awaitNext();
        home.pause();
        ActivityController<ArriveVoyageListActivity> list = Robolectric.buildActivity(ArriveVoyageListActivity.class, route).setup();
        StubServerRule.await(() -> Ui.findText(list.get(), "川A56789") != null && noDialog());
        return list;
    }

    /** Taps the list row of the voyage (by its truck) and opens the sign-in screen it starts. */
    static ArriveSignActivity openSign(ActivityController<ArriveVoyageListActivity> list, String truckCode) {
        tap(row(Ui.findText(list.get(), truckCode), R.id.item_arrive_voyage_list_root_ll));
        return sign(list).get();
    }

    /** The sign-in screen that was just started, opened after the list pauses, its rows loaded. */
    static ActivityController<ArriveSignActivity> sign(ActivityController<ArriveVoyageListActivity> list) {
        Intent intent = awaitNext();
        list.pause();
        ActivityController<ArriveSignActivity> sign = Robolectric.buildActivity(ArriveSignActivity.class, intent).setup();
        StubServerRule.await(() -> rows(sign.get()) > 0);
        quiet();
        return sign;
    }

    /** Waits until no call to the server is open and the answers are handled (the screen loads twice as it opens). */
    static void quiet() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitUtil.init().callFactory()).dispatcher();
        int[] calm = {0};
        StubServerRule.await(() -> (calm[0] = calls.runningCallsCount() == 0 && noDialog() ? calm[0] + 1 : 0) >= 3);
    }

    static int rows(ArriveSignActivity sign) {
        return ((RecyclerView) sign.findViewById(R.id.arriveSign_arriveSignItem_rv)).getAdapter().getItemCount();
    }

    /** The sign-in row of the waybill. */
    static View item(ArriveSignActivity sign, String orderNo) {
        return row(Ui.findText(sign, orderNo), R.id.item_arrive_sign_root_layout);
    }

    /** The arrived quantity the waybill's row shows, once it shows this one. */
    static void awaitArrived(ArriveSignActivity sign, String orderNo, String qty) {
        StubServerRule.await(() -> Ui.findText(sign, orderNo) != null && qty.equals(text(item(sign, orderNo), R.id.item_arrive_sign_signQty_tv)) && noDialog());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent awaitNext() {
        Intent[] next = new Intent[1];
        StubServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The enclosing view with this id (a list row around one of its texts). */
    static View row(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The stand-in's row of a table whose key holds value. */
    static Map<String, Object> row(StubServerRule stub, String table, String key, String value) {
        synchronized (stub.server().state()) {
            return stub.server().state().table(table).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).findFirst().orElse(null);
        }
    }

    /** Sound pools that finish loading at once, as a device's do, so that what they play is kept. */
    @Implements(SoundPool.class)
    public static class Pools extends ShadowSoundPool {
        static final List<Pools> ALL = new ArrayList<>();

        @Implementation
        @Override
        protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
            super.setOnLoadCompleteListener(listener);
            ALL.add(this);
        }

        /** How often the last success sound repeats (the loop it was played with). */
        static int lastSuccessLoop() {
            Pools pool = ALL.get(ALL.size() - 1);
            pool.notifyResourceLoaded(com.prironor.main.core.R.raw.success, true);
            List<Playback> played = pool.getResourcePlaybacks(com.prironor.main.core.R.raw.success);
            return played.get(played.size() - 1).loop;
        }
    }
}
