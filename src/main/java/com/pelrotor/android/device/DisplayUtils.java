/*
 * Looks up the window system service through the given context and returns it cast to
 * WindowManager, repeating the lookup on each call.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class DisplayUtils {
    @NotNull
    public static final WindowManager getWindowManager(@NotNull Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
