/*
 * Binds the pages held in controller.pages. A page that carries an IconSource shows that resource
 * and adds it through a ClickHandler. Any other page indexes the widget items of the app at
 * controller.source.modelIndex.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.WidgetItem;
import com.calroro.computerlauncher2.model.WidgetModel;

/** The gallery's pages: a widget's preview each; tapping one adds that widget. */
public final class WidgetPageAdapter extends RecyclerView.Adapter<WidgetPickerViewHolder2> {
    public final WidgetPickerGalleryController controller;

    public WidgetPageAdapter(WidgetPickerGalleryController controller) {
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return controller.pages.size();
    }

    @Override
    public WidgetPickerViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WidgetPickerViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_picker_page, parent, false));
    }

    @Override
    public void onBindViewHolder(WidgetPickerViewHolder2 holder, int position) {
        WidgetPage page = (WidgetPage) controller.pages.get(position);
        if (page.source != null) {
            holder.previewImage.setImageResource(page.source.resId);
            holder.pickerCard.setOnClickListener(new ClickHandler(controller.adapter, null, page.source, (byte) 20));
            return;
        }
        // Reached only for app pages, and relies on controller.source pointing at the app whose
        // widgets are being paged.
        WidgetModel model = (WidgetModel) controller.adapter.widgetModels.get(controller.source.modelIndex);
        WidgetItem item = model.widgetItems.get(page.index);
        // Falls back to the provider's icon when it has no preview image.
        Drawable preview = item.info.loadPreviewImage(controller.context, 0);
        holder.previewImage.setImageDrawable(preview != null ? preview : item.info.loadIcon(controller.context, 0));
        holder.pickerCard.setOnClickListener(v -> {
            // The gallery closes, then the picker is dismissed, and only then does the activity
            // add the widget.
            controller.close();
            controller.picker.dismiss();
            controller.picker.activity.addWidget(item.info, 0);
        });
    }
}
