/*
 * Four fixed labels, UNKNOWN, API, GESTURE and DEBUG_MENU, with ordinals zero to three.
 */
package unnamed;

public enum LaunchSource {
    UNKNOWN,
    API,
    GESTURE,
    DEBUG_MENU;
}
