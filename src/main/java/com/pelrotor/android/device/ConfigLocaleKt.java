/*
 * Returns the configuration's primary locale: the first entry of the locale list on API 24 and
 * newer, the single locale field before that.
 */
package com.pelrotor.android.device;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ConfigLocaleKt {
    public static final Locale getLocale(@NotNull Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
