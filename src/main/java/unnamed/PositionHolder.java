package unnamed;

/** A list row that knows its adapter position (-1 once it is no longer bound). */
public interface PositionHolder {
    int adapterPosition();
}
