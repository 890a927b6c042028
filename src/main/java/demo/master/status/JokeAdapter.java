/*
 * Recycler adapter that shows each StatusItem's text on a card. Binding attaches a
 * ShowDialogListener to each card, and that listener calls showJokeDialog. showJokeDialog inflates
 * a dialog with the full text, starts an AdMob native ad request into its template view, and wires
 * CopyClickListener and ShareClickListener to the same text. The constructor's context is shared
 * with those listeners through the package-visible field.
 */
package demo.master.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import growth.info.goodnightsayri.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.JokeViewHolder> implements Serializable {
    /**
     * Held by reference, so the item count and every binding read the caller's list directly.
     */
    private List<StatusItem> items;

    Context context;
    /**
     * dialog and dialogView are replaced on each showJokeDialog call, so they refer to the most
     * recent dialog.
     */
    AlertDialog.Builder dialog;
    View dialogView;

    public JokeAdapter(Context context, List<StatusItem> items, ArrayList<String> textStatuses) {
        this.items = items;
        this.context = context;
    }

    /**
     * Builds an AdLoader for the native ad unit named in resources, with video starting muted. On
     * success NativeAdLoadedListener makes the template visible and fills it; failures go to
     * AdFailedListener.
     */
    private void loadNativeAd(final Admob_NativeAds adView) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native_ad));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, adView));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new AdFailedListener(this));

        AdRequest adReq = new AdRequest.Builder().build();
        builder.build().loadAd(adReq);
    }

    public class JokeViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        CardView card;

        public JokeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.Name);
            card = itemView.findViewById(R.id.cardview);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void showJokeDialog(final String joke) {

        dialogView = View.inflate(context, R.layout.alter, null);
        dialog = new AlertDialog.Builder(context);
        dialog.setView(dialogView);
        dialog.create();
        // show() builds and displays the dialog. Its window is then widened to full width, with
        // the height following the content.
        dialog.show().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The ad request starts after the dialog is visible. The template is filled later, when
        // the ad arrives.
        Admob_NativeAds admobNativeAds = dialogView.findViewById(R.id.my_template);

        loadNativeAd(admobNativeAds);


        TextView text = dialogView.findViewById(R.id.jokes);
        ImageView copy = dialogView.findViewById(R.id.imgCopy);
        ImageView share = dialogView.findViewById(R.id.imgShare);
        text.setText(joke);

        copy.setOnClickListener(new CopyClickListener(this, joke));

        share.setOnClickListener(new ShareClickListener(this, joke));

    }

    @Override
    public JokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        return new JokeViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(JokeViewHolder holder, int position) {

        StatusItem item = items.get(position);
        holder.textView.setText(item.getText());
        // A new listener is created on each bind, so the card always opens the item currently at
        // this position.
        holder.card.setOnClickListener(new ShowDialogListener(this, item));


    }

}
