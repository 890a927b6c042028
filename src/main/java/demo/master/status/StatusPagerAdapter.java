/*
 * ViewPager adapter that gives each StatusItem its own page, inflated from pager_single_view and
 * showing the item's text. Pages are keyed by their root LinearLayout: instantiateItem adds and
 * returns it, isViewFromObject compares against it, and destroyItem removes it.
 */
package demo.master.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import growth.info.goodnightsayri.R;

import java.util.List;

public class StatusPagerAdapter extends PagerAdapter {
    private Context context;
    List<StatusItem> items;
    LayoutInflater inflater;
    LinearLayout container;
    TextView titleView;

    public StatusPagerAdapter(Context context, List<StatusItem> items, int mode) {

        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the object from instantiateItem to be a LinearLayout, so
        // pager_single_view's root must be one.
        return view == ((LinearLayout) object);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = inflater.inflate(R.layout.pager_single_view, container, false);
        // titleView and the container field are overwritten on every call, so they hold views of
        // the most recently created page.
        titleView = viewLayout.findViewById(R.id.tvJox);
        this.container = viewLayout.findViewById(R.id.linear);
        try {
            StatusItem item = items.get(position);

            titleView.setText(item.getText());

        } catch (IndexOutOfBoundsException e) {
            // A position past the list shows a short toast, and the page is still added with its
            // text unset.
            Toast.makeText(context, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
        }
        container.addView(viewLayout);

        return viewLayout;

    }
}
