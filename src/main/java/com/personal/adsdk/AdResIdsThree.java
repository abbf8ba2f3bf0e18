package com.personal.adsdk;

/**
 * Holds one compile-time int constant, resId, inlined wherever it is read.
 */
public final class AdResIdsThree {
    public static final int resId = 2131951889;
}
