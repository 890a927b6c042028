// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (AndroidX is not served here): puts a
// drawn three-bar button on the toolbar that opens the start drawer, or closes it when open.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    public void syncState() {
        Path bars = new Path();
        for (int i = 0; i < 3; i++) {
            bars.addRect(3, 6 + 5 * i, 21, 8 + 5 * i, Path.Direction.CW);
        }
        ShapeDrawable icon = new ShapeDrawable(new PathShape(bars, 24, 24));
        int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        toolbar.setNavigationIcon(icon);
        describe(drawerLayout.isDrawerOpen(Gravity.START));
    }

    // The description names what a tap does: close when open, open when closed.
    private void describe(boolean open) {
        toolbar.setNavigationContentDescription(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        describe(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        describe(false);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The icon does not animate with the slide.
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Nothing depends on the drag state here.
    }
}
