package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UnitConverter;

/** The currency page fetches the rates on a worker (SwitchRunnable kind 18) and takes the answer on the page (CountdownAction kind 6). */
@RunWith(RobolectricTestRunner.class)
public class ConverterRatesFetchTest {

    @Test
    public void aFetchThatGetsNoTableMarksTheRatesFailed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("tool_converter", 0).edit().putInt("kind", 7).commit();
        UnitConverter page = ConverterToolTest.open();
        // No rates table is served here: the fetch ends without one.
        HomeTest.await(() -> page.ratesFailed);
        assertFalse(page.ratesLoading);
        assertFalse(context.getSharedPreferences("tool_converter", 0).contains("rates_json"));
    }
}
