/*
 * Ad listener for native ad loads that ignores failures, so nothing changes when a load fails.
 */
package demo.master.status;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {
    AdFailedListener(JokeAdapter jokeAdapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
