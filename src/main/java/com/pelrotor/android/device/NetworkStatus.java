/*
 * Takes a one-time snapshot of the active network at construction and exposes only a type label.
 * Without the network-state permission no info is read, so the status counts as unconnected and
 * the label is empty. A connected mobile network is labelled with its subtype name and a connected
 * Wi-Fi network with its type name.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkStatus {
    @Nullable
    private final NetworkInfo networkInfo;
    private final boolean connected;
    private final boolean wifi;
    private final boolean mobile;
    @NotNull
    private final String typeName;
    @NotNull
    private final Context context;

    public NetworkStatus(@NotNull Context context) {
        this.context = context;
        // The permission is checked first because getActiveNetworkInfo requires
        // ACCESS_NETWORK_STATE; a null result here marks no permission or no active network.
        this.networkInfo = PermissionCheckKt.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") ? ConnectivityHelper.getConnectivityManager(this.context).getActiveNetworkInfo() : null;
        this.connected = this.networkInfo != null && this.networkInfo.isConnected();
        // Wifi and mobile both count only while connected.
        this.wifi = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        this.mobile = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        // The empty default covers being disconnected, other network types such as Ethernet, and
        // null names.
        String name = "";
        if (this.mobile) {
            if (this.networkInfo != null) {
                String subtypeName = this.networkInfo.getSubtypeName();
                if (subtypeName != null) {
                    name = subtypeName;
                }
            }
        } else if (this.wifi) {
            if (this.networkInfo != null) {
                String networkTypeName = this.networkInfo.getTypeName();
                if (networkTypeName != null) {
                    name = networkTypeName;
                }
            }
        }

        this.typeName = name;
    }

    /**
     * Never null, since the constructor always assigns at least the empty string.
     */
    @NotNull
    public final String getTypeName() {
        return this.typeName;
    }
}
