/*
 * Reports after consent handling whether ads may be requested now.
 */
package com.mh.xiaomilauncher.callbacks;

public interface OnConsentListener {
    void onSuccess(boolean canRequestAds);
}
