/*
 * Favorites screen that lists names from PeopleDbHelper's table in a RecyclerView through
 * StatusAdapter, with a banner ad and an empty-state text. A RecyclerClickListener turns row taps
 * into a Page3Activity launch with the tapped position and a "favorite" source marker. The list is
 * cleared in onPause and rebuilt from the database in each onResume, so names added or removed
 * elsewhere appear when the screen returns.
 */
package demo.master.status;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import growth.info.goodnightsayri.R;

import java.util.ArrayList;
import java.util.List;

public class favorite extends AppCompatActivity {

    RecyclerView recyclerView;
    List<StatusItem> items;
    StatusAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    PeopleDbHelper dbHelper;
    TextView emptyView;
    /**
     * Last tapped row position, written on each tap.
     */
    int selectedPosition;

    RelativeLayout bannerContainer;
    /**
     * Works out the screen width in dp for an anchored adaptive banner, e.g. 720 px at density 2.0
     * gives 360 dp.
     */
    private AdSize createAdSize() {
        Display display;
        display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_favorite);
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        dbHelper = new PeopleDbHelper(this);
        recyclerView = findViewById(R.id.recycleview1);
        emptyView = findViewById(R.id.txt_fav);


        // setHasFixedSize tells RecyclerView that its own size does not depend on adapter
        // contents. The layout manager is in place before setupRecycler attaches an adapter.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // setupRecycler ends by calling loadItems, and onResume loads again right after onCreate,
        // so the first display reads the table twice.
        setupRecycler();
    }


    /**
     * The banner view is added to banner_container before the request and uses the standard banner
     * size.
     */
    public void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        AdSize adSize = createAdSize();
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
    }
    private void setupRecycler() {

        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                Intent intent = new Intent(favorite.this, Page3Activity.class);
                intent.putExtra("activity", "favorite");
                // The position is the row's adapter position, which follows the row order returned
                // by getAllNames.
                intent.putExtra("position", position);
                favorite.this.startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        loadItems();
    }
    public void loadItems() {
        // The cursor starts before the first row, so moveToNext reads from row 0; an empty table
        // skips the loop.
        Cursor cursor = dbHelper.getAllNames();
        items = new ArrayList<StatusItem>();
        while (cursor.moveToNext()) {
            // Column 1 is name, which follows the ID column.
            StatusItem item = new StatusItem(cursor.getString(1));
            items.add(item);
        }
        cursor.close();
        // With no rows, the empty text is shown over an empty list.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new StatusAdapter(this, items, 0));
        } else {
            emptyView.setVisibility(View.GONE);
            // The adapter field is set only when there are rows to show.
            adapter = new StatusAdapter(this, items, 0);
            recyclerView.setAdapter(adapter);


            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onPause() {
        // Empties the list the adapter holds while the screen is paused; onResume then builds a
        // fresh list.
        items.clear();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    @Override
    protected void onStart() {
        // The fullscreen flag is set again on every start, so it still holds after returning to
        // this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }
}
