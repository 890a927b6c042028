package demo.master.status;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import growth.info.goodnightsayri.R;

/**
 * Recycler view holder for an ad row. It looks up the ad_unit container and uses loaded to record
 * whether an ad view has been placed in it.
 */
class AdViewHolder extends RecyclerView.ViewHolder {
    LinearLayout adContainer;
    /**
     * Starts false and is set true by FacebookAdListener once a rendered native ad is added to
     * adContainer.
     */
    boolean loaded;

    AdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_unit);
        loaded = false;
    }

    public Context getContext() {
        return adContainer.getContext();
    }
}
