/*
 * Turns a touch on the chart into a caption: onSelect takes the touched point's index, reads that
 * hour from timestamps and the matching value from airValues or uvValues, and writes both into
 * label.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/** Names the touched hour of the air quality / UV chart and its value in label. */
public final class ChartTouchListener {
    public final ChartData data;
    public final TextView label;
    public final Context context;
    public final long[] timestamps;
    public final boolean air;
    public final double[] airValues;
    /**
     * Read only at the same index as timestamps, so each series must be at least as long for any
     * index passed to onSelect.
     */
    public final double[] uvValues;

    public ChartTouchListener(ChartData data, TextView label, Context context, long[] timestamps, boolean air, double[] airValues, double[] uvValues) {
        this.data = data;
        this.label = label;
        this.context = context;
        this.timestamps = timestamps;
        this.air = air;
        this.airValues = airValues;
        this.uvValues = uvValues;
    }

    public void onSelect(int index) {
        // air picks both the series and its caption word; the value is formatted with an empty
        // suffix.
        label.setText(context.getString(R.string.tl_air_uv_at_hour, data.formatTime(timestamps[index]), air ? context.getString(R.string.tl_air_uv_chart_air) + " " + ChartData.formatValue(airValues[index], "") : context.getString(R.string.tl_air_uv_chart_uv) + " " + ChartData.formatValue(uvValues[index], "")));
    }
}
