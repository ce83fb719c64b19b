/*
 * Robolectric tests of the app's groundwork, each run against a fresh stub server from
 * StubServerRule. They check three things. The application starts ARouter with routes that resolve
 * to activity classes. Pointing the server setting at the stub moves the addresses derived from
 * it. A call through Retrofit and the Rx helpers delivers the response envelope, or ends in a
 * toast when no token is stored. Answers arrive on io threads, so each check waits with
 * StubServerRule.await, which idles the main looper for up to 20 seconds.
 */
package com.prironor.main.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.host.StubServerRule;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.transferexception.BaseExceptionActivity;
import com.prironor.tms.main.sckz.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * A bare view for BaseObserver: the application serves as its context, and finishThis does
     * nothing.
     */
    private final IBaseView view = new IBaseView() {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void finishThis() {
        }
    };

    @Test
    public void applicationStartsARouterWithTheAppsRoutes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Postcard postcard = ARouter.getInstance().build("/base/BaseExceptionActivity");
        // completion looks the path up in the route table the application loaded and sets the
        // postcard's destination class from it.
        LogisticsCenter.completion(postcard);
        assertEquals(BaseExceptionActivity.class, postcard.getDestination());
    }

    @Test
    public void serverSettingMovesEveryAddress() {
        String origin = stub.server().baseUrl().replace("tms-example/", "");
        assertEquals(stub.server().baseUrl(), Config.ip);
        assertEquals(origin, Config.baseIp);
        assertEquals(origin + "wap/#/orderEntry", Config.WEB_ORDER_URL);
    }

    @Test
    public void requestAnswersWithTheEnvelope() {
        stub.server().state().tokens.put("t1", "admin");
        // commit writes synchronously, so the token is stored before the request reads it; t1 is
        // the token registered for admin on the server just above.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "t1").commit();
        List<BaseResponse<List<DictionaryBean>>> answers = new ArrayList<>();
        RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode("ErrorType")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(view) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                        answers.add(response);
                    }
                });
        StubServerRule.await(() -> !answers.isEmpty());
        BaseResponse<List<DictionaryBean>> response = answers.get(0);
        assertEquals("200", response.getCode());
        int errorTypes = 0;
        // Counts the server's dictionary rows with type code ErrorType. The answer must hold
        // exactly that many, and more than zero, so the check can't pass on two empty lists.
        for (Object row : stub.server().state().table("dictionaries")) {
            errorTypes += "ErrorType".equals(((java.util.Map<?, ?>) row).get("typeCode")) ? 1 : 0;
        }
        assertEquals(errorTypes, response.getRows().size());
        assertTrue(errorTypes > 0);
    }

    @Test
    public void serverErrorReachesTheObserverAsItsMessage() {
        // No token is stored in this test. It expects the server's error, passed on through rxHttp
        // and BaseObserver, to reach the user as a toast.
        RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode("ErrorType")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(view) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                    }
                });
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
