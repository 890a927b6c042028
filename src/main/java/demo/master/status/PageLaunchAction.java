/*
 * Runs after an interstitial finishes. It opens Page3Activity with the same extras
 * CardClickListener uses on its direct path: the source marker, the card position and the adapter
 * mode.
 */
package demo.master.status;

import android.content.Intent;

class PageLaunchAction implements AdFinishedCallback {
    final CardClickListener owner;

    PageLaunchAction(CardClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onFinished() {
        Intent intent = new Intent(owner.adapter.context, Page3Activity.class);
        intent.putExtra("activity", "main2activity");
        intent.putExtra("position", owner.position);
        intent.putExtra("id", owner.adapter.mode);
        owner.adapter.context.startActivity(intent);
    }
}
