package unnamed;

/**
 * Hands out its current OptionsState and applies a changed one (ActionClickListener4 default).
 * Where it keeps the state shows in no file.
 */
public interface OptionsPresenter {
    OptionsState current();

    void apply(OptionsState state);
}
