/*
 * Test helpers that drive the unowned-goods screens under Robolectric and read what they show.
 * Every screen opened through them is recorded in one shared list, so `resume` can find its
 * controller and `closeAll` can tear the screens down newest first. `manager` goes from login
 * through the main menu tile to the manager screen. `list`, `showTab` and `row` then find a tab's
 * RecyclerView by its fragment's type and scroll a wanted row into view. The waits go through
 * `StubServerRule.await`, because rows, toasts and uploads arrive from the stub server after the
 * tap that asks for them.
 */
package com.prironor.main.modulenomastergoods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulenomastergoods.adapter.NoMasterGoodsAdapter;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterManagerActivity;
import com.prironor.main.modulenomastergoods.ui.fragment.MyClaimedFragment;
import com.prironor.main.modulenomastergoods.ui.fragment.MyReportFragment;
import com.prironor.main.modulenomastergoods.ui.fragment.ToClaimedFragment;
import com.zhihu.matisse.Matisse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The way to the unowned-goods screens, and what the tests read on them. */
final class NoMasterUi {
    /** the tabs, in their order */
    static final int TO_CLAIM = 0, MY_CLAIMS = 1, MY_REPORTS = 2;
    /**
     * Indexed by the `TO_CLAIM`, `MY_CLAIMS` and `MY_REPORTS` constants, so the order of this
     * array must match them. `list` matches a fragment with `isInstance`, so a subclass of one of
     * these would also match.
     */
    private static final Class<?>[] TABS = {ToClaimedFragment.class, MyClaimedFragment.class, MyReportFragment.class};
    /**
     * Static and shared by every caller, and `closeAll` is the only place that empties it. If
     * `closeAll` is not called, controllers from one test stay here and are still walked by the
     * next test's `resume`.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private NoMasterUi() {
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // `setup()` drives the activity through create, start and resume. The controller is kept
        // so that later pause, stop and destroy calls can reach the same instance.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** The screen the app started last, opened; it must be of this type. */
    static <A extends Activity> A next(Class<A> type) {
        // Takes the oldest started intent off the application's queue, so each start is read only
        // once. If nothing was started the result is null, and the next line throws before
        // anything opens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void closeAll() {
        // Walks backwards so a screen opened later, which sits on top, is paused and destroyed
        // before the screen that opened it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        // Cleared after teardown so that the next test starts with no controllers and does not
        // destroy these ones a second time.
        OPENED.clear();
    }

    /** Brings an opened screen back to the front (as after the screen it opened closes). */
    static void resume(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                // Matching is by identity. The pause-then-resume pair re-runs the screen's
                // `onResume`, which is how returning from a closed child screen looks. An activity
                // that was never opened through here is skipped, but the looper is still idled.
                controller.pause().resume();
            }
        }
        idle();
    }

    static void idle() {
        // Runs the tasks posted to the main looper, so that callbacks queued by clicks or server
        // replies take effect before the caller reads the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and taps the main menu's "无主货" tile: the manager, its first tab loaded. */
    static NoMasterManagerActivity manager(String user) {
        MainMenuActivity menu = open(MainMenuActivity.class, Ui.login(user, "123456"));
        // The menu tiles appear only after the menu loads from the stub server, so the test polls
        // until the tile text exists.
        StubServerRule.await(() -> Ui.findText(menu, "无主货") != null);
        ((View) Ui.findText(menu, "无主货").getParent()).performClick();
        // The click on the tile's parent starts the manager screen. Its intent is taken from the
        // queue here rather than through `next`, because the menu code it carries is checked
        // first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.12", intent.getStringExtra("code"));
        NoMasterManagerActivity manager = open(NoMasterManagerActivity.class, intent);
        // The helper returns only once the first tab has at least one row, so callers get a
        // manager whose first list has already loaded.
        StubServerRule.await(() -> list(manager, TO_CLAIM).getAdapter().getItemCount() > 0);
        return manager;
    }

    static RecyclerView list(NoMasterManagerActivity manager, int tab) {
        // Searches every fragment attached to the manager, not only the visible one. The first
        // fragment of the tab's type wins.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (TABS[tab].isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.nomaster_no_master_goodsList_rv);
            }
        }
        // This point is reached when the tab's fragment has not been added yet. That is why
        // `showTab` taps the tab title before calling `list`.
        throw new AssertionError("no tab " + tab);
    }

    /** Taps the tab's title and waits for its rows. */
    static RecyclerView showTab(NoMasterManagerActivity manager, int tab) {
        ((ViewGroup) manager.findViewById(R.id.nomaster_activity_no_master_tab)).getChildAt(tab).performClick();
        // The list is looked up only after the tap, which brings the tab's fragment in. The wait
        // below needs at least one row, so a tab expected to stay empty never passes it.
        RecyclerView list = list(manager, tab);
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 0);
        StubServerRule.settle();
        return list;
    }

    /** The unownerNo of each row, in order. */
    static List<String> numbers(RecyclerView list) {
        // The cast assumes every tab uses `NoMasterGoodsAdapter`. A list with any other adapter
        // fails here with a `ClassCastException`.
        NoMasterGoodsAdapter adapter = (NoMasterGoodsAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getUnownerNo());
        }
        return out;
    }

    /** The row of these goods in the tab, shown. */
    static View row(NoMasterManagerActivity manager, int tab, String unownerNo) {
        RecyclerView list = showTab(manager, tab);
        // The wanted row may come in a later reply than the first rows, so the test waits for its
        // number rather than taking the list as it stands.
        StubServerRule.await(() -> numbers(list).contains(unownerNo));
        int position = numbers(list).indexOf(unownerNo);
        // Off-screen positions have no view holder. Scrolling and then laying out the screen makes
        // one exist, so the lookup below does not return null.
        list.scrollToPosition(position);
        Ui.layout(manager);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view's text, once laid out. */
    static String text(Activity activity, int id) {
        Ui.layout(activity);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps and waits for the toast the tap leads to. */
    static String tapForToast(View view) {
        // Clears earlier toasts, so the wait below is only satisfied by a toast that comes after
        // this tap.
        ShadowToast.reset();
        view.performClick();
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the grid's add tile and picks new pictures from the device's storage; waits for their upload. */
    static void addPhotos(Activity screen, String... names) throws Exception {
        Ui.layout(screen);
        RecyclerView grid = screen.findViewById(R.id.photo_gridView);
        GridImageAdapter adapter = (GridImageAdapter) grid.getAdapter();
        // The add tile sits right after the pictures. For example, with 2 pictures shown the add
        // tile is at position 2, which is the position clicked below.
        int shown = adapter.getSize();
        grid.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.fiv1).performClick();
        // The picker is started for a result. Its intent is kept so that `receiveResult` can
        // answer that exact request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a 64×48 PNG under external storage. The parent folders are created
            // first because `FileOutputStream` does not create them.
            File file = new File(Environment.getExternalStorageDirectory(), "storage/DCIM/" + name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // Answers the picker as Matisse would, with the file paths under its result extra.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, paths));
        // The count is compared with the one taken before the tap. The wait therefore ends once at
        // least one new picture appears, not necessarily all of them.
        StubServerRule.await(() -> adapter.getSize() > shown);
    }
}
