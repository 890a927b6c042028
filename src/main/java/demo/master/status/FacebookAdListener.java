/*
 * Native ad callback tied to one ad row. When its own NativeAd loads, it renders the ad with
 * NativeAdView into the holder's container at 250 dp high and marks the holder as loaded. The
 * other callbacks only log under the owner's tag, using the owner's config context for rendering
 * and sizing.
 */
package demo.master.status;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class FacebookAdListener implements NativeAdListener {
    final NativeAdAdapter owner;
    final NativeAd ad;
    final AdViewHolder holder;

    FacebookAdListener(NativeAdAdapter nativeAdAdapter, NativeAd nativeAd, AdViewHolder adViewHolder) {
        owner =nativeAdAdapter;
        ad =nativeAd;
        holder=adViewHolder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(owner.tag, "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The identity check ignores load events for any other ad object, so only the ad this
        // listener was built for can fill the holder.
        if(this.ad != null && this.ad == ad) {
            holder.adContainer.setVisibility(View.VISIBLE);

            // Inflate Native Ad into Container
            View adView = NativeAdView.render( owner.config.context, this.ad);
            // Clearing the container first leaves exactly one ad view in it, even if an earlier
            // view was already there.
            holder.adContainer.removeAllViews();

            // Converting height to pixels
            final int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    250, owner.config.context.getResources().getDisplayMetrics());

            // Adding new view
            holder.adContainer.addView(adView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, pixels));

            // Records on the holder that a rendered ad is now in place.
            holder.loaded = true;

        }

    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e(owner.tag, "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(owner.tag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(owner.tag, "Native ad finished downloading all assets.");
    }
}
