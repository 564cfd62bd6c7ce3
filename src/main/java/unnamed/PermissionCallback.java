package unnamed;

/** 2: the desktop flashlight could not be switched (DispatchRunnable 10), its failure callback; 3: the focus timer's notification row, after the permission answer; 8: the fuel page's currency was picked (ActionClickListener3 19); 9: the result panel's "vs phone" (a new offline round); 11: the game's scrim changed, recolour the root; 14: the GIF maker's clear was confirmed. */
public final class PermissionCallback implements Runnable {
    public final Object target;
    public final byte kind;

    public PermissionCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((ResultPanelCallbacks) target).playAgain();
        } else if (kind == 14) {
            ((GifMakerView) target).clear();
        } else if (kind == 2) {
            ((Runnable) target).run();
        } else if (kind == 8) {
            // The fuel page's currency changed: its label, trip summary and log follow.
            JsonListStore store = (JsonListStore) target;
            store.fuelCurrency.setText(store.getContext().getString(com.mh.apps.m.launcher.R.string.tl_fuel_currency, FormViews.currency(store.prefs).getCurrencyCode()));
            store.updateFuelSummary();
            store.renderFuelLog();
        } else if (kind == 3) {
            ((NotificationPermission) target).refresh();
        } else {
            ((GameRootLayout) target).syncBackground();
        }
    }
}
