package unnamed;

import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.io.IOException;
import java.net.Socket;

/**
 * Kind 1 is the "LanLink-join" thread of a nearby join (ClickActionListener 28): it connects to the
 * resolved room's host and port and keeps the connection on the discovery for the room.
 */
public final class JoinRunnable implements Runnable {
    public final LanDiscovery discovery;
    public final NsdServiceInfo info;
    public final byte kind;

    public JoinRunnable(LanDiscovery discovery, NsdServiceInfo info, byte kind) {
        this.discovery = discovery;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        try {
            discovery.connection = new Socket(info.getHost(), info.getPort());
        } catch (IOException e) {
            Log.w("LanLink", "join failed", e);
        }
    }
}
