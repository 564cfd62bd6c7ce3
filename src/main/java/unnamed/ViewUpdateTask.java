package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ViewUpdateTask implements Runnable {
    public final byte mode;
    public final View source;
    public final View target;
    public final Object extra1;
    public final Object extra3;
    public final Object extra4;
    public final Object extra2;
    public final TextView label;
    public final View view;
    public final Object values;

    public ViewUpdateTask(ChartData chartData, LinearLayout chartView, Context context, Runnable[] listeners, double[] currentValues,
                          HourlyChartView container, long[] timestamps, double[] filteredData, TextView label) {
        this.mode = (byte)0;
        this.source = chartData;
        this.target = chartView;
        this.extra1 = context;
        this.extra2 = listeners;
        this.extra3 = currentValues;
        this.view = container;
        this.values = timestamps;
        this.extra4 = filteredData;
        this.label = label;
    }

    @Override
    public final void run() {
        int i = this.mode;
        TextView rItem = this.label;
        Object values = this.values;
        Object rItems = this.extra4;
        Object obj = this.view;
        Object obj2 = this.extra3;
        Object obj3 = this.extra2;
        Object terminalPanel = this.extra1;
        View termViewx = this.target;
        View termViewy = this.source;
        int i2 = 0;
        switch (i) {
            case 0: {
                ChartData data = (ChartData) termViewy;
                LinearLayout inner = (LinearLayout) termViewx;
                Context context = (Context) terminalPanel;
                Runnable[] listeners = (Runnable[]) obj3;
                double[] currentValues = (double[]) obj2;
                HourlyChartView chart = (HourlyChartView) obj;
                long[] timestamps = (long[]) values;
                double[] filteredValues = (double[]) rItems;
                boolean mode = data.prefs.getBoolean("", false);
                inner.removeAllViews();
                inner.addView(UiKit.chip(context, context.getString(R.string.tl_air_uv_chart_uv), !mode, new ChartClickListener(data, listeners, (byte) 0)));
                inner.addView(UiKit.chip(context, context.getString(R.string.tl_air_uv_chart_air), mode, new ChartClickListener(data, listeners, (byte) 1)));
                ChartTouchListener listener;
                if (mode) {
                    double max = 100.0;
                    for (double value : currentValues) {
                        if (Double.isNaN(value))
                            value = 0.0;
                        max = Math.max(max, value);
                    }
                    chart.setData(timestamps, currentValues, Math.ceil(max / 50.0) * 50.0, new ChartAxisFormatter((byte) 20), new ChartAxisFormatter((byte) 21));
                    listener = new ChartTouchListener(data, rItem, context, timestamps, true, currentValues, filteredValues);
                } else {
                    double max = 8.0;
                    for (double value : filteredValues) {
                        if (Double.isNaN(value))
                            value = 0.0;
                        max = Math.max(max, value);
                    }
                    double limit = Math.ceil(max / 2.0) * 2.0;
                    chart.setData(timestamps, filteredValues, limit, new ChartAxisFormatter((byte)18), new ChartAxisFormatter((byte)19));
                    listener = new ChartTouchListener(data, rItem, context, timestamps, false, currentValues, filteredValues);
                }
                chart.touchListener = listener;
                chart.selectedIndex = 0;
                chart.invalidate();
                rItem.setText(context.getString(R.string.tl_air_uv_at_hour, data.formatTime(timestamps[0]), mode ? context.getString(R.string.tl_air_uv_chart_air) + " " + ChartData.formatValue(currentValues[0], "") : context.getString(R.string.tl_air_uv_chart_uv) + " " + ChartData.formatValue(filteredValues[0], "")));
                return;
            }
        }
    }
}
