package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The ads consent (UMP) manager: asks for the consent information, shows the consent form when it is
 * required, and tells whether ads may be requested. The settings screen asks for it only for users
 * who are not pro, and reopens the form from "consent".
 */
public final class ConsentManager {

    private static ConsentManager instance;
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public void requestUpdate(Activity activity, ConsentRequestParameters params,
                              ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                              ConsentInformation.OnConsentInfoUpdateFailureListener onError) {
        consentInformation.requestConsentInfoUpdate(activity, params, onSuccess, onError);
    }

    /** Shows the consent form again so the user can change the choice. */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
