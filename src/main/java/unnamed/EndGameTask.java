package unnamed;

import com.mh.apps.m.launcher.R;

/** End-of-round results the game views post after their closing animation (kind picks the view). */
public final class EndGameTask implements Runnable {
    public final Object target;
    public final int generation;
    public final int value;
    public final String text;
    public final byte kind;

    public EndGameTask(Object target, int generation, int value, String text, byte kind) {
        this.target = target;
        this.generation = generation;
        this.value = value;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                // Peg jump: no jump is left; one peg left is the perfect finish.
                PegJumpView view = (PegJumpView) target;
                if (generation != view.generation || !view.gameOver) return;
                view.showResult(value, text, view.getFormattedString(new Object[]{value}, R.string.g_pegjump_left),
                        value == 1 ? SoundEffect.WIN : SoundEffect.LOSE);
                return;
            }
            default:
                return;
        }
    }
}
