/*
 * Forwards a permission check for the given context to PermissionUtils and returns its answer
 * unchanged.
 */
package com.pelrotor.android.device;

import android.content.Context;

import com.startapp.common.util.PermissionUtils;

import org.jetbrains.annotations.NotNull;

public final class PermissionCheckKt {
    public static final boolean hasPermission(@NotNull Context context, @NotNull String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }
}
