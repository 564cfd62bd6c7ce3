package unnamed;

/** Hears the end of a purchase flow (MainActivityCallbacks for the home's remove-ads purchase). */
public interface PurchaseListener {
    void onPurchaseResult(CellState resultHolder);
}
