/*
 * A Channel built with kind byte 8 that adds two vectors, pause and active flags, and two
 * counters.
 */
package unnamed;

public final class BufferedChannel extends Channel {
    public boolean active;
    public final Vector bufferA = new Vector(Observer.DEFAULT);
    public final Vector bufferB = new Vector(4);
    public boolean paused;
    public int count, level;

    public BufferedChannel(Host host) {
        super(host, (byte) 8);
    }
}
