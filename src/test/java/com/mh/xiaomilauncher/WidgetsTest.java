/*
 * Starts MainActivity's home under Robolectric and adds widgets through its desktop menu. Each
 * test checks what a widget shows, where it sits, and the "Widgets" rows stored for it in the
 * view-item table. startHome fixes what the widgets read: a sticky battery broadcast at 42%,
 * memory with 1000 of 4000 available, and a later launch. closeDatabase stops the executor and
 * clears FileExplorerApp's static database. Other test classes create a WidgetsTest and use
 * startHome, addLauncherWidget, text and closeDatabase themselves. Database reads go through the
 * activity's executor and are polled, because saves land later.
 */
package com.mh.xiaomilauncher;

import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import desktop.CustomViews.DesktopWidgets;
import desktop.DB.ViewItemTable;

/** Widgets on the home, from MainActivity's desktop menu ("widgets" row). */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * The controller is kept so widgetsAreKeptAcrossARestart can recreate the activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * This is package-private so the other widget test classes reach the running home.
     */
    MainActivity activity;
    /**
     * This is the application context that startHome's broadcasts and memory shadow use.
     */
    private Context context;

    private void battery(int level) {
        // A sticky broadcast stays stored, so a receiver registered later gets this level at once
        // from registerReceiver.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Idling delivers the broadcast to receivers already registered, which is how
        // batteryMixWidgetFollowsBatteryChanges sees 77%.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startHome() throws InterruptedException {
        context = ApplicationProvider.getApplicationContext();
        battery(42);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With 4000 total and 1000 available, 3000 is used, which is 75%, the value the RAM widget
        // test expects.
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // A later launch: the first page holds what each test puts there (FirstRunTest covers the first run).
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        // setup runs create, start and resume, so the home loads as on a real launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The desktop view is set only after background loading, so the test waits for it.
        waitFor(() -> activity.desktopView != null);
    }

    @After
    public void closeDatabase() {
        activity.executor.shutdownNow();
        // Without this, the next test's application would get the database object left by this
        // one.
        ReflectionHelpers.setStaticField(FileExplorerApp.class, "database", null);
    }

    /** Long-press on the page, "widgets" row, then the widget menu's row (0 system, 1 launcher). */
    private void openWidgetMenu(int row) {
        // This long-presses the page and picks the desktop menu row with this label.
        HomeTest.pickDesktopMenuRow(activity, activity.getString(com.mh.apps.m.launcher.R.string.add_widgets));
        ViewGroup rows = activity.desktopWidgets.getWidgetMenu().getMenu().findViewById(com.mh.xiaomilauncher.R.id.menu_container);
        // Idling after the click lets the chosen row's dialog show.
        rows.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the launcher widget with this id through the menu and returns its new host on the page.
     */
    View addLauncherWidget(int widgetId) throws InterruptedException {
        // The count is taken before adding, so the wait below looks for one more host, not just
        // any host.
        int before = DesktopWidgets.hosts(activity.desktopView).size();
        openWidgetMenu(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int index = 0;
        while (DesktopWidgets.LAUNCHER_WIDGETS[index] != widgetId) index++;
        shadowOf(dialog.getListView()).performItemClick(index);
        waitFor(() -> DesktopWidgets.hosts(activity.desktopView).size() > before);
        List<View> frames = DesktopWidgets.hosts(activity.desktopView);
        // The last host is taken as the one just added.
        return frames.get(frames.size() - 1);
    }

    /** The widget a host on the page shows (HomeWidgetManager tags each host with its item). */
    static unnamed.ItemInfo2 widget(View host) {
        return (unnamed.ItemInfo2) host.getTag();
    }

    /**
     * This reads the text of the TextView with this id inside the widget's frame.
     */
    static String text(View frame, int id) {
        return ((TextView) frame.findViewById(id)).getText().toString();
    }

    /**
     * Room refuses main-thread queries, so the read runs on the activity's executor and get()
     * waits for it.
     */
    private List<ViewItemTable> widgetRows() throws Exception {
        // These are the rows stored under "Widgets" for page 0, in ascending order.
        return activity.executor.submit(() -> FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", 0)).get();
    }

    @Test
    public void systemWidgetIsPickedBoundAndPlaced() throws Exception {
        // This is a fake provider of 200 x 100 px that can be resized both ways, installed in the
        // shadow AppWidgetManager.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.weather", "com.example.weather.Provider");
        info.minWidth = 200;
        info.minHeight = 100;
        info.resizeMode = AppWidgetProviderInfo.RESIZE_BOTH;
        info.initialLayout = com.mh.xiaomilauncher.R.layout.widget_cell;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "com.example.weather";
        info.providerInfo.name = "com.example.weather.Provider";
        info.providerInfo.nonLocalizedLabel = "Weather";
        shadowOf(activity.desktopWidgets.manager).addInstalledProvider(info);
        // Allowing the bind lets the home bind directly instead of starting the system's
        // permission screen.
        shadowOf(activity.desktopWidgets.manager).setAllowedToBindAppWidgets(true);

        openWidgetMenu(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // getView builds the first row fresh; its second child is the provider's entry, and
        // clicking it adds the widget.
        LinearLayout appRow = (LinearLayout) list.getAdapter().getView(0, null, list);
        appRow.getChildAt(1).performClick();
        waitFor(() -> !DesktopWidgets.hosts(activity.desktopView).isEmpty());

        View frame = DesktopWidgets.hosts(activity.desktopView).get(0);
        AppWidgetHostView hostView = (AppWidgetHostView) ((ViewGroup) frame).getChildAt(0);
        // The host view must be bound to this provider's widget, and the stored row must record
        // the same id.
        assertEquals(info.provider, activity.desktopWidgets.manager.getAppWidgetInfo(hostView.getAppWidgetId()).provider);
        ViewItemTable row = widgetRows().get(0);
        assertTrue(row.isSystemWidget);
        assertEquals(hostView.getAppWidgetId(), row.widgetId);
        // Reset widget size: back to the provider's minimum (80 dp at least), pushed to the widget 150 ms later.
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 1.0, 200 px is 200 dp, so minDp is 200; a provider under 80 dp still gets 80.
        int minDp = Math.max(80, (int) (info.minWidth / density));
        shadowOf(Looper.getMainLooper()).idle();
        // A width of 240 dp is set so that the reset must visibly change it.
        widget(frame).widthDp = 240;
        pickFromWidgetMenu(frame, 0);
        // 200 ms of fake time covers the 150 ms delay before the size reaches the widget.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(minDp, widget(frame).widthDp);
        // The frame's layout width is in pixels: minDp times density, rounded.
        assertEquals(Math.round(minDp * density), frame.getLayoutParams().width);
        // The row is saved in the background, so this polls up to 500 times at 20 ms, about 10 s.
        for (int i = 0; i < 500 && widgetRows().get(0).widgetWidthDp != minDp; i++) Thread.sleep(20);
        assertEquals(minDp, widgetRows().get(0).widgetWidthDp);
    }

    /**
     * This searches the view tree depth-first and returns the first ListView found, or null if
     * there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void launcherWidgetsShowLiveValues() throws Exception {
        // This stores the note text that the notes widget reads when it is added.
        Prefs.setMaterialNotesWidgetText(context, "100017", "0", "Buy milk");
        assertEquals("42%", text(addLauncherWidget(DesktopWidgets.MATERIAL_BATTERY), com.mh.xiaomilauncher.R.id.tv_battery_info));
        assertEquals("75%", text(addLauncherWidget(DesktopWidgets.MATERIAL_RAM), com.mh.xiaomilauncher.R.id.tv_ram_used));
        // Storage use depends on the machine running the test, so only the "NN%" form is checked.
        assertTrue(text(addLauncherWidget(DesktopWidgets.MATERIAL_STORAGE), com.mh.xiaomilauncher.R.id.tv_storage_occupied).matches("\\d+%"));
        assertEquals("Buy milk", text(addLauncherWidget(DesktopWidgets.MATERIAL_NOTES), com.mh.xiaomilauncher.R.id.tv_note));
        // Each of the four additions must have stored its own row.
        assertEquals(4, widgetRows().size());
    }

    @Test
    public void batteryThenClockTakeFreeCellsAndShowTheirValues() throws Exception {
        // Robolectric never tells the window it is shown, and a TextClock only ticks in a shown window.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        View battery = addLauncherWidget(DesktopWidgets.BATTERY);
        View clock = addLauncherWidget(DesktopWidgets.CLOCK);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the level of the sticky broadcast sent in startHome.
        assertEquals("42%", text(battery, com.mh.xiaomilauncher.R.id.tv_battery));
        // Light words on the dark home.
        assertTrue(android.graphics.Color.luminance(((TextView) battery.findViewById(com.mh.xiaomilauncher.R.id.tv_battery_info)).getCurrentTextColor()) > 0.5f);
        // The stored position must be on the page, not at negative coordinates.
        assertTrue(widget(battery).left >= 0 && widget(battery).top >= 0);
        // Free-cell placement means the two frames do not overlap: the battery ends left of the
        // clock or above it.
        assertTrue(battery.getRight() <= clock.getLeft() || battery.getBottom() <= clock.getTop());
        // Different texts show that the date and time views are filled with separate values.
        assertTrue(!text(clock, com.mh.xiaomilauncher.R.id.textClock_date).equals(text(clock, com.mh.xiaomilauncher.R.id.textClock_time)));
    }

    private static void touch(View view, int action, float x, float y) {
        // One timestamp serves as both down time and event time, and meta state is 0, which is
        // enough for the page's drag handling.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-press on the widget, then a row of its menu (WidgetMenuController's bubble on the page). */
    public static void pickFromWidgetMenu(View frame, int which) {
        // The long-press opens the widget's menu bubble on the page; the bubble's second child
        // holds its rows.
        frame.performLongClick();
        // The bubble belongs to the page's WidgetMenuController, so the frame's parent must be a
        // HomeScreenView.
        View menu = ((com.mh.xiaomilauncher.home.HomeScreenView) frame.getParent()).widgetMenuController.widgetView;
        ((ViewGroup) ((ViewGroup) menu).getChildAt(1)).getChildAt(which).performClick();
    }

    @Test
    public void widgetIsMovedResetAndRemoved() throws Exception {
        // Idling lets the frame be placed and laid out before its position is read.
        View frame = addLauncherWidget(DesktopWidgets.MATERIAL_RAM);
        shadowOf(Looper.getMainLooper()).idle();
        // Held, the widget follows the finger; its menu closes as it moves.
        frame.performLongClick();
        // Touches go to the page, which moves the held widget.
        com.mh.xiaomilauncher.home.HomeScreenView page = (com.mh.xiaomilauncher.home.HomeScreenView) frame.getParent();
        assertTrue(page.widgetMenuController.hasWidgetView());
        int left = frame.getLeft(), top = frame.getTop();
        // The finger goes down 10 px inside the frame and moves by 50 px across and 60 px down.
        touch(page, MotionEvent.ACTION_DOWN, left + 10, top + 10);
        touch(page, MotionEvent.ACTION_MOVE, left + 60, top + 70);
        touch(page, MotionEvent.ACTION_UP, left + 60, top + 70);
        assertTrue(!page.widgetMenuController.hasWidgetView());
        // A width of 240 dp is set so the reset's return to 160 dp can be seen in the stored row.
        widget(frame).widthDp = 240;
        // Rows of a launcher widget: reset size, remove.
        pickFromWidgetMenu(frame, 0);
        // The saves happen in the background, so this polls until the reset width of 160 dp is
        // stored.
        for (int i = 0; i < 500 && widgetRows().get(0).widgetWidthDp != 160; i++) Thread.sleep(20);
        ViewItemTable row = widgetRows().get(0);
        // The move of 50 and 60 px shifts the stored position by the same amounts, within 1 px for
        // rounding.
        assertEquals(left + 50, row.xP, 1);
        assertEquals(top + 60, row.yP, 1);
        assertEquals(160, row.widgetWidthDp);

        // Row 1 of a launcher widget's menu removes it, from the page and then from the table.
        pickFromWidgetMenu(frame, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DesktopWidgets.hosts(activity.desktopView).isEmpty());
        for (int i = 0; i < 500 && !widgetRows().isEmpty(); i++) Thread.sleep(20);
        assertTrue(widgetRows().isEmpty());
    }

    @Test
    public void widgetsAreKeptAcrossARestart() throws Exception {
        addLauncherWidget(DesktopWidgets.MATERIAL_NOTES);
        // recreate destroys the activity and builds a new one, so the widget must come back from
        // its stored row.
        controller.recreate();
        activity = controller.get();
        waitFor(() -> activity.desktopView != null && !DesktopWidgets.hosts(activity.desktopView).isEmpty());
        assertEquals(DesktopWidgets.MATERIAL_NOTES, widget(DesktopWidgets.hosts(activity.desktopView).get(0)).widgetId);
    }

    @Test
    public void batteryMixWidgetFollowsBatteryChanges() throws Exception {
        View frame = addLauncherWidget(DesktopWidgets.BATTERY_MIX_ONE);
        assertEquals("42%", text(frame, com.mh.xiaomilauncher.R.id.tv_battery_level));
        // A new sticky broadcast at 77% must reach the widget while it is on the page.
        battery(77);
        assertEquals("77%", text(frame, com.mh.xiaomilauncher.R.id.tv_battery_level));
        assertNotNull(activity.batteryMixOneWidget);
    }

    /** homerepo: a system widget whose provider is gone leaves the page and its row when the page loads (HomeRepository.removeStaleWidgets). */
    @Test
    public void systemWidgetWithoutItsProviderIsDropped() throws Exception {
        // This row stands for a system widget with id 77, for which the shadow AppWidgetManager
        // has no provider.
        ViewItemTable row = new ViewItemTable();
        row.parentFolder = "Widgets";
        row.isSystemWidget = true;
        row.widgetId = 77;
        // The insert runs on the executor because Room refuses main-thread writes.
        activity.executor.submit(() -> FileExplorerApp.getDatabase().viewItemDao().insert(row)).get();
        activity.desktopWidgets.load((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView);
        // Loading mixes background and main-thread steps, so each round idles the main looper and
        // sleeps, up to 200 rounds of 20 ms.
        for (int i = 0; i < 200 && !widgetRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(widgetRows().isEmpty());
        assertTrue(DesktopWidgets.hosts(activity.desktopView).isEmpty());
    }

    /** The search widget (10006, SearchWidgetController): its bar swells, then voice search opens. */
    @Test
    public void searchWidgetOpensVoiceSearch() throws Exception {
        View search = addLauncherWidget(DesktopWidgets.SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The search widget must not keep 150 dp on either side.
        assertTrue(widget(search).widthDp != 150 && widget(search).heightDp != 150);
        search.findViewById(com.mh.xiaomilauncher.R.id.iv_voice_search).performClick();
        // 300 ms of fake time lets the click's delayed step start the voice search.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction());
        // The voice-search intent is sent to the Google app's package.
        assertEquals("com.google.android.googlequicksearchbox", started.getPackage());
    }
}
