// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX is not served here): the
// RecyclerView stand-in always stacks its rows vertically, which is this layout.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
