/*
 * Wrapper around a RequestController; disableCaches switches off both its handler and its worker.
 */
package unnamed;

public final class StorageToggle {

    public final RequestController settings;

    public StorageToggle(ItemModel2 params, RequestController settings) {
        this.settings = settings;
    }

    public final void disableCaches() {
        RequestController controller = this.settings;
        controller.handler.setEnabled(false);
        controller.worker.setEnabled(false);
    }
}
