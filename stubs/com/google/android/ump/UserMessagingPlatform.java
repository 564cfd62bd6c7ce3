// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform). No consent
// server is reached: an update always succeeds and says the form is required until the user has
// dismissed it once; the form "shows" and is dismissed at once (as when the user closes it), after
// which the consent counts as obtained. Consent state lives for the process only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    /** How many times a consent form has been shown (and dismissed). */
    public static int formsShown;

    private static int status = ConsentInformation.ConsentStatus.UNKNOWN;

    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            if (status == ConsentStatus.UNKNOWN) status = ConsentStatus.REQUIRED;
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }
    };

    private static final ConsentForm FORM = (activity, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
        formsShown++;
        status = ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    });

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (status == ConsentInformation.ConsentStatus.REQUIRED) {
            FORM.show(activity, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FORM.show(activity, listener);
    }
}
