/*
 * A two-value choice of axis: horizontal or vertical.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
