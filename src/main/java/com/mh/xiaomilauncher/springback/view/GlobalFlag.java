/*
 * Holds a single compile-time constant, sSpringBackGlobalDisabled, fixed at false.
 */
package com.mh.xiaomilauncher.springback.view;

public class GlobalFlag {

    public static final boolean sSpringBackGlobalDisabled = false;
}
