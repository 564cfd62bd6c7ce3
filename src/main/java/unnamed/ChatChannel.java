package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The quick-chat lines of an online match, newest last; the listener hears each new line. */
public final class ChatChannel {
    public final List<String> lines = new ArrayList<>();
    public Runnable listener;

    public void add(String line) {
        lines.add(line);
        if (listener != null) listener.run();
    }
}
