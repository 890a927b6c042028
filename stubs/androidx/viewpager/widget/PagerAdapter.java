// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX is not served here): supplies the
// pages the ViewPager stand-in shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    // Adds the page for the position to the container and returns its key.
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not overridden");
    }

    // Removes the page with the key from the container.
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not overridden");
    }
}
