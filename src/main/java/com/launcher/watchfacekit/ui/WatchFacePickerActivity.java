package com.launcher.watchfacekit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.Analytics;
import unnamed.DesignNodes;
import unnamed.DesignRepository;
import unnamed.Schedule;
import unnamed.SizeSpecs;
import unnamed.WatchFaceSaveListener;

/**
 * The style picker of a watch face widget, started for the widget's face (INSTANCE) and id
 * (WIDGET_ID). It lists the designs of the catalog (designs.json); the one picked becomes the
 * face's design, at the face's size, and goes back to the desktop through WatchFaceSaveListener.
 */
public class WatchFacePickerActivity extends Activity {
    public static final int $stable = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (Object design : catalog()) {
            TextView row = new TextView(this);
            row.setText(nameOf((DesignRepository.Design) design));
            row.setPadding(0, pad / 2, 0, pad / 2);
            row.setOnClickListener(v -> pick((DesignRepository.Design) design));
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView message = new TextView(this);
            message.setText(R.string.wf_picker_unavailable);
            list.addView(message);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The catalog's designs, read from designs.json once, as DesignLookup reads them. */
    private static List catalog() {
        if (DesignRepository.designs.getValue() == null) {
            String json = DesignRepository.readText(new File(DesignRepository.designsDir(), "designs.json"));
            List designs = json == null ? null : DesignRepository.parseDesigns(json);
            if (designs != null) {
                DesignRepository.designs.compareAndSet(null, designs);
            }
        }
        List designs = DesignRepository.designs.getValue();
        return designs == null ? Collections.emptyList() : designs;
    }

    private static String nameOf(DesignRepository.Design design) {
        return TextUtils.isEmpty(design.name) ? design.id : design.name;
    }

    /** The face keeps its id (a new one when it has none) and its size, and shows the design. */
    private void pick(DesignRepository.Design design) {
        String instanceId = getIntent().getStringExtra("com.launcher.watchfacekit.INSTANCE");
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = UUID.randomUUID().toString();
        }
        Analytics current = DesignNodes.find(instanceId);
        String sizeKey = current == null ? null : current.sizeKey;
        Analytics instance = new Analytics(instanceId, design.id, sizeKey);
        DesignNodes.save(instance);
        int widgetId = getIntent().getIntExtra("com.launcher.watchfacekit.WIDGET_ID", -1);
        new WatchFaceSaveListener(widgetId, this).onWatchFaceSaved(instance, nameOf(design), aspectOf(sizeKey));
    }

    /** The size's width over height in grid units, as the desktop reads it; 1 for no known size. */
    private static float aspectOf(String sizeKey) {
        Float ratio = sizeKey == null ? null : SizeSpecs.aspectRatios.get(sizeKey);
        if (ratio != null) {
            return ratio;
        }
        for (Schedule spec : SizeSpecs.specs.getValue()) {
            if (spec.id.equals(sizeKey)) {
                return spec.widthUnits / (float) Math.max(1, spec.heightUnits);
            }
        }
        return 1.0f;
    }
}
