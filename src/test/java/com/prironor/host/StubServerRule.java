package com.prironor.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.media.Sound;
import com.prironor.stub.server.StubServer;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/**
 * A fresh server stand-in for each test, with the app's server-address setting pointed at it.
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Exception {
        // ARouter keeps the first application it was given; each test has a new one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The double-tap guard's last tap is static, and the clock starts again in each test.
        ReflectionHelpers.setStaticField(ViewUtil.class, "sLastClick", Long.MIN_VALUE / 2);
        // So is the app's one sound pool, which each test's application makes again.
        ReflectionHelpers.setStaticField(Sound.class, "mSoundPool", null);
        server = new StubServer(0);
        server.start();
        RetrofitUtil.changeApiBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /**
     * Runs the main looper until no call has been running for five rounds in a row (screens load
     * more than once as they open, and a call starts on an io thread a moment after it is made).
     */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitUtil.init().callFactory();
        int[] calm = {0};
        await(() -> (calm[0] = client.dispatcher().runningCallsCount() == 0 ? calm[0] + 1 : 0) >= 5);
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
