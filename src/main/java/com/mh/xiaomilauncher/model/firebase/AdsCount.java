package com.mh.xiaomilauncher.model.firebase;

/**
 * The AdsCount object AdsCountObj holds; nothing reads a field of it.
 */
public class AdsCount {
}
