package unnamed;

import android.net.nsd.NsdServiceInfo;

/**
 * A nearby room picked to join (ClickActionListener 28): its name, its status (1 when its game's
 * version matches, so the join goes ahead) and the resolved service to connect to.
 */
public final class JoinResult {
    public String name;
    public int status;
    public NsdServiceInfo info;
}
