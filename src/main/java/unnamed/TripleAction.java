package unnamed;

import android.content.Context;

/** A confirmed action of a tool's list; kind 7 deletes a countdown. */
public final class TripleAction implements Runnable {
    public final Object target;
    public final Context context;
    public final Object item;
    public final byte kind;

    public TripleAction(Object target, Context context, Object item, byte kind) {
        this.target = target;
        this.context = context;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((CountdownStore) target).delete((CountdownData) item);
                return;
        }
    }
}
