package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/** Kind 1 gives the widget picker's rows their span: titles the whole row, cards one column. */
public final class AdapterSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final WidgetPickerAdapter adapter;
    public final byte kind;

    public AdapterSpanLookup(WidgetPickerAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.spanSizeAt(position);
    }
}
