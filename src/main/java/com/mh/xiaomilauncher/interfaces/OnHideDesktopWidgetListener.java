/*
 * Callback interface whose single no-argument method, OnHideWidget, implementers supply.
 */
package com.mh.xiaomilauncher.interfaces;

public interface OnHideDesktopWidgetListener {
  void OnHideWidget();
}
