/*
 * a ignores its activity and returns at once.
 */
package com.sp.vs;

import android.app.Activity;

/**
 * Stand-in for an outside SDK of which nothing is known but this call at start; it does nothing.
 */
public class vs {
    public void a(Activity activity) {
    }
}
