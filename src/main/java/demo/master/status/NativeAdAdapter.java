/*
 * Wraps a RecyclerView adapter and inserts a Facebook native ad after every adItemInterval data
 * rows. The superclass is built with the wrapped adapter and is only called with translated data
 * positions. Ad rows get view type 900, are built by createAdViewHolder and filled by
 * loadNativeAd. The Builder fills AdAdapterConfig with defaults. With a GridLayoutManager, the
 * constructor checks the interval and then installs a GridSpanLookup.
 */
package demo.master.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import growth.info.goodnightsayri.R;

public class NativeAdAdapter extends c.f.a.b_2 {

  final String tag = NativeAdAdapter.class.getSimpleName();
  final AdAdapterConfig config;

  private NativeAdAdapter(AdAdapterConfig config) {
    super(config.adapter);
    this.config = config;

    validateAdInterval();
    setupSpanLookup();
  }

  private void setupSpanLookup() {
    if (config.layoutManager == null) {
      return;
    }

    GridLayoutManager.SpanSizeLookup lookup = config.layoutManager.getSpanSizeLookup();

    config.layoutManager.setSpanSizeLookup(new GridSpanLookup(this, lookup));
  }

  private void validateAdInterval() {
    if (config.layoutManager != null) {
      int spans = config.layoutManager.getSpanCount();
      // Example: 3 columns with interval 6 passes, while the default interval 5 with 2 columns
      // throws.
      if (config.adItemInterval % spans != 0) {
        throw new IllegalArgumentException(
            String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                config.adItemInterval, spans));
      }
    }
  }

  // Maps a position in this adapter to the position in the wrapped adapter
  private int toDataPosition(int pos) {
    // Example with interval 5: positions 0 to 4 map to themselves, and position 6 gives 6 - 7/6 =
    // 5, skipping the ad at 5.
    return pos - (pos + 1) / (config.adItemInterval + 1);
  }

  // Every (adItemInterval + 1)-th position holds an ad
  final boolean isAdPosition(int pos) {
    return ((pos + 1) % (config.adItemInterval + 1) == 0);

  }

  @Override
  public int getItemCount() {
    int rawCount = super.getItemCount();
    // One ad per full group of data rows, including after the last group: 10 rows give 12 items
    // with ads at 5 and 11, and 4 rows give no ad. An interval of 0 divides by zero.
    return rawCount + (rawCount / config.adItemInterval);
  }

  @Override
  public int getItemViewType(int position) {
    if (isAdPosition(position)) {
      // The wrapped adapter must not use 900 for its own rows, or they would be created and bound
      // as ads.
      return 900;
    }
    return super.getItemViewType(toDataPosition(position));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // notice that we give the decorated adapter the adjusted data position
    if (getItemViewType(position) == 900) {
      loadNativeAd(holder);
    } else {
      super.onBindViewHolder(holder, toDataPosition(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int visualType) {
    if (visualType == 900) {
      return createAdViewHolder(parent);
    }
    return super.onCreateViewHolder(parent, visualType);
  }

  public void loadNativeAd(RecyclerView.ViewHolder holder) {
    final AdViewHolder adHolder = (AdViewHolder) holder;
    // With loadAllAds true, the default, every bind requests a new ad; otherwise only holders
    // whose loaded flag is still false do.
    if (config.loadAllAds || !adHolder.loaded) {
      final NativeAd nativeAd = new NativeAd(adHolder.getContext(), config.adUnitId);
      FacebookAdListener adListener = new FacebookAdListener(this, nativeAd, adHolder);

      // Request an ad
      nativeAd.setAdListener(adListener);
      nativeAd.loadAd();
    }
  }


  public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    View adView = inflater.inflate(config.layoutResId, parent, false);

    // The root of native_ad_layout must be a LinearLayout, and containerId must exist in
    // layoutResId, or this fails. Views are inflated unattached because RecyclerView attaches
    // them.
    LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, parent, false);
    ViewGroup wrapper = adView.findViewById(config.containerId);
    wrapper.addView(adContainer);

    return new AdViewHolder(adView);
  }

  public static class Builder {

    private final AdAdapterConfig config;

    private Builder(AdAdapterConfig config) {
      this.config = config;
    }

    public static Builder create( Context context, String adUnitId, RecyclerView.Adapter adapter) {
      AdAdapterConfig config = new AdAdapterConfig();
      config.adUnitId = adUnitId;
      config.context = context;
      config.adapter = adapter;
      // Defaults leave layoutManager null, so no grid check or span lookup happens.
      config.adItemInterval = 5;
      config.layoutResId = R.layout.item_facebook_native_ad_outline;
      config.containerId = R.id.ad_container;
      config.loadAllAds = true;
      return new Builder(config);
    }


    public NativeAdAdapter build() {
      return new NativeAdAdapter(config);
    }
  }

}
