// Stand-in for Baidu Navi's BaiduNaviManager (not served by any registry): there is no navigation
// engine, so init reports start then failure and route planning reports failure.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String message);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String sdcardDir, String appKey, NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler,
                     TTSPlayStateListener ttsStateListener) {
        listener.initStart();
        listener.initFailed();
    }

    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                boolean isGPSNav, RoutePlanListener listener) {
        listener.onRoutePlanFailed();
    }
}
