/*
 * Writes a list into a Bundle under one of two keys, picked by the type code given at
 * construction. Type 0 stores the list under "ad_types" as it is, null included. Every other type
 * stores a copy under "android_permissions", and stores nothing when the list is null.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleFiller implements BundleWriter
{
	public final byte type;
	public final ArrayList list;

	public AdTypesBundleFiller(ArrayList list, byte type)
	{
		this.list = list;
		this.type = type;
	}

	@Override
	public final void write(Object bundle)
	{
		byte type = this.type;
		ArrayList list = this.list;
		switch (type)
		{
			case 0:
				Bundle origBundle = (Bundle) bundle;
				origBundle.putStringArrayList("ad_types", list);
				break;

			default:
				Bundle request = (Bundle) bundle;
				if (list != null)
				{
					// Because this is a copy, later changes to the caller's list do not reach the
					// bundle.
					ArrayList<String> requestedPermissions = new ArrayList<>(list);
					request.putStringArrayList("android_permissions", requestedPermissions);
				}
				break;
		}
	}
}
