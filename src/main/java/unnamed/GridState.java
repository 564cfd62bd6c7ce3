package unnamed;

/**
 * A grid's size choice: ActionClickListener4 5 sets the mode and the width and height (columns,
 * rows), then update() applies them; what update does shows in no file.
 */
public abstract class GridState {
    public int mode;
    public int width;
    public int height;

    public abstract void update();
}
