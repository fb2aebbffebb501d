// Stand-in for the ironSource SDK's holder of the back-button states.
package com.ironsource.sdk.g;

public class d_2 {
    public static final class a_2 {
        public static final int a = 1, b = 2, c = 3;
    }
}
