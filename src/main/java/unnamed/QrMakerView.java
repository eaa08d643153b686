package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class QrMakerView extends ScalableFrameLayout {

    public static final int[] TYPE_LABELS = {
            R.string.tl_qrmaker_type_text, R.string.tl_qrmaker_type_url,
            R.string.tl_qrmaker_type_wifi, R.string.tl_qrmaker_type_contact,
            R.string.tl_qrmaker_type_email, R.string.tl_qrmaker_type_sms,
            R.string.tl_qrmaker_type_phone};

    public static final int[] ECC_LABELS = {
            R.string.tl_qrmaker_ecc_l, R.string.tl_qrmaker_ecc_m,
            R.string.tl_qrmaker_ecc_q, R.string.tl_qrmaker_ecc_h};

    public static final int[] DARK_SWATCHES = {
            0xFF000000, 0xFF1A237E, 0xFF1B5E20, 0xFF7F0000,
            0xFF4A148C, 0xFF37474F, 0xFFE53935, 0xFFFFA000, 0xFFFFFFFF};
    public static final int[] LIGHT_SWATCHES = {
            0xFFFFFFFF, 0xFFFFF8E1, 0xFFE3F2FD, 0xFFE8F5E9,
            0xFFFCE4EC, 0xFFFFEB3B, 0xFFBDBDBD, 0xFF000000};

    public final SharedPreferences prefs;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Runnable refreshRunnable = this::startEncoding;

    public int typeIndex;
    public int eccLevel;
    public int darkColor;
    public int lightColor;

    public final OptionPicker typeGroup;
    public final LinearLayout fieldsLayout;
    public final QrImageView qrImage;
    public final TextView captionText;
    public final LinearLayout actionRow;
    public final OptionPicker eccGroup;
    public final OptionPicker darkGroup;
    public final OptionPicker lightGroup;
    public final TextView contrastText;

    public int requestId;
    public PrayerSettings code;
    public String content;
    public Uri savedUri;
    public String savedKey;

    public QrMakerView(ToolActivity act) {
        super(act);
        prefs = act.getSharedPreferences("tool_qrmaker", Context.MODE_PRIVATE);
        typeIndex = PrefsUtil.getClampedInt(prefs, "type", 0, TYPE_LABELS.length - 1, 0);
        eccLevel = PrefsUtil.getClampedInt(prefs, "ecc", 1, 3, 0);
        darkColor = prefs.getInt("dark", DARK_SWATCHES[0]);
        lightColor = prefs.getInt("light", LIGHT_SWATCHES[0]);

        ScrollView scroll = new ScrollView(act);
        LinearLayout root = LayoutUtils.linearLayout(act, LinearLayout.VERTICAL);
        root.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(24));
        scroll.addView(root);
        addView(scroll);

        typeGroup = new OptionPicker(act);
        typeGroup.setPadding(0, dpToPx(8), 0, dpToPx(4));
        root.addView(typeGroup);

        fieldsLayout = ToolViews.column(act);
        root.addView(fieldsLayout);

        LinearLayout previewBlock = ToolViews.column(act);
        previewBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(previewBlock);
        qrImage = new QrImageView(act, dpToPx(440));
        qrImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        qrImage.setContentDescription(act.getString(R.string.tl_qrmaker_code_desc));
        qrImage.setOnClickListener(v -> saveOrShare(false));
        previewBlock.addView(qrImage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        captionText = ToolViews.label(act, 13, R.color.tg_text_secondary, false);
        captionText.setGravity(Gravity.CENTER);
        captionText.setPadding(0, dpToPx(8), 0, dpToPx(4));
        previewBlock.addView(captionText);

        actionRow = new LinearLayout(act);
        actionRow.setGravity(Gravity.CENTER);
        actionRow.setPadding(0, dpToPx(8), 0, dpToPx(8));
        TextView saveBtn = ToolViews.button(act, act.getString(R.string.tl_qrmaker_save),
                v -> saveOrShare(false));
        TextView shareBtn = ToolViews.button(act, act.getString(R.string.tl_qrmaker_share),
                v -> saveOrShare(true));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(dpToPx(12));
        actionRow.addView(saveBtn, lp);
        actionRow.addView(shareBtn);
        previewBlock.addView(actionRow);
        root.addView(ToolViews.header(act, act.getString(R.string.tl_qrmaker_ecc)));

        eccGroup = new OptionPicker(act);
        root.addView(eccGroup);

        root.addView(ToolViews.note(act, act.getString(R.string.tl_qrmaker_ecc_note)));

        root.addView(ToolViews.header(act, act.getString(R.string.tl_qrmaker_colours)));

        LinearLayout section = ToolViews.column(act);
        root.addView(section);
        TextView darkLabel = ToolViews.label(act, 14, R.color.tg_text_secondary, false);
        darkLabel.setText(R.string.tl_qrmaker_dark);
        darkLabel.setPadding(0, ToolViews.dp(8, act), 0, ToolViews.dp(6, act));
        section.addView(darkLabel);
        darkGroup = new OptionPicker(act);
        section.addView(darkGroup);
        TextView lightLabel = ToolViews.label(act, 14, R.color.tg_text_secondary, false);
        lightLabel.setText(R.string.tl_qrmaker_light);
        lightLabel.setPadding(0, ToolViews.dp(8, act), 0, ToolViews.dp(6, act));
        section.addView(lightLabel);
        lightGroup = new OptionPicker(act);
        lightGroup.setPadding(0, 0, 0, dpToPx(8));
        section.addView(lightGroup);
        contrastText = ToolViews.label(act, 14, R.color.tg_text_primary, false);
        contrastText.setPadding(0, 0, 0, dpToPx(8));
        section.addView(contrastText);
        TextView resetBtn = OptionPicker.createOption(act,act.getString(R.string.tl_qrmaker_default_colours),false, v -> {
                    darkColor = DARK_SWATCHES[0];
                    lightColor = LIGHT_SWATCHES[0];
                    refreshContrast();
                    startEncoding();
                });
        LinearLayout resetRow = new LinearLayout(act);
        resetRow.setPadding(0, 0, 0, dpToPx(8));
        resetRow.addView(resetBtn);
        section.addView(resetRow);

        root.addView(ToolViews.note(act, act.getString(R.string.tl_qrmaker_private_note)));

        rebuildTypeOptions();
        rebuildInputs();
        rebuildEccOptions();
        refreshContrast();
        startEncoding();
    }

    @Override
    public final void onRelease() {
        uiHandler.removeCallbacks(refreshRunnable);
    }

    public final void scheduleRefresh() {
        uiHandler.removeCallbacks(refreshRunnable);
        uiHandler.postDelayed(refreshRunnable, 200);
    }

    public final String readField(String key) {
        return prefs.getString("f_" + key, "").trim();
    }

    public static String escapeField(String s) {
        return s.replace("\\", "\\\\").replace(";", "\\;")
                .replace(",", "\\,").replace("\n", "\\n");
    }

    public final void startEncoding() {
        int gen = ++requestId;
        String payload;
        switch (typeIndex) {
            case 1: {//URL
                String url = readField("url");
                if (url.isEmpty()) {
                    payload = "";
                } else {//a payload that already has a scheme is left alone, a bare host gets "https://"
                    payload = url.matches("(?i)^[a-z][a-z0-9+.-]*:(?![0-9]+(?:[/?#].*)?$).*") ? url : "https://" + url;
                }
                break;
            }
            case 2: {//Wi-Fi
                String ssid = prefs.getString("f_ssid", "");
                if (ssid.isEmpty()) {
                    payload = "";
                } else {
                    int sec = prefs.getInt("wifisec", 0);
                    String enc = sec == 0 ? "WPA" : (sec == 1 ? "WEP" : "nopass");
                    StringBuilder sb = new StringBuilder("WIFI:T:").append(enc)
                            .append(";S:").append(ssid.replaceAll("([\\\\;,:\"])", "\\\\$1"))
                            .append(';');
                    if (sec != 2) {
                        sb.append("P:").append(prefs.getString("f_wifipass", "")
                                .replaceAll("([\\\\;,:\"])", "\\\\$1")).append(';');
                    }
                    if (prefs.getBoolean("wifihidden", false)) {
                        sb.append("H:true;");
                    }
                    payload = sb.append(';').toString();
                }
                break;
            }
            case 3: {//Contact card
                String name = readField("cname");
                String phone = readField("cphone");
                String email = readField("cemail");
                if (name.isEmpty() && phone.isEmpty() && email.isEmpty()) {
                    payload = "";
                } else {
                    StringBuilder vcard = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\nN:")
                            .append(escapeField(name)).append(";;;;\r\n")
                            .append("FN:").append(escapeField(name)).append("\r\n");
                    if (!phone.isEmpty()) {
                        vcard.append("TEL;TYPE=CELL:").append(escapeField(phone)).append("\r\n");
                    }
                    if (!email.isEmpty()) {
                        vcard.append("EMAIL:").append(escapeField(email)).append("\r\n");
                    }
                    payload = vcard.append("END:VCARD").toString();
                }
                break;
            }
            case 4: {//Email: mailto: with percent-encoded parts
                String to = readField("eto");
                String subject = prefs.getString("f_esubject", "");
                String body = prefs.getString("f_ebody", "");
                if (to.isEmpty() && subject.isEmpty() && body.isEmpty()) {
                    payload = "";
                } else {
                    StringBuilder sb = new StringBuilder("mailto:")
                            .append(Uri.encode(to, "@+"));
                    String sep = "?";
                    if (!subject.isEmpty()) {
                        sb.append(sep).append("subject=").append(Uri.encode(subject));
                        sep = "&";
                    }
                    if (!body.isEmpty()) {
                        sb.append(sep).append("body=").append(Uri.encode(body));
                    }
                    payload = sb.toString();
                }
                break;
            }
            case 5: {//SMS
                String number = readField("snumber");
                String body = prefs.getString("f_sbody", "");
                payload = (number.isEmpty() && body.isEmpty()) ? "" : "SMSTO:" + number + ":" + body;
                break;
            }
            case 6: {//Phone
                String number = readField("pnumber").replaceAll("[^0-9+*#,;]", "");
                payload = number.isEmpty() ? "" : "tel:" + number;
                break;
            }
            default://Plain text
                payload = prefs.getString("f_text", "");
                break;
        }
        int ecc = eccLevel;
        if (payload.isEmpty()) {
            showCode(null, payload, R.string.tl_qrmaker_empty);
            return;
        }
        new Thread(() -> {
            PrayerSettings result = PrayerSettings.encode(payload, ecc, 1, 40, -1, false);
            uiHandler.post(() -> {
                if (gen == requestId) {
                    showCode(result, payload, R.string.tl_qrmaker_too_long);
                }
            });
        }, "qr-encode").start();
    }

    public final void addInputField(String key, int hint, int inputType, boolean multiline) {
        EditText input = new EditText(getContext());
        input.setInputType(inputType);
        input.setTypeface(Typeface.DEFAULT);
        input.setHint(hint);
        input.setTextColor(getContext().getColor(R.color.tg_text_primary));
        input.setHintTextColor(getContext().getColor(R.color.tg_text_secondary));
        input.setText(prefs.getString("f_" + key, ""));
        if (multiline) {
            input.setMinLines(3);
            input.setMaxLines(8);
            input.setGravity(Gravity.TOP | Gravity.START);
        } else {
            input.setSingleLine(true);
        }
        input.addTextChangedListener(new FieldWatcher(this, key));
        fieldsLayout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void rebuildTypeOptions() {
        typeGroup.removeAllViews();
        for (int i = 0; i < TYPE_LABELS.length; i++) {
            int index = i;
            typeGroup.addView(OptionPicker.createOption(getContext(),getContext().getString(TYPE_LABELS[i]),i == typeIndex,
                    v -> {
                        typeIndex = index;
                        prefs.edit().putInt("type", typeIndex).apply();
                        rebuildTypeOptions();
                        rebuildInputs();
                        startEncoding();
                    }));
        }
    }

    public final void rebuildInputs() {
        fieldsLayout.removeAllViews();
        switch (typeIndex) {
            case 1:
                addInputField("url", R.string.tl_qrmaker_url_hint,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
                        false);
                break;
            case 2: {
                addInputField("ssid", R.string.tl_qrmaker_wifi_ssid,
                        InputType.TYPE_CLASS_TEXT, false);
                addInputField("wifipass", R.string.tl_qrmaker_wifi_password,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, false);
                OptionPicker secGroup = new OptionPicker(getContext());
                secGroup.setPadding(0, dpToPx(8), 0, dpToPx(4));
                int[] secLabels = {R.string.tl_qrmaker_wifi_wpa, R.string.tl_qrmaker_wifi_wep,R.string.tl_qrmaker_wifi_none};
                int checked = prefs.getInt("wifisec", 0);
                for (int i = 0; i < secLabels.length; i++) {
                    int option = i;
                    secGroup.addView(OptionPicker.createOption(getContext(),getContext().getString(secLabels[i]),i == checked,
                            v -> {
                                prefs.edit().putInt("wifisec", option).apply();
                                rebuildInputs();
                                startEncoding();
                            }));
                }
                fieldsLayout.addView(secGroup);
                CheckBox hidden = new CheckBox(getContext());
                hidden.setText(R.string.tl_qrmaker_wifi_hidden);
                hidden.setTextColor(getContext().getColor(R.color.tg_text_primary));
                boolean isHidden = prefs.getBoolean("wifihidden", false);
                hidden.setChecked(isHidden);
                hidden.setOnCheckedChangeListener((b, on) -> {
                            prefs.edit().putBoolean("wifihidden", on).apply();
                            startEncoding();
                        });
                fieldsLayout.addView(hidden);
                break;
            }
            case 3:
                addInputField("cname", R.string.tl_qrmaker_contact_name,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, false);
                addInputField("cphone", R.string.tl_qrmaker_phone_hint,
                        InputType.TYPE_CLASS_PHONE, false);
                addInputField("cemail", R.string.tl_qrmaker_email_hint,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, false);
                break;
            case 4:
                addInputField("eto", R.string.tl_qrmaker_email_hint,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, false);
                addInputField("esubject", R.string.tl_qrmaker_email_subject,
                        InputType.TYPE_CLASS_TEXT, false);
                addInputField("ebody", R.string.tl_qrmaker_message,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, true);
                break;
            case 5:
                addInputField("snumber", R.string.tl_qrmaker_phone_hint,
                        InputType.TYPE_CLASS_PHONE, false);
                addInputField("sbody", R.string.tl_qrmaker_message,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, true);
                break;
            case 6:
                addInputField("pnumber", R.string.tl_qrmaker_phone_hint,
                        InputType.TYPE_CLASS_PHONE, false);
                break;
            default:
                addInputField("text", R.string.tl_qrmaker_text_hint,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, true);
                break;
        }
    }

    public final void rebuildEccOptions() {
        eccGroup.removeAllViews();
        for (int i = 0; i < ECC_LABELS.length; i++) {
            int level = i;
            eccGroup.addView(OptionPicker.createOption(getContext(),getContext().getString(ECC_LABELS[i]),i == eccLevel,
                            v -> {
                                eccLevel = level;
                                prefs.edit().putInt("ecc", eccLevel).apply();
                                rebuildEccOptions();
                                startEncoding();
                            }));
        }
    }

    public final void showCode(PrayerSettings result, String text, int emptyRes) {
        code = result;
        content = result != null ? text : null;
        if (result == null) {
            qrImage.setImageDrawable(null);
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setCornerRadius(dpToPx(12));
            placeholder.setColor(getContext().getColor(R.color.tg_sheet_cell));
            qrImage.setBackground(placeholder);
            captionText.setText(emptyRes);
            captionText.setTextColor(emptyRes == R.string.tl_qrmaker_too_long
                    ? 0xFFE53935 : getContext().getColor(R.color.tg_text_secondary));
            actionRow.setVisibility(View.GONE);
            return;
        }
        int size = result.size;
        qrImage.setBackground(null);
        BitmapDrawable qrDrawable = new BitmapDrawable(getResources(),
                renderBitmap(result, 1));//1px per module, filter off for a razor-sharp upscale
        qrDrawable.setFilterBitmap(false);
        qrImage.setImageDrawable(qrDrawable);
        int bytes = text.getBytes(StandardCharsets.UTF_8).length;
        int maxQuick = (PrayerSettings.dataCapacity(40, result.errorCorrection) * 8 - 20) / 8;
        captionText.setText(getContext().getString(R.string.tl_qrmaker_info,
                result.version, size, size, bytes, maxQuick));
        captionText.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        actionRow.setVisibility(View.VISIBLE);
    }

    public final Bitmap renderBitmap(PrayerSettings result, int scale) {
        int border = 4;
        int size = (result.size + border * 2) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            int moduleY = y / scale - border;
            int row = y * size;
            for (int x = 0; x < size; x++) {
                boolean dark = result.getModule(x / scale - border, moduleY);
                pixels[row + x] = dark ? darkColor : lightColor;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    public final void saveOrShare(boolean share) {
        PrayerSettings result = code;
        String text = content;
        if (result == null || text == null) {
            return;
        }
        String key = text + '\u0000' + result.errorCorrection + '/' + darkColor + '/' + lightColor;
        if (share && savedUri != null && key.equals(savedKey)) {
            shareImage(savedUri);
            return;
        }
        Bitmap image = renderBitmap(result, Math.max(8, 1200 / (result.size + 8)));
        Context appContext = getContext().getApplicationContext();
        Analytics2.logEvent(share ? "tool_qrmaker_share" : "tool_qrmaker_save");
        new Thread(() -> {
            Uri uri = null;
            try {
                uri = ImageCallback.saveImage(appContext, image);
            } catch (IOException e) {
                // uri stays null on failure
            }
            Uri finalUri = uri;
            uiHandler.post(() -> {
                if (share) {
                    if (finalUri != null) {
                        savedUri = finalUri;
                        savedKey = key;
                        shareImage(finalUri);
                    } else {
                        Toast.makeText(getContext(), R.string.tl_qrmaker_share_failed, Toast.LENGTH_LONG).show();
                    }
                } else if (finalUri != null) {
                    savedUri = finalUri;
                    savedKey = key;
                    Toast.makeText(getContext(), R.string.tl_qrmaker_saved, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.tl_qrmaker_save_failed, Toast.LENGTH_LONG).show();
                }
            });
        }, "qr-save").start();
    }

    public final void shareImage(Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.setClipData(ClipData.newRawUri(null, uri));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {//chooser so the user can pick the target app
            getContext().startActivity(Intent.createChooser(send, getContext().getString(R.string.tl_qrmaker_share)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.tl_qrmaker_share_failed, Toast.LENGTH_LONG).show();
        }
    }

    public static double channelToLinear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    public static double relativeLuminance(int color) {
        return 0.2126 * channelToLinear(Color.red(color))+ 0.7152 * channelToLinear(Color.green(color))+ 0.0722 * channelToLinear(Color.blue(color));
    }

    public final void refreshContrast() {
        prefs.edit().putInt("dark", darkColor).putInt("light", lightColor).apply();
        populateSwatches(darkGroup, DARK_SWATCHES, true);
        populateSwatches(lightGroup, LIGHT_SWATCHES, false);
        int darker = darkColor;
        int lighter = lightColor;
        double darkL = relativeLuminance(darker);
        double lightL = relativeLuminance(lighter);
        double hi = Math.max(darkL, lightL);
        double lo = Math.min(darkL, lightL);
        double ratio = (hi + 0.05) / (lo + 0.05);
        String ratioText = String.format(Locale.getDefault(), "%.1f", ratio);
        boolean inverted = relativeLuminance(darkColor) > relativeLuminance(lightColor);
        if (inverted) {
            contrastText.setText(R.string.tl_qrmaker_inverted);
            contrastText.setTextColor(0xFFE53935);
        } else if (ratio < 4.0) {
            contrastText.setText(getContext().getString(R.string.tl_qrmaker_low_contrast, ratioText));
            contrastText.setTextColor(0xFFE53935);
        } else {
            contrastText.setText(getContext().getString(R.string.tl_qrmaker_contrast_ok, ratioText));
            contrastText.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        }
    }

    public final void populateSwatches(OptionPicker group, int[] palette, boolean isDark) {
        group.removeAllViews();
        int selected = isDark ? darkColor : lightColor;
        for (int color : palette) {
            View swatch = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            boolean isSelected = color == selected;
            dot.setStroke(dpToPx(isSelected ? 3 : 1),isSelected ? getContext().getColor(R.color.tg_accent) : 0x55888888);
            swatch.setBackground(dot);
            swatch.setContentDescription(String.format(Locale.ROOT,"#%06X", 0xFFFFFF & color));
            swatch.setOnClickListener(v -> {
                        if (isDark) {
                            darkColor = color;
                        } else {
                            lightColor = color;
                        }
                        refreshContrast();
                        startEncoding();
                    });
            group.addView(swatch, new ViewGroup.LayoutParams(dpToPx(36), dpToPx(36)));
        }
    }

    // Stores the edited field and schedules a debounced re-encode
    private static final class FieldWatcher implements TextWatcher {
        private final QrMakerView host;
        private final String key;

        FieldWatcher(QrMakerView host, String key) {
            this.host = host;
            this.key = key;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            host.prefs.edit().putString("f_" + key, s.toString()).apply();
            host.scheduleRefresh();
        }
    }

}
