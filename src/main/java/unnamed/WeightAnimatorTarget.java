package unnamed;

/**
 * A game screen whose buttons animate on press (ClickDispatcher 13-15: the press animation with
 * its sound starts before the wrapped action runs). What animatePress does shows in no file, so it
 * stays abstract.
 */
public abstract class WeightAnimatorTarget {
    public abstract void animatePress(SoundEffect sound, float scale, float volume);

    /** The view that fades out once the split's first half is gone (AnimatorUpdateHandler kind 2). */
    public android.view.View fadeView;

    /** The latest pulse; SwitchTask2's default kind plays only the pulse that still matches it. */
    public int pulseToken;
    /** The feedback played with a new best (SwitchTask2's default kind); no file shows what it does. */
    public Feedback feedback;

    public interface Feedback {
        void perform();
    }
}
