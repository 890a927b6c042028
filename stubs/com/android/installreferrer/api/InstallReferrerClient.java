// Stand-in for the Play Install Referrer library's InstallReferrerClient (not served here):
// connects at once and reports an empty referrer, as for an install from no campaign.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * build gives a client that reports OK on the main looper and then an empty referrer with zero
 * timestamps, unlike the library, which binds to the Play Store service.
 */
public abstract class InstallReferrerClient {

    public @interface InstallReferrerResponse {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public abstract void endConnection();

    public static final class Builder {

        private Builder(Context context) {
        }

        public InstallReferrerClient build() {
            return new NoCampaignClient();
        }
    }

    private static final class NoCampaignClient extends InstallReferrerClient {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean ready;

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            handler.post(() -> {
                ready = true;
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
            });
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (!ready) {
                throw new IllegalStateException("Not connected; call startConnection first.");
            }
            return new ReferrerDetails("", 0, 0, false);
        }

        @Override
        public void endConnection() {
            ready = false;
        }
    }
}
