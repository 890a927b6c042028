/*
 * AdFinishedCallback that starts DailyNew from the launcher's activity; via showInterstitial this
 * happens on ad close, or at once with no ad.
 */
package demo.master.status;

import android.content.Intent;

class OpenDailyNewCallback implements AdFinishedCallback {

    final MainActivity.DailyNewLauncher host;

    OpenDailyNewCallback(MainActivity.DailyNewLauncher launcher) {
        host = launcher;
    }

    @Override
    public void onFinished() {
        host.activity.startActivity(new Intent(host.activity, DailyNew.class));
    }
}
