/*
 * Keeps a set of listeners and a broadcast receiver for the install-status action, and registers
 * the receiver only while the set is non-empty. Callers change the listeners set and then call
 * updateRegistration. That call creates and registers a receiver when listeners exist and none is
 * registered. It unregisters the receiver and clears the field once the set is empty.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public final class InstallStatusRegistry
{
	public final Logger logger;

	public final Context context;

	public final IntentFilter filter;

	public final HashSet listeners;

	public ClockTimeReceiver receiver;

	public InstallStatusRegistry(Context context)
	{
		Logger logger = new Logger("AppUpdateListenerRegistry");
		IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
		this.listeners = new HashSet();
		this.receiver = null;
		this.logger = logger;
		this.filter = filter;
		// The application context is preferred; the given context is kept only when
		// getApplicationContext returns null.
		Context applicationContext = context.getApplicationContext();
		if (applicationContext != null)
		{
			context = applicationContext;
		}

		this.context = context;
	}

	// Registers the receiver while listeners exist and unregisters it once none remain.
	public final void updateRegistration()
	{
		boolean isEmpty = this.listeners.isEmpty();
		Context context = this.context;
		// The null check stops repeated calls from registering a second receiver.
		if (!isEmpty && this.receiver == null)
		{
			ClockTimeReceiver newReceiver = new ClockTimeReceiver(this, (byte) 12);
			this.receiver = newReceiver;
			// From API 33 the overload that takes a flags argument is used; 2 is
			// Context.RECEIVER_EXPORTED.
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(newReceiver, this.filter, 2);
			} else{
				context.registerReceiver(newReceiver, this.filter);
}		}

		if (this.listeners.isEmpty())
		{
			ClockTimeReceiver current = this.receiver;
			if (current != null)
			{
				context.unregisterReceiver(current);
				// Clearing the field lets a later call register a fresh receiver.
				this.receiver = null;
			}
		}
	}
}
