/*
 * Interface of four int-to-int operations, each taking and returning one int.
 */
package unnamed;

public interface IntTransform {
    int scale(int value);

    int offset(int value);

    int clamp(int value);

    int invert(int value);
}
