package com.mh.xiaomilauncher.model.firebase;

/*
 *  This class is responsible to model AdsCount object.
 */
public class AdsCountObj {

  private AdsCount AdsCount;

  public AdsCount getAdsCount() {
    return AdsCount;
  }

  /**
   * Stores the given reference as is, including null.
   */
  public void setAdsCount(
      AdsCount adsCount) {
    AdsCount = adsCount;
  }
}
