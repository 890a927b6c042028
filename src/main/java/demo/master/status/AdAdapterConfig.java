package demo.master.status;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings passed from the Builder to NativeAdAdapter. adItemInterval must be above zero, since
 * the adapter divides by it.
 */
class AdAdapterConfig {

  Context context;

  // The native ad unit ID for the application
  String adUnitId;

  // Number of data items shown between two ads
  int adItemInterval;

  // The resource ID for the basic ad wrapper layout.
  // In this layout you can style how each ad is displayed
  int layoutResId;

  // The view ID that exists within your ad wrapper layout, used to add the actual facebook
  // native ad container
  int containerId;

  // When false, an ad is only loaded for view holders that have not loaded one yet
  boolean loadAllAds;

  // Optional grid layout manager
  GridLayoutManager layoutManager;

  // The actual adapter we wrap
  RecyclerView.Adapter adapter;

}
