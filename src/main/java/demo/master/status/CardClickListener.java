/*
 * Click handler for a status card. It opens Page3Activity with the card's position and the
 * adapter's mode. If an interstitial is loaded, the ad is shown first and PageLaunchAction opens
 * the page after it.
 */
package demo.master.status;

import android.content.Intent;
import android.view.View;

class CardClickListener implements View.OnClickListener {
    final StatusAdapter adapter;
    final int position;

    CardClickListener(StatusAdapter statusAdapter, int index) {
        adapter = statusAdapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        // On the ad path the launch waits for the interstitial to finish, and ClickCounter is not
        // told about the click. Only the direct path below registers it.
        if(AdMobInterstitialManager.getInstance().isLoaded()) {
            AdMobInterstitialManager.getInstance().showInterstitial(new PageLaunchAction(this));
        }else {
            Intent intent = new Intent(adapter.context, Page3Activity.class);
            intent.putExtra("activity", "main2activity");
            intent.putExtra("position", position);
            intent.putExtra("id", adapter.mode);
            adapter.context.startActivity(intent);

            ClickCounter.getInstance().registerClick();
        }
    }
}
