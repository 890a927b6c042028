/*
 * Touch listener that turns taps and long presses on RecyclerView rows into ItemClickCallback
 * calls with the row's adapter position. Intercepted events go through a GestureDetector driven by
 * GestureListener. A tap the detector confirms triggers onItemClick here, while long presses are
 * reported from GestureListener.
 */
package demo.master.status;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ItemClickCallback callback;

    public RecyclerClickListener(Context context, RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, callback));
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // gestureDetector.onTouchEvent runs only when a child is under the touch and a callback
        // exists, so events over empty space never reach the detector.
        if(child != null && callback != null && gestureDetector.onTouchEvent(event)) {
            callback.onItemClick(child, recyclerView.getChildPosition(child));
        }
        // Always returns false, so the RecyclerView and its rows still handle every touch
        // themselves.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
