package unnamed;

import android.os.Handler;

/**
 * The battery info panel TaskRunnable2 4 reports the battery's rated capacity to. Only its handler is named by the
 * code (the capacity is posted to it); what the panel shows no file shows, and nothing builds one yet.
 */
public abstract class BatteryInfoPanel {
    public Handler handler;
}
