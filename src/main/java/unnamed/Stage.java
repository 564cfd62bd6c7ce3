/*
 * Three stages in declaration order, so ordinal() gives Initial 0, Main 1, Final 2.
 */
package unnamed;

public enum Stage {
    Initial,
    Main,
    Final,
}
