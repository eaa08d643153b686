/*
 * Flattens the picker's content into rows, which buildRows rebuilds at construction and on each
 * applyQuery. A row's Java type picks its view: Object[] is a card, while Descriptor and Integer
 * are headers that share the app-row layout. spanSizeAt fits a two-column grid. A tap on a card
 * goes to a ClickHandler, and a tap on an app row opens the gallery through
 * dialog.bindGalleryCard.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.WidgetItem;
import com.calroro.computerlauncher2.model.WidgetModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The widget picker's list. Mode 1 shows the launcher's own widgets: the featured ones, then each
 * group under its title, two cards a row. Mode 2 shows the installed apps that provide widgets,
 * one row each. Rows whose title does not contain the query are left out.
 */
public final class WidgetPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    public final MainActivity context;
    public final WidgetPickerDialog dialog;
    public final ArrayList<IconSource> featured;
    public final ArrayList<Descriptor> groups;
    /** The apps with widgets (WidgetModel), shared by both modes. */
    public final ArrayList widgetModels;
    /**
     * Caps the width of each card's preview image.
     */
    public final int cardWidth;
    /**
     * 2 lists the apps; any other value lists the launcher's widgets.
     */
    public final int mode;
    /** The search text, trimmed and lower case; empty shows everything. */
    public String query = "";
    /** Descriptor (a group's title), Integer (an app's index in widgetModels) or Object[] {Descriptor or null, IconSource} (a card). */
    private final ArrayList<Object> rows = new ArrayList<>();

    public WidgetPickerAdapter(MainActivity context, WidgetPickerDialog dialog, ArrayList<IconSource> featured, ArrayList<Descriptor> groups, ArrayList widgetModels, int cardWidth, int mode) {
        this.context = context;
        this.dialog = dialog;
        this.featured = featured;
        this.groups = groups;
        this.widgetModels = widgetModels;
        this.cardWidth = cardWidth;
        this.mode = mode;
        // Each title is resolved once from its string resource, so matching and headers can read
        // labelStr; titles already set are kept.
        for (Descriptor group : groups) {
            if (group.labelStr == null) {
                group.labelStr = context.getString(group.number);
            }
        }
        buildRows();
    }

    private boolean matches(CharSequence text) {
        // A null title never matches a non-empty query. Example: "clock" matches "Big Clock",
        // which becomes "big clock" in the default locale.
        return query.isEmpty() || (text != null && text.toString().toLowerCase(Locale.getDefault()).contains(query));
    }

    private void buildRows() {
        rows.clear();
        if (mode == 2) {
            for (int i = 0; i < widgetModels.size(); i++) {
                WidgetModel model = (WidgetModel) widgetModels.get(i);
                // An app is kept if its name or any of its widget labels matches; every label is
                // checked through the |= on the next lines.
                boolean match = matches(model.appName);
                for (WidgetItem item : model.widgetItems) {
                    match |= matches(item.label);
                }
                if (match) {
                    // Stores the index, not the model, so that binding can pass it to the gallery.
                    rows.add(i);
                }
            }
            return;
        }
        // Featured cards appear only with no query, under no header, with a null group.
        if (query.isEmpty()) {
            for (IconSource item : featured) {
                rows.add(new Object[]{null, item});
            }
        }
        for (Descriptor group : groups) {
            // Filtering looks at group titles only: a matching group keeps all its cards, and any
            // other group loses them all.
            if (!matches(group.labelStr)) {
                continue;
            }
            rows.add(group);
            for (Object item : group.items) {
                rows.add(new Object[]{group, item});
            }
        }
    }

    /** Shows the rows again, filtered by the query. */
    public void applyQuery() {
        buildRows();
        notifyDataSetChanged();
    }

    public void refresh() {
        applyQuery();
    }

    /** Titles take the whole row of two; cards one column. */
    public int spanSizeAt(int position) {
        // Example: a header takes both spans, while two cards in a row take one each.
        return getItemViewType(position) == TYPE_CARD ? 1 : 2;
    }

    /** The preview of the group's first widget. */
    public Drawable getGroupIcon(byte tag) {
        for (Descriptor group : groups) {
            // Returns the first group with this tag that has items; a missing or empty group gives
            // null and no icon.
            if (group.tag == tag && !group.items.isEmpty()) {
                return context.getDrawable(((IconSource) group.items.get(0)).resId);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Integer app rows and Descriptor titles both use the header type.
        return rows.get(position) instanceof Object[] ? TYPE_CARD : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CARD) {
            View card = inflater.inflate(R.layout.widget_picker_card, parent, false);
            return new RecyclerHolder(card);
        }
        return new WidgetPickerViewHolder(inflater.inflate(R.layout.widget_picker_app, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Object[]) {
            Descriptor group = (Descriptor) ((Object[]) row)[0];
            IconSource item = (IconSource) ((Object[]) row)[1];
            ImageView preview = holder.itemView.findViewById(R.id.widget_preview);
            preview.setMaxWidth(cardWidth);
            preview.setImageResource(item.resId);
            // The group is null for featured cards and is passed on as it is.
            holder.itemView.setOnClickListener(new ClickHandler(this, group, item, (byte) 20));
            return;
        }
        WidgetPickerViewHolder header = (WidgetPickerViewHolder) holder;
        if (row instanceof Descriptor) {
            Descriptor group = (Descriptor) row;
            header.icon.setImageDrawable(getGroupIcon(group.tag));
            header.name.setText(group.labelStr);
            // Holders are recycled, and an app row's holder has a click listener, so a title row
            // clears it.
            header.head.setOnClickListener(null);
            header.head.setClickable(false);
            return;
        }
        int modelIndex = (Integer) row;
        WidgetModel model = (WidgetModel) widgetModels.get(modelIndex);
        header.icon.setImageDrawable(model.icon);
        header.name.setText(model.appName);
        // Opens the gallery on this app with no descriptor, at page 0.
        header.head.setOnClickListener(v -> dialog.bindGalleryCard(new AlertDialog2((Descriptor) null, modelIndex, (byte) 16), 0));
    }
}
