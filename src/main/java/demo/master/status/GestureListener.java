/*
 * Gesture callbacks for RecyclerClickListener. Single taps are reported as consumed, and long
 * presses go to the callback with the adapter position of the pressed child.
 */
package demo.master.status;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerView recyclerView;
    final RecyclerClickListener.ItemClickCallback callback;

    GestureListener(RecyclerClickListener listener, RecyclerView recyclerView, RecyclerClickListener.ItemClickCallback callback) {
        super();
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true on tap-up, which is what
        // lets RecyclerClickListener fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses over empty space, or with no callback, are ignored.
        if(child != null && callback != null) {
            callback.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
