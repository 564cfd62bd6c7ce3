package unnamed;

/** Takes an int: the picked index of a row of tabs. */
public interface IntSetter {
    void applyInt(int value);
}
