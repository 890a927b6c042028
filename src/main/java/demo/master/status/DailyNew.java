/*
 * Screen that downloads a JSON array of status texts, shuffles them and shows them in a list with
 * native ads mixed in. onCreate sets up the layout and a banner ad, builds the request URL from
 * the native library's string, and starts loadStatuses. Volley's success callback then calls
 * parseStatuses, which fills both lists and installs the adapter. The request queue created in
 * loadStatuses is stopped in onDestroy.
 */
package demo.master.status;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import growth.info.goodnightsayri.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyNew extends AppCompatActivity {

    String url;

    JsonArrayRequest request;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ProgressBar progressBar;
    List<StatusItem> items;
    ArrayList<String> statuses;
    JokeAdapter adapter;
    RequestQueue requestQueue;
    AdView adView;


    static {
        // Must be loaded before onCreate calls stringFromJNI.
        System.loadLibrary("native-lib");
    }

    /**
     * Each element is read as an object with a "status" string. A malformed element is only
     * logged, yet a StatusItem without text is still added to items while statuses gets nothing.
     * In that case the two lists differ in length.
     */
    public JSONArray parseStatuses(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            StatusItem jokeItem = new StatusItem();
            try {
                JSONObject status = array.getJSONObject(i);

                jokeItem.setText(status.getString("status"));
                statuses.add(status.getString("status"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.add(jokeItem);
        }

        // Each shuffle gets its own Random seeded from the clock. Equal seeds and equal list sizes
        // give the same permutation and keep items and statuses aligned. If the millisecond
        // changes between the two calls, their orders differ.
        Collections.shuffle(statuses, new Random(System.currentTimeMillis()));
        Collections.shuffle(items, new Random(System.currentTimeMillis()));
        adapter = new JokeAdapter(DailyNew.this, items, statuses);

        // Wraps the status adapter so that native ads using the ad unit id from resources appear
        // among the rows.
        NativeAdAdapter adAdapter = NativeAdAdapter.Builder
                .create(DailyNew.this, getResources().getString(R.string.dailyNew_native), adapter)
                .build();
        recyclerView.setAdapter(adAdapter);

        // Returns the input array unchanged; the response listener ignores it.
        return array;
    }

    public void loadStatuses() {


        // The spinner stays visible until either callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.request = new JsonArrayRequest(this.url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                parseStatuses(response);
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
                progressBar.setVisibility(View.GONE);

                // Other failures, such as a TimeoutError, are only logged, with no toast.
                if (error instanceof NetworkError) {
                    Toast.makeText(DailyNew.this, "Check Your Internet connectivity !!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(DailyNew.this, "Server Down...Please Try After sometime !!", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Timeout of 120000 ms, 0 retries and backoff multiplier 1: a single attempt that may wait
        // up to two minutes.
        this.request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1));

        // A new queue is created on each call, and only the most recent one is stopped in
        // onDestroy.
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(this.request);
    }


    public native String stringFromJNI();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily_new);
        // The path is appended directly to the native string, so that string must form a complete
        // prefix for it.
        url = stringFromJNI() + "new/attitude_status.php";

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Both lists must exist before loadStatuses, since the success callback adds to them.
        this.items = new ArrayList<>();
        statuses = new ArrayList<>();
        this.recyclerView = findViewById(R.id.recycleview1);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.progressBar = findViewById(R.id.pbHeaderProgress);
        loadStatuses();
    }

    @Override
    protected void onDestroy() {
        // requestQueue is set because onCreate always runs loadStatuses; stopping it halts the
        // dispatcher threads Volley started.
        requestQueue.stop();
        super.onDestroy();
    }
}
