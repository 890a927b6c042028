/*
 * Recycler adapter that shows each StatusItem's text on a card and gives each card a
 * CardClickListener carrying its position. The package-visible context and mode fields are read by
 * CardClickListener and PageLaunchAction to build the Page3Activity intent.
 */
package demo.master.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;

import growth.info.goodnightsayri.R;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    /**
     * Holds the item bound most recently, not an item the user chose.
     */
    StatusItem selected;
    Context context;
    int mode;

    private List<StatusItem> items;

    public StatusAdapter(Context context, List<StatusItem> items, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        // Puts the Audience Network SDK in the mode that crashes on integration errors in debug
        // builds. It runs on every view holder creation.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        return new StatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {

        // An out-of-range position leaves the row's previous text and does not update selected.
        // The click listener is still attached below.
        try {
            StatusItem item = items.get(position);
            selected = item;
            holder.nameText.setText(item.getText());
        } catch (IndexOutOfBoundsException e) {
            e.fillInStackTrace();
        }
        holder.card.setOnClickListener(new CardClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        CardView card;

        public StatusViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.Name);
            card = itemView.findViewById(R.id.cardview);

        }
    }

}
