// Stand-in for c.f.a.b_2, a RecyclerView adapter wrapper that no registry serves: hands every call
// to the wrapped adapter and tells its own observers when the wrapped adapter changes.
package c.f.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    // The wrapped adapter only ever gets back the holders it created.
    @SuppressWarnings("unchecked")
    public b_2(RecyclerView.Adapter<?> adapter) {
        wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
