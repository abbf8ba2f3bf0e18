package com.personal.adsdk;

/**
 * Holds two compile-time int constants, resIdFirst and resIdSecond, inlined where read.
 */
public final class AdResIdsTwo {

    public static final int resIdFirst = 2131886138;

    public static final int resIdSecond = 2131886358;
}
