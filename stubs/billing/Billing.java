// Stand-in for the outside purchase services: Google Play Billing (buying pro / remove ads) and the
// maker's order-id verification server. Nothing is reached and nothing is ever paid: a purchase
// always ends unpaid (unless a test sets testPaid) and every order id is reported as not paid.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Billing {

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    /** Set only by a test: the next purchases end paid. */
    public static volatile boolean testPaid;

    private Billing() {
    }

    /** Starts the purchase flow for sku; the listener hears the result later on the main thread. */
    public static void launchPurchase(Activity activity, String sku, PurchaseListener listener) {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(paid));
    }

    /** Asks the verification server whether orderId ("" = any purchase of this device) is paid. */
    public static boolean verifyOrder(String advertisingId, String orderId) {
        return false;
    }
}
