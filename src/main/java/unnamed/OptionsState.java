package unnamed;

/** The selected option of an OptionsPresenter. */
public class OptionsState {
    public int selected;
}
