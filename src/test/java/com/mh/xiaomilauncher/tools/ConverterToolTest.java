/*
 * Checks UnitConverter's arithmetic by driving its kind, spinners and amount field directly, with
 * the default locale fixed to US so numbers print with a decimal point. The second test seeds the
 * tool_converter preferences with a cached rate table and the currency selection before opening,
 * so the page converts from that table.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import unnamed.UnitConverter;

/** Unit converter and currency. */
@RunWith(RobolectricTestRunner.class)
public class ConverterToolTest {

    /**
     * Builds the activity on the CONVERTER tool and returns its page, cast to UnitConverter.
     */
    static UnitConverter open() {
        return (UnitConverter) Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "CONVERTER"))
                .setup().get().page;
    }

    @Test
    public void fahrenheitToCelsiusAndMilesToKilometres() {
        Locale.setDefault(Locale.US);
        UnitConverter page = open();
        // Spinner positions are per kind: in kind 2, position 1 is Fahrenheit and 0 is Celsius, so
        // 212 gives 100 °C.
        page.selectKind(2);
        page.fromSpinner.setSelection(1);
        page.toSpinner.setSelection(0);
        page.amountInput.setText("212");
        assertEquals("100 \u00b0C", page.resultView.getText().toString());
        page.selectKind(0);
        // In kind 0, position 7 is miles and 3 is kilometres, so 1 mile gives 1.609344 km.
        page.fromSpinner.setSelection(7);
        page.toSpinner.setSelection(3);
        page.amountInput.setText("1");
        assertEquals("1.609344 km", page.resultView.getText().toString());
    }

    @Test
    public void currencyCrossRateFromTheCachedTable() {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        // Rates are per EUR, kind 7 selects currency, and USD to GBP is preselected; commit writes
        // the values before the page is built and reads them.
        context.getSharedPreferences("tool_converter", 0).edit()
                .putString("rates_json", "{\"date\":\"2024-05-02\",\"rates\":{\"EUR\":1,\"USD\":1.25,\"GBP\":0.8},"
                        + "\"dates\":{\"GBP\":\"2024-05-01\"}}")
                .putLong("rates_time", System.currentTimeMillis())
                .putInt("kind", 7).putString("cur_from", "USD").putString("cur_to", "GBP").commit();
        UnitConverter page = open();
        // USD and GBP are converted through EUR, and the result is printed with two decimals.
        page.amountInput.setText("10");
        // 10 USD = 8 EUR = 6.40 GBP
        assertEquals("6.40 GBP", page.resultView.getText().toString());
        // GBP carries its own date under dates, and the status line names GBP.
        assertTrue(page.statusView.getText().toString().contains("GBP"));
        // With a grouping comma the input is not accepted, and the result shows an en dash.
        page.amountInput.setText("1,000.5");
        assertEquals("\u2013", page.resultView.getText().toString());
    }
}
