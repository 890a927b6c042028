/*
 * AdFinishedCallback that starts the favorite screen from the launcher's activity; via
 * showInterstitial this happens on ad close, or at once with no ad.
 */
package demo.master.status;

import android.content.Intent;

class OpenFavoriteCallback implements AdFinishedCallback {
    final MainActivity.FavoriteLauncher host;

    OpenFavoriteCallback(MainActivity.FavoriteLauncher launcher) {
        this.host = launcher;
    }

    @Override
    public void onFinished() {
        this.host.activity.startActivity(new Intent(this.host.activity, favorite.class));
    }
}
