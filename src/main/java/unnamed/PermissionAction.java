/*
 * Click handler that closes the lobby and then either opens the system app-details settings for
 * this package or, when the lobby's context is an Activity, requests the local-network permission
 * with request code 7301.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** 1: the lobby's local-network button: opens the app's settings, or asks for the permission again. */
public final class PermissionAction implements View.OnClickListener {
    public final GameLobby lobby;
    public final boolean openSettings;
    public final byte kind;

    public PermissionAction(GameLobby lobby, boolean openSettings, byte kind) {
        this.lobby = lobby;
        this.openSettings = openSettings;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The context is read before the dismiss. Without openSettings and with a context that is
        // not an Activity, the click only closes the lobby.
        Context c = lobby.getContext();
        lobby.dismiss();
        if (openSettings) {
            c.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", c.getPackageName(), null)));
        } else if (c instanceof Activity) {
            ((Activity) c).requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 7301);
        }
    }
}
