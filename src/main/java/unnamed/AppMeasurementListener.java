/*
 * Adapts an EventListener to a RemoteListener by passing each event's timestamp, bundle, name and
 * origin straight through. A RemoteException from the remote side is not rethrown. It is logged
 * through the service's trigger manager, or dropped silently when that manager is null.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementListener implements EventListener
{
	public final RemoteListener listener;

	public final AppMeasurementDynamiteService service;

	public AppMeasurementListener(AppMeasurementDynamiteService service, RemoteListener listener)
	{
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onEvent(long timestamp, Bundle bundle, String name, String origin)
	{
		try
		{
			listener.onEvent(timestamp, bundle, name, origin);
		} catch (RemoteException e)
		{
			TriggerManager manager = service.w;
			if (manager != null)
			{
				TriggerLogger logger = manager.logger;
				// The logger must pass the initialization check before its error channel is used.
				TriggerManager.checkInitialized(logger);
				logger.errors.log(e, "Event listener threw exception");
			}
		}
	}
}
