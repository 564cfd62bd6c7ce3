/*
 * Writes carrier name, cell count and two metrics into an Android Bundle, then stores the active
 * network's state and metered flag in a "network" bundle nested inside a "device" bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeviceNetworkInfoBundle implements BundleWriter {

	public final boolean activeNetworkMetered;
	public final int secondMetric;
	public final int firstMetric;
	public final String carrierName;
	public final int cellCount;
	public final int activeNetworkState;

	public DeviceNetworkInfoBundle(int cellCount, int firstMetric, int secondMetric, int activeNetworkState, String carrierName, boolean activeNetworkMetered) {
		this.carrierName = carrierName;
		this.cellCount = cellCount;
		this.firstMetric = firstMetric;
		this.secondMetric = secondMetric;
		this.activeNetworkMetered = activeNetworkMetered;
		this.activeNetworkState = activeNetworkState;
	}

	@Override
	public final void write(Object bundle) {
		Bundle b = (Bundle) bundle;
		// Skipped for a null or empty carrier name.
		BundleUtils.putStringIf(b, "carrier", carrierName, !TextUtils.isEmpty(carrierName));
		// A count of -2 leaves "cnt" out.
		BundleUtils.putIntIf(b, "cnt", cellCount, cellCount != -2);
		b.putInt("", firstMetric);
		b.putInt("", secondMetric);
		Bundle deviceBundle = BundleUtils.childBundle(b, "device");
		// Putting the child back under "device" attaches it to b whatever childBundle returned;
		// "network" is handled the same way below.
		b.putBundle("device", deviceBundle);
		Bundle networkBundle = BundleUtils.childBundle(deviceBundle, "network");
		deviceBundle.putBundle("network", networkBundle);
		networkBundle.putInt("active_network_state", activeNetworkState);
		networkBundle.putBoolean("active_network_metered", activeNetworkMetered);
	}
}
