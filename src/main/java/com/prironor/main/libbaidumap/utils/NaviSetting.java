/*
 * Starts the navigation engine, applies navigation settings once the engine reports success, and
 * launches route-planned navigation between two BdLocation points. When the SDK is ready to
 * navigate, it opens NaviActivity with the start and end nodes. A static main-looper handler and a
 * play-state listener are handed to the engine at init. The handler turns message codes into
 * listener calls, which only log. initNavi reports the outcome through a Boolean callback, while
 * routePlanToNavi reports failure only as a toast.
 */
package com.prironor.main.libbaidumap.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.prironor.main.core.util.log.FileUtil;
import com.prironor.main.libbaidumap.api.Callback;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;
import com.prironor.main.libbaidumap.ui.NaviActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航设置工具类
 */
public class NaviSetting {
    private static final String TAG = NaviSetting.class.getCanonicalName();
    /**
     * Bundle keys under which onJumpToNavigator stores the start and end nodes for NaviActivity.
     */
    public static final String START_NAVI = "startNavi";
    public static final String END_NAVI = "endNavi";

    /**
     * Both methods only log; they are called by the engine and also by ttsHandler when it receives
     * message codes 1 and 2.
     */
    private static BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            Log.i(TAG, "ttsPlayStateListener  playEnd ");
        }

        @Override
        public void playStart() {
            Log.i(TAG, "ttsPlayStateListener  playStart ");
        }
    };

    /**
     * Every method only logs, and playTTSText and getTTSState return a fixed 1.
     */
    private static BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
            Log.e(TAG, "stopTTS");
        }

        @Override
        public void resumeTTS() {
            Log.e(TAG, "resumeTTS");
        }

        @Override
        public void releaseTTSPlayer() {
            Log.e(TAG, "releaseTTSPlayer");
        }

        @Override
        public int playTTSText(String speech, int code) {
            Log.e(TAG, "playTTSText" + "_" + speech + "_" + code);
            return 1;
        }

        @Override
        public void phoneHangUp() {
            Log.e(TAG, "phoneHangUp");
        }

        @Override
        public void phoneCalling() {
            Log.e(TAG, "phoneCalling");
        }

        @Override
        public void pauseTTS() {
            Log.e(TAG, "pauseTTS");
        }

        @Override
        public void initTTSPlayer() {
            Log.e(TAG, "initTTSPlayer");
        }

        @Override
        public int getTTSState() {
            Log.e(TAG, "getTTSState");
            return 1;
        }
    };

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    private static Handler ttsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 maps to playStart and 2 to playEnd; any other code is ignored.
            switch (msg.what) {
                case 1:
                    //开始播报回调
                    ttsPlayStateListener.playStart();
                    Log.i(TAG, "--- ttsHandler TTS start");
                    break;
                case 2:
                    //结束播报回调
                    ttsPlayStateListener.playEnd();
                    Log.i(TAG, "---ttsHandler TTS end");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 初始化百度导航引擎
     */
    public static void initNavi(final Activity activity, String appKey,
                                final Callback<Boolean> callback) {
        // The SD card directory from FileUtil and the app key go to the engine together with
        // ttsHandler and ttsPlayStateListener; results arrive only through the listener below.
        BaiduNaviManager.getInstance().init(activity,
                FileUtil.getSdcardDir(), appKey,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String message) {
                        // Authorization results are only logged and never reach the caller's
                        // callback.
                        Log.i("baidu", "---status:" + message);
                    }

                    @Override
                    public void initSuccess() {
                        Log.i(TAG, "百度导航引擎初始化成功");
                        // The caller's success handler runs before initSetting, so navigation
                        // settings are applied only after it returns.
                        callback.onSuccess(true);
                        initSetting();
                    }

                    @Override
                    public void initStart() {
                        Log.i(TAG, "百度导航引擎初始化开始");
                    }

                    @Override
                    public void initFailed() {
                        callback.onError("百度导航引擎初始化失败");
                    }
                }, null, ttsHandler, ttsPlayStateListener);
    }

    public static void routePlanToNavi(final Activity activity, BdLocation start, BdLocation end) {
        // The node constructor takes longitude before latitude, and both nodes are declared
        // BD09LL, matching the coordinate type LocationUtil requests.
        final BNRoutePlanNode startNode = new BNRoutePlanNode(start.getLongitude(), start.getLatitude(), start.getAddress(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        final BNRoutePlanNode endNode = new BNRoutePlanNode(end.getLongitude(), end.getLatitude(), end.getAddress(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        // List order defines the route: the first node is the origin and the second the
        // destination.
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        nodes.add(startNode);
        nodes.add(endNode);
        Log.i(TAG, "---start:" + start.getLatitude() + "---" + start.getLongitude() + "---" + start.getAddress());
        Log.i(TAG, "---end:" + end.getLatitude() + "---" + end.getLongitude() + "---" + end.getAddress());
        // The nodes are final so this listener can put the same objects into the Bundle as
        // Serializable extras for NaviActivity.
        BaiduNaviManager.getInstance().launchNavigator(activity, nodes, 1, true,
                new BaiduNaviManager.RoutePlanListener() {

                    @Override
                    public void onJumpToNavigator() {
                        Intent intent = new Intent(activity.getBaseContext(),
                                NaviActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(START_NAVI, startNode);
                        bundle.putSerializable(END_NAVI, endNode);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onRoutePlanFailed() {
                        // Route-planning failure is shown only as a short toast; the caller gets
                        // no callback.
                        Toast.makeText(activity.getApplicationContext(),
                                "算路失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Called only from initSuccess, so these settings apply once per successful engine start.
     */
    private static void initSetting() {
        //显示路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        //开启实时路况
        BNaviSettingManager.setRealRoadCondition(1);
        // SDK parameters are passed as a Bundle through setNaviSdkParam.
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }
}
