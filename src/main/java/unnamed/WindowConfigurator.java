/*
 * Applies WindowUtils.applyAttributes with argument 1 to the window's layout attributes;
 * window.getClass() throws NullPointerException first if window is null.
 */
package unnamed;

import android.view.Window;

public class WindowConfigurator extends BaseWindowConfigurator {
    @Override
    public void configure(Window window) {
        window.getClass();
        WindowUtils.applyAttributes(window.getAttributes(), 1);
    }
}
