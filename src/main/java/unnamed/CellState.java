package unnamed;

/**
 * The result of a purchase flow as PurchaseListener hears it: the billing response code, 0 when the
 * purchase went through (Play Billing's OK), anything else when it did not.
 */
public final class CellState {
    public final int responseCode;

    public CellState(int responseCode) {
        this.responseCode = responseCode;
    }
}
