// Stand-in for the VPN SDK's Hydra transport config (not served here).
package com.anchorfree.sdk;

public final class u4_2 {
    private u4_2() {
    }

    /** The Hydra transport. */
    public static d6_2 a() {
        return new d6_2("hydra");
    }
}
