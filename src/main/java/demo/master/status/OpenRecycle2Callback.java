/*
 * AdFinishedCallback that starts Recycle2Activity from the launcher's activity; via
 * showInterstitial this happens on ad close, or at once with no ad.
 */
package demo.master.status;

import android.content.Intent;

class OpenRecycle2Callback implements AdFinishedCallback {
    final MainActivity.Recycle2Launcher host;

    OpenRecycle2Callback(MainActivity.Recycle2Launcher launcher) {
        this.host = launcher;
    }

    @Override
    public void onFinished() {
        this.host.activity.startActivity(new Intent(this.host.activity, Recycle2Activity.class));
    }
}
