package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The periodic table with its search: a search field, a row of chips for the elements found (or
 * a line saying nothing was found), and the table. Picking a chip selects that element.
 */
public final class PeriodicTableSearchView extends LinearLayout {

    public final Object searchField;
    public final Object chipsScroll;
    public final ViewGroup chipsRow;
    public final Object emptyView;
    public final Object tableView;
    public int selectedNumber = -1;

    public PeriodicTableSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        EditText field = new EditText(context);
        field.setSingleLine(true);
        searchField = field;
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setVisibility(View.GONE);
        LinearLayout row = new LinearLayout(context);
        scroll.addView(row);
        chipsScroll = scroll;
        chipsRow = row;
        addView(scroll);
        TextView empty = ViewFactory2.createText(context, 14.0f, R.color.tg_text_secondary, false);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        addView(empty);
        ElementTableView table = new ElementTableView(context);
        tableView = table;
        addView(table, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final int dp(float value) {
        return ViewFactory2.dpToPx(value, getContext());
    }

    /** Rings the selected element in the table. */
    public final void updateSelection() {
        ElementTableView table = (ElementTableView) tableView;
        table.highlighted = Math.max(0, selectedNumber);
        table.invalidate();
    }

    /** Shows the whole table again from its top left corner. */
    public final void resetTable() {
        ElementTableView table = (ElementTableView) tableView;
        table.matches = null;
        table.offsetX = 0;
        table.offsetY = 0;
        table.clampOffsets();
        table.invalidate();
    }
}
