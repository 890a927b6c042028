// Stand-in for the StartApp SDK's PermissionUtils helper (not served here): asks the context
// whether a permission is granted.
package com.startapp.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
