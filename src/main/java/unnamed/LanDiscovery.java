package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.Socket;
import java.util.ArrayList;

/**
 * A game room's search for nearby rooms over Android's network service discovery (ClickActionListener 28,
 * the "Play nearby" join): the NsdManager, the listener of the running discovery (none once stopped), the
 * rooms found so far, and the connection a join keeps (JoinRunnable 1). No file shows who starts it.
 */
public final class LanDiscovery {
    public NsdManager nsd;
    public NsdManager.DiscoveryListener listener;
    public final ArrayList<NsdServiceInfo> discovered = new ArrayList<>();
    public Socket connection;
}
