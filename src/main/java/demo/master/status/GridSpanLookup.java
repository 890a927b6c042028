/*
 * Span size rule for a grid wrapped by NativeAdAdapter. Positions the owner reports as ad
 * positions take their size from the wrapped lookup; every other position takes one span.
 */
package demo.master.status;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final NativeAdAdapter owner;
    final GridLayoutManager.SpanSizeLookup delegate;

    GridSpanLookup(NativeAdAdapter nativeAdAdapter, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        super();
        owner=nativeAdAdapter;
        delegate=spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.isAdPosition(position) ?delegate.getSpanSize(position) : 1;
    }

}
