package com.prironor.main.moduletransfersettle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduletransfersettle.transfermanage.TransferSettleMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 转货管理 (waiting orders, transfer entry, batches) and 取消转货 (cancel, modify). */
@RunWith(RobolectricTestRunner.class)
public class TransferManageTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The hub as the home tile "转货管理" opens it, the waiting orders shown. */
    private TransferSettleMainActivity openHub() {
        MainMenuActivity menu = Ui.mainMenu("admin");
        ((View) Ui.findText(menu, "转货管理").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.17.01", next.getStringExtra("code"));
        TransferSettleMainActivity hub = Robolectric.buildActivity(TransferSettleMainActivity.class, next).setup().get();
        StubServerRule.await(() -> rows(hub, 0, R.id.item_wait_transfer_orderNum_tv).size() > 0);
        return hub;
    }

    static RecyclerView list(Activity screen, int id) {
        Ui.layout(screen);
        return screen.findViewById(id);
    }

    /** The texts of view id in the shown rows of the tab's list. */
    static List<String> rows(TransferSettleMainActivity hub, int tab, int id) {
        Ui.layout(hub);
        Fragment fragment = hub.getSupportFragmentManager().getFragments().get(tab);
        return texts((RecyclerView) fragment.getView().findViewById(R.id.waitTransfer_order_recycler), id);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static void toast(String text) {
        StubServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void hubShowsWaitingOrdersAndBatchesInTwoTabs() {
        TransferSettleMainActivity hub = openHub();
        TabLayout tabs = hub.findViewById(R.id.transferMain_transfer_tab);
        assertEquals("待转运单", tabs.getTabAt(0).getText());
        assertEquals("中转批次", tabs.getTabAt(1).getText());
        assertEquals(List.of("CD240301001", "CD240301002", "CD240302001", "26121700001", "26121700002"),
                rows(hub, 0, R.id.item_wait_transfer_orderNum_tv));
        ((ViewPager) hub.findViewById(R.id.transferMain_main_frame)).setCurrentItem(1);
        StubServerRule.await(() -> rows(hub, 1, R.id.item_trans_betch_orderNo_tv).size() == 2);
        assertEquals(List.of("ZZ0852", "ZZ0851"), rows(hub, 1, R.id.item_trans_betch_orderNo_tv));
    }
}
