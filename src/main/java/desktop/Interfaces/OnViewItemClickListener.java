package desktop.Interfaces;

/** Told when a desktop item (row, column) was acted on, e.g. after the PIN dialog unlocked it. */
public interface OnViewItemClickListener {
    void onItemClick(int row, int column);
}
