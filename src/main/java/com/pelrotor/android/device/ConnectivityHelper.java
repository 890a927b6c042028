/*
 * Looks up the connectivity system service through the given context and returns it cast to
 * ConnectivityManager, repeating the lookup on each call.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

public final class ConnectivityHelper {
    @NotNull
    public static final ConnectivityManager getConnectivityManager(@NotNull Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
