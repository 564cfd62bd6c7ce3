package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;



/**
 * Runs one of many unrelated jobs chosen by taskType. The four Object fields carry that job's
 * arguments and are cast back in run(). Each constructor must therefore put every argument in the
 * field its case reads; a mismatch shows up only as a ClassCastException when the task runs.
 */
public final class BackgroundTask2 implements Runnable {
    public final byte taskType;
    public final Object target;
    public final Object extra;
    public final Object input;
    public final Object payload;



    public BackgroundTask2(byte type, Object target, Object extra, Object payload, String input) {
        this.taskType = type;
        this.target = target;
        this.extra = extra;
        this.input = input;
        this.payload = payload;
    }

    /**
     * When the second argument's static type is Context, Java picks this overload over the
     * all-Object one below. The first argument then goes to input and the context to target. An
     * Object-typed second argument selects the other layout, which swaps the two, so callers must
     * match the layout their task type's case reads.
     */
    public BackgroundTask2(Object input, Context context, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.input = input;
        this.target = context;
        this.extra = extra;
        this.payload = payload;
    }

    public BackgroundTask2(Object target, Object input, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.target = target;
        this.input = input;
        this.extra = extra;
        this.payload = payload;
    }






    /**
     * Types 0 to 28 have their own case. Type 29 and every other value fall through to the rewards
     * request in default.
     */
    @Override
    public final void run() {
        // i is reused as the loop index in cases 13 and 19 and as a match flag in case 9, so it
        // must start at 0 on every run.
        int i = 0;
        float alpha = 1.0f;
        switch (this.taskType) {
            case 1:
            {
                int[] count = (int[]) this.input;
                ((TextView) this.target).setText(String.valueOf(count[0]));
                TextView minusView = (TextView) this.extra;
                TextView plusView = (TextView) this.payload;
                // Minus is dimmed to 0.35 at 2 or below, and plus at 8 or above. Example: count 8
                // shows minus at full and plus dimmed. Only count[0] is read.
                minusView.setAlpha(count[0] > 2 ? 1.0f : 0.35f);
                if (count[0] >= 8) {
                    alpha = 0.35f;
                }
                plusView.setAlpha(alpha);
                return;
            }
            case 25:
                NoteItemView noteItemView = (NoteItemView) this.input;
                TextView editedLabel = (TextView) this.extra;
                Context noteContext = (Context) this.target;
                long editedAt = ((NoteEntry) this.payload).editedAt;
                long currentTimeMillis = System.currentTimeMillis();
                // Anything under one minute shows the "just now" text, including an editedAt in
                // the future. Otherwise DateUtils gives a span at minute resolution (60000 ms).
                editedLabel.setText(noteContext.getString(R.string.ap_notes_edited, currentTimeMillis - editedAt < 60000 ? noteItemView.getContext().getString(R.string.ap_notes_just_now) : DateUtils.getRelativeTimeSpanString(editedAt, currentTimeMillis, 60000)));
                return;
        }
    }
}
