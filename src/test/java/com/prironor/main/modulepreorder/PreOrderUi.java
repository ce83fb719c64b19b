package com.prironor.main.modulepreorder;

import static org.junit.Assert.assertEquals;
import static com.prironor.host.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulepreorder.ui.PreOrderListActivity;
import com.prironor.main.modulepreorder.ui.PreOrderQueryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;

/** The way to the pre-order screens, and what the tests read on them. */
final class PreOrderUi {

    /** Screens opened by a test; destroyed after it, which also drops the singleton tab fragments. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private PreOrderUi() {
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in, opens the main menu and taps its "订单管理" tile: the query screen. */
    static PreOrderQueryActivity queryScreen(String user) {
        MainMenuActivity menu = open(MainMenuActivity.class, Ui.login(user, "123456"));
        StubServerRule.await(() -> Ui.findText(menu, "订单管理") != null);
        ((View) Ui.findText(menu, "订单管理").getParent()).performClick();
        Intent intent = next();
        assertEquals("Z.01.14", intent.getStringExtra("code"));
        return open(PreOrderQueryActivity.class, intent);
    }

    /** The query screen's search with this shipper mobile: the list, its first tab loaded. */
    static PreOrderListActivity list(String user, String shipperMobile) {
        PreOrderQueryActivity query = queryScreen(user);
        Ui.type(query, R.id.preorderQuery_shipperMobile_et, shipperMobile);
        tap(query.findViewById(R.id.preorderQuery_confirm_btn));
        PreOrderListActivity list = open(PreOrderListActivity.class, next());
        StubServerRule.await(() -> rows(list, R.id.preOrderUnconfirm_recyclerView) > 0);
        return list;
    }

    static int rows(Activity activity, int list) {
        Ui.layout(activity);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A view of the list's row at this position. */
    static <V extends View> V row(Activity activity, int list, int position, int id) {
        Ui.layout(activity);
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        Ui.layout(activity);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The calls the app makes from now on, each as "area/method field=value&...". */
    static List<String> recordCalls() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        Retrofit retrofit = RetrofitUtil.init();
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            calls.add(request.url().encodedPath().replace("/tms-example/", "") + " "
                    + URLDecoder.decode(body.readUtf8(), "UTF-8"));
            return chain.proceed(request);
        }).build();
        Field field = RetrofitUtil.class.getDeclaredField("sRetrofit");
        field.setAccessible(true);
        field.set(null, retrofit.newBuilder().client(client).build());
        return calls;
    }

    /**
     * Lets ARouter start a plain activity for a route that no class in the build carries yet (its
     * module comes in on another branch); the intent it starts carries what the caller sent.
     */
    @SuppressWarnings("unchecked")
    static void standInRoute(String path) throws Exception {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException missing) {
            String group = path.split("/")[1];
            ((Map<String, RouteMeta>) field(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes"))
                    .put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE));
        }
    }

    private static Object field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
