/*
 * Builds one scrolling page holding the design strip, a live preview, three text fields, and share
 * and save buttons. The design index and each field's text are written to the prefs as they change
 * and read back here, so the tool reopens as it was left. The preview and render() both call
 * drawCard with the same 1080 × 1350 layout. The preview scales its canvas down to its own width,
 * while render() draws into a full-size bitmap that share and save use. select() rebuilds the
 * whole strip, so only the new choice is drawn as selected.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.Collections;

/**
 * The greeting cards tool: a strip of card designs, 72 dp each, that keeps the chosen one in view
 * (IconLoadTask2 kind 12); a heading, a message and a signature typed under the preview; the card
 * saved to the gallery or shared as a picture. The choice and the texts are kept in the
 * "app_greeting" preferences.
 */
public final class TabScroller extends ToolPanel {

    /** Per design: its name, its heading, its two background colours and its symbol. */
    public static final int[] NAMES = {R.string.ap_greeting_birthday, R.string.ap_greeting_thanks,
            R.string.ap_greeting_congrats, R.string.ap_greeting_love, R.string.ap_greeting_get_well,
            R.string.ap_greeting_baby, R.string.ap_greeting_holidays, R.string.ap_greeting_wedding};
    /**
     * Default heading for each design, used by heading() when the field is blank. It must keep the
     * order and length of NAMES, since every design array is indexed with the same selectedIndex.
     */
    public static final int[] HEADINGS = {R.string.ap_greeting_birthday_heading,
            R.string.ap_greeting_thanks_heading, R.string.ap_greeting_congrats_heading,
            R.string.ap_greeting_love_heading, R.string.ap_greeting_get_well_heading,
            R.string.ap_greeting_baby_heading, R.string.ap_greeting_holidays_heading,
            R.string.ap_greeting_wedding_heading};
    /**
     * Start and end gradient colours for each design. drawCard spreads them corner to corner, and
     * showStrip uses only the first as the swatch background.
     */
    public static final int[][] COLOURS = {{0xFFFF8A65, 0xFFFFD54F}, {0xFF4DB6AC, 0xFFC5E1A5},
            {0xFF7E57C2, 0xFFF06292}, {0xFFE53935, 0xFFF8BBD0}, {0xFF81C784, 0xFFFFF9C4},
            {0xFF64B5F6, 0xFFF8BBD0}, {0xFF1565C0, 0xFFB3E5FC}, {0xFFBCAAA4, 0xFFFFF8E1}};
    /**
     * Shown as the swatch text and drawn large above the heading. Like the other arrays, it needs
     * one entry per design in NAMES.
     */
    public static final String[] SYMBOLS = {"🎂", "🙏", "🎉", "❤", "🌷", "👶", "❄", "💍"};
    /**
     * Card size in pixels. drawCard measures every position and size as a fraction of these, and
     * the preview keeps the same 1080:1350 ratio.
     */
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1350;

    public final ToolActivity activity;
    public final SharedPreferences prefs;
    /**
     * Index into all four design arrays, stored under "design".
     */
    public int selectedIndex;
    public final HorizontalScrollView strip;
    public final LinearLayout stripRow;
    public final CardPreview preview;
    public final EditText headingField;
    public final EditText messageField;
    public final EditText fromField;

    public TabScroller(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        prefs = activity.getSharedPreferences("app_greeting", Context.MODE_PRIVATE);
        // Read with bounds 0 and NAMES.length - 1 and default 0, before any view is built, because
        // showStrip and the preview index the arrays with it.
        selectedIndex = PrefsUtil.getIntInRange(prefs, "design", 0, NAMES.length - 1, 0);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);

        strip = new HorizontalScrollView(activity);
        strip.setHorizontalScrollBarEnabled(false);
        stripRow = ViewFactory2.createRow(activity);
        strip.addView(stripRow);
        page.addView(strip);

        // Created before the fields exist; it reads them only when it draws, not here.
        preview = new CardPreview(activity, this);
        LinearLayout.LayoutParams previewParams = DialogHelper.matchWidthParams();
        previewParams.topMargin = dpToPx(12);
        page.addView(preview, previewParams);

        LinearLayout fields = ViewFactory2.createCard(activity);
        page.addView(fields);
        // The last argument is the line count, so the message gets three lines and the heading and
        // signature one each.
        headingField = field(fields, R.string.ap_greeting_heading_hint, "heading", 1);
        messageField = field(fields, R.string.ap_greeting_message_hint, "message", 3);
        fromField = field(fields, R.string.ap_greeting_from_hint, "from", 1);

        LinearLayout actions = ViewFactory2.createRow(activity);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dpToPx(8), 0, dpToPx(8));
        // Share renders the card, writes it to a cache file and opens a share of that PNG.
        actions.addView(ViewFactory2.createTextButton(activity, activity.getString(R.string.ap_photokit_share),
                v -> share()));
        actions.addView(new View(activity), new LinearLayout.LayoutParams(dpToPx(12), 1));
        // Save passes FileUtils the render callback rather than a ready bitmap, together with the
        // folder label "Greeting cards" and PNG format.
        actions.addView(ViewFactory2.createButton(activity, activity.getString(R.string.ap_photokit_save),
                v -> FileUtils.saveBitmap(activity, "Greeting cards", this::render, Bitmap.CompressFormat.PNG, 100)));
        page.addView(actions);
        // Runs only after the fields and preview exist; select calls it again on each new choice.
        showStrip();
    }

    /**
     * Creates an EditText with the hint and line count and fills it from prefs (an empty string
     * when the key is absent). The watcher is added after setText, so restoring the saved text is
     * not written back. Each later edit is saved under the key and redraws the preview.
     */
    public final EditText field(LinearLayout parent, int hintRes, String key, int lines) {
        EditText field = DialogHelper.editText(getContext(), getContext().getString(hintRes), lines);
        field.setText(prefs.getString(key, ""));
        DialogHelper.addTextWatcher(field, text -> {
            prefs.edit().putString(key, text).apply();
            preview.invalidate();
        });
        parent.addView(field, DialogHelper.matchWidthParams());
        return field;
    }

    /**
     * Saves the choice, rebuilds every tab so the old and new selections restyle together, and
     * redraws the preview with the new design.
     */
    public final void select(int index) {
        selectedIndex = index;
        prefs.edit().putInt("design", index).apply();
        showStrip();
        preview.invalidate();
    }

    /**
     * Clears the row and recreates one 72 dp wide tab per design. The selected tab's swatch is
     * fully opaque and the others are dimmed to 0.6. Its label takes the accent colour, and the
     * last createText argument is true only for it.
     */
    public final void showStrip() {
        Context context = getContext();
        stripRow.removeAllViews();
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into an effectively final local so each click lambda keeps its own index.
            int index = i;
            LinearLayout tab = ViewFactory2.createColumn(context);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView swatch = ViewFactory2.createText(context, 24, R.color.tg_text_primary, false);
            swatch.setGravity(Gravity.CENTER);
            swatch.setText(SYMBOLS[i]);
            swatch.setBackground(ViewFactory2.roundedRect(dpToPx(12), COLOURS[i][0]));
            if (i == selectedIndex) swatch.setAlpha(1F); else swatch.setAlpha(0.6F);
            tab.addView(swatch, new LinearLayout.LayoutParams(dpToPx(56), dpToPx(56)));
            TextView name = ViewFactory2.createText(context, 11, i == selectedIndex ? R.color.tg_accent
                    : R.color.tg_text_secondary, i == selectedIndex);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            name.setText(NAMES[i]);
            tab.addView(name);
            tab.setOnClickListener(v -> select(index));
            stripRow.addView(tab, new LinearLayout.LayoutParams(dpToPx(72), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Posted instead of run now, so it runs after this call returns and the rebuilt tabs have
        // had a chance to be laid out.
        strip.post(new IconLoadTask2(this, strip, (byte) 12));
    }

    /** The heading typed, or the design's own when none is. */
    public final String heading() {
        // A field that is blank or holds only spaces falls back to the design's HEADINGS entry, so
        // clearing the field still shows a heading.
        String typed = headingField.getText().toString().trim();
        return typed.isEmpty() ? getContext().getString(HEADINGS[selectedIndex]) : typed;
    }

    /** The card at full size. */
    public final Bitmap render() {
        // ARGB_8888 at 1080 × 1350 takes 4 bytes per pixel, about 5.8 MB. share recycles its
        // bitmap once the file is written.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        drawCard(new Canvas(bitmap), WIDTH, HEIGHT, selectedIndex, heading(),
                messageField.getText().toString().trim(), fromField.getText().toString().trim());
        return bitmap;
    }

    public final void share() {
        Bitmap bitmap = render();
        // The cache file name is the same on every share.
        File file = activity.getAppCacheFile("greeting_card.png");
        boolean saved = FileUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.PNG, 100);
        // Recycled as soon as it is written, because the share reads the file, not the bitmap.
        bitmap.recycle();
        // When writing fails, nothing is shared and a toast appears instead.
        if (saved) {
            FileUtils.shareImages(activity, Collections.singletonList(file), "image/png");
        } else {
            DialogHelper.toast(activity, R.string.ap_photokit_share_failed);
        }
    }

    /** Draws a card of the design, sized width by height, with its texts centred. */
    public static void drawCard(Canvas canvas, int width, int height, int design, String heading,
                                String message, String from) {
        // The gradient runs from the design's first colour at the top-left to its second at the
        // bottom-right. CLAMP holds the end colours beyond that line.
        Paint background = new Paint();
        background.setShader(new LinearGradient(0, 0, width, height, COLOURS[design][0],
                COLOURS[design][1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, background);
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(0xCCFFFFFF);
        // Stroke and inset grow with width. At 1080 px the stroke is about 13 px and the inset is
        // 54 px, and the inset also serves as the corner radius.
        frame.setStrokeWidth(width * 0.012F);
        float inset = width * 0.05F;
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, inset, inset, frame);

        TextPaint symbol = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // At full size the symbol is 216 px, centred horizontally, with its baseline at y 378 (28%
        // of 1350).
        symbol.setTextSize(width * 0.2F);
        symbol.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(SYMBOLS[design], width / 2F, height * 0.28F, symbol);

        // Text blocks stack down from y 486 (36% of height): the heading at 0.085 × width, about
        // 92 px, then a 54 px gap, then the message at 54 px. Each drawText returns the y where
        // its block ends.
        float y = height * 0.36F;
        y = drawText(canvas, heading, width, y, width * 0.085F, true);
        y += height * 0.04F;
        y = drawText(canvas, message, width, y, width * 0.05F, false);
        if (!from.isEmpty()) {
            // The signature sits at 80% of height (1080 px) unless the message ends below 76%;
            // then it goes 4% under the message. An empty from draws nothing.
            drawText(canvas, "— " + from, width, Math.max(y + height * 0.04F, height * 0.8F), width * 0.05F, false);
        }
    }

    /** Draws the text wrapped and centred from y down; returns where it ends. */
    public static float drawText(Canvas canvas, String text, int width, float y, float size, boolean bold) {
        // Empty text takes no space, so the next block starts at the same y.
        if (text.isEmpty()) return y;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF212121);
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.create(Typeface.SERIF, Typeface.BOLD) : Typeface.SERIF);
        // Wraps text to 80% of the width and shifts it right by the remaining 10%, so centred
        // lines stay centred on the card. At 1080 px the box is 864 px wide and starts at x 108.
        int textWidth = (int) (width * 0.8F);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        // save and restore undo the translate, so later drawing on the canvas is back in card
        // coordinates.
        canvas.save();
        canvas.translate((width - textWidth) / 2F, y);
        layout.draw(canvas);
        canvas.restore();
        // The layout's height covers all wrapped lines, so the caller starts the next block below
        // the last one.
        return y + layout.getHeight();
    }

    /** The card drawn to the width of the screen, in the card's proportions. */
    public static final class CardPreview extends View {
        public final TabScroller owner;

        public CardPreview(Context context, TabScroller owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows width in the card's ratio and ignores the height spec. For example,
            // 360 px wide gives 360 × 1350 / 1080 = 450 px tall.
            setMeasuredDimension(width, width * HEIGHT / WIDTH);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Skipped before layout gives a width, which also avoids scaling by zero.
            if (getWidth() == 0) return;
            canvas.save();
            // Scaling the canvas lets drawCard work in full-size coordinates, so the preview and
            // the saved card share one layout.
            float scale = getWidth() / (float) WIDTH;
            canvas.scale(scale, scale);
            drawCard(canvas, WIDTH, HEIGHT, owner.selectedIndex, owner.heading(),
                    owner.messageField.getText().toString().trim(), owner.fromField.getText().toString().trim());
            canvas.restore();
        }
    }
}
