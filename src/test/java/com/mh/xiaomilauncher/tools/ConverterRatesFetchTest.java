package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import server.LocalServer;
import unnamed.IconKind;
import unnamed.UnitConverter;

/** The currency page fetches the rates on a worker (SwitchRunnable kind 18) and takes the answer on the page (CountdownAction kind 6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ConverterRatesFetchTest {

    /** Drags from x0 to x1 at y through the window and holds still before lifting (no fling); a tap when they are equal. */
    static void drag(Activity activity, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        int n = x0 == x1 ? 1 : 30;
        for (int i = 0; i <= n; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20L, action, x0 + (x1 - x0) * Math.min(1, i / (n * 0.6f)), y, 0);
            activity.dispatchTouchEvent(e);
            e.recycle();
        }
        HomeTest.layOut(activity.getWindow().getDecorView());
    }

    /** Taps the view's centre through the window. */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        drag(activity, at[0] + view.getWidth() / 2f, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Deletes dels characters and types text into the focused field, key by key through the window. */
    static void type(Activity activity, int dels, String text) {
        for (int i = 0; i < dels; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.dispatchKeyEvent(e);
        }
    }

    @Test
    public void theServedTableConvertsTenDollarsToEuros() throws Exception {
        Locale.setDefault(Locale.US);
        try {
            LocalServer.start(8089, LocalServer.dataDir());
        } catch (java.net.BindException e) {
            // Another test run of the tree serves the same stand-in.
        }
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.CONVERTER);
        UnitConverter page = (UnitConverter) activity.page;
        // Currency is the last tab: swipe the tab strip to its end, then tap it.
        View strip = (View) page.tabsContainer.getParent();
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        for (int i = 0; i < 5 && strip.canScrollHorizontally(1); i++) {
            drag(activity, at[0] + strip.getWidth() - 10, at[0] + 10, at[1] + strip.getHeight() / 2f);
        }
        tap(activity, page.tabsContainer.getChildAt(page.tabsContainer.getChildCount() - 1));
        HomeTest.await(() -> page.rates != null);
        tap(activity, page.amountInput);
        type(activity, 1, "10");
        // data/rates.json: 1 EUR = 1.08 USD, so 10 USD = 9.26 EUR.
        assertEquals("9.26 EUR", page.resultView.getText().toString());
        assertEquals(activity.getString(R.string.tl_converter_rates_of, UnitConverter.formatDateLocalized("2025-01-10")),
                page.statusView.getText().toString());
    }
}
