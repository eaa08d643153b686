/*
 * Draws one of two things, with the mode fixed by the constructor. In code mode, setCode turns
 * text into a QR object held in source, or into a boolean module array held in data for EAN-13 or
 * Code 128. onMeasure then sizes the view square for QR and at 0.42 of the width otherwise, and
 * onDraw paints the background and then QR cells or merged bar runs. In graph mode, source is a
 * SignalBuffer and data is a reused Path, and each onDraw redraws a quarter grid and a 200-point
 * line scaled to the buffer's peak.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;

/**
 * View that draws either a QR/c128/EAN-13 code or a line graph of the
 * samples in a {@link SignalBuffer}.
 *
 * The `mode` field picks the draw mode at construction time.
 */
public final class BarcodeView extends View {

    public final byte mode;                         // 0 = QR/EAN13/c128; 1 = sample graph
    public final Paint primaryPaint;                // white background (codes), graph line (graph)
    public final Paint secondaryPaint;              // black modules and bars (codes), grid lines (graph)
    /**
     * Both Object fields are cast to a type that depends on mode and on which setCode branch ran;
     * in code mode onDraw checks source before data.
     */
    public Object source;                           // QR code, null for EAN13/c128 (codes); SignalBuffer (graph)
    public Object data;                             // boolean[] for EAN13/c128 (codes); Path (graph)

    /** Code mode: black modules and bars on a white background. */
    public BarcodeView(Context context) {
        super(context);
        mode = 0;
        primaryPaint = new Paint();
        secondaryPaint = new Paint();

        primaryPaint.setColor(Color.WHITE);
        secondaryPaint.setColor(Color.BLACK);
    }

    /** Graph mode. */
    public BarcodeView(SignalBuffer source, ToolActivity context) {
        super(context);
        mode = 1;
        this.source = source;
        primaryPaint = new Paint(1);
        secondaryPaint = new Paint(1);
        data = new Path();

        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(source.dpToPx(2f));
        primaryPaint.setColor(context.getColor(R.color.tg_accent));
        secondaryPaint.setColor(context.getColor(R.color.tg_sheet_divider));
        secondaryPaint.setStrokeWidth(source.dpToPx(1f));
    }

    public void setCode(String content, String format) {
        // Both fields are cleared first, so an input that matches no branch, or a failed QR
        // encode, leaves only the white background to draw.
        this.source = null;
        this.data = null;
        // appendEanCheckDigit runs twice, once as the guard and once for the value; the loops read
        // characters 0 to 12, so a non-null result must hold at least 13 digits.
        if ("ean13".equals(format) && PathUtils.appendEanCheckDigit(content) != null) {
            // 95-module EAN-13: 3 start + 42 (left, 7 per digit, pattern set by the
            // first digit) + 5 center guard + 42 (right) + 3 end.
            String normalized = PathUtils.appendEanCheckDigit(content);
            int bitLength = 3 + 7 * 6 + 5 + 7 * 6 + 3;
            boolean[] bits = new boolean[bitLength];
            int index = PathUtils.unpackBits(bits, 0, 5, 3); // start 101

            int firstDoubled = normalized.charAt(0) - '0';

            // Left 6 digits, parity-derived pattern.
            for (int i = 1; i <= 6; i++) {
                int d = normalized.charAt(i) - '0';
                // Bit (6 - i) of the first digit's table entry picks the pattern for each
                // position: i = 1 tests bit 5 and i = 6 tests bit 0.
                boolean inverted = ((1 << (6 - i)) & PathUtils.EMPTY_INTS_B[firstDoubled]) != 0;
                int pattern;
                if (inverted) {
                    // Complemented pattern with its 7 bits reversed.
                    int complement = ~PathUtils.EMPTY_INTS_A[d] & 0x7f;
                    pattern = 0;
                    for (int bit = 0; bit < 7; bit++) {
                        // Each step shifts in bit number `bit` of the complement, so its lowest
                        // bit becomes the highest bit of pattern; for example, complement
                        // 0b0000011 becomes 0b1100000.
                        pattern = pattern << 1 | complement >> bit & 1;
                    }
                } else {
                    pattern = PathUtils.EMPTY_INTS_A[d];
                }
                index = PathUtils.unpackBits(bits, index, pattern, 7);
            }

            index = PathUtils.unpackBits(bits, index, 10, 5); // center 01010

            // Right 6 digits, complemented pattern.
            for (int i = 7; i <= 12; i++) {
                int d = normalized.charAt(i) - '0';
                index = PathUtils.unpackBits(bits, index,
                        ~PathUtils.EMPTY_INTS_A[d] & 0x7f, 7);
            }

            PathUtils.unpackBits(bits, index, 5, 3); // end 101

            this.data = bits;
        } else if ("c128".equals(format) && PathUtils.isValidCode(content, "c128")) {
            ArrayList<Integer> codes = new ArrayList<>();
            // Numeric input of two or more digits is packed two digits per value after start value
            // 105; for example, "12345" gives 105, 12, 34, and then 100 and '5' - 32 = 21 for the
            // leftover digit.
            if (content.length() >= 2 && content.matches("\\d+")) {
                codes.add(105);
                int i = 0;
                while (i + 1 < content.length()) {
                    codes.add(Integer.parseInt(content.substring(i, i + 2)));
                    i += 2;
                }
                if (i < content.length()) {
                    codes.add(100);
                    codes.add(content.charAt(i) - 32);
                }
            } else {
                // Otherwise each character becomes its char code minus 32 after start value 104,
                // so 'A' (65) becomes 33.
                codes.add(104);
                for (int i = 0; i < content.length(); i++) {
                    codes.add(content.charAt(i) - 32);
                }
            }

            // The checksum adds the start value once and each later value times its position; for
            // 105, 12, 34, 100, 21 that is 105 + 12 + 68 + 300 + 84 = 569, and 569 % 103 = 54 is
            // appended.
            int checksum = codes.get(0);
            for (int index = 1; index < codes.size(); index++) {
                checksum += codes.get(index) * index;
            }
            codes.add(checksum % 103);

            // Bar and space widths, six digits per symbol value.
            StringBuilder patterns = new StringBuilder();
            for (Integer code : codes) {
                // Each value, including the checksum, selects the six width digits that start at
                // code * 6.
                patterns.append("212222222122222221121223121322131222122213122312132212221213221312231212112232122132122231113222123122123221223211221132221231213212223112312131311222321122321221312212322112322211212123212321232121111323131123131321112313132113132311211313231113231311112133112331132131113123113321133121313121211331231131213113213311213131311123311321331121312113312311332111314111221411431111111224111422121124121421141122141221112214112412122114122411142112142211241211221114413111241112134111111242121142121241114212124112124211411212421112421211212141214121412121111143111341131141114113114311411113411311113141114131311141411131211412211214211232", code * 6, code * 6 + 6);
            }
            // The closing group has seven widths instead of six, so the total width count is six
            // per value plus seven.
            patterns.append("2331112");

            int length = 0;
            for (int i = 0; i < patterns.length(); i++) {
                length += patterns.charAt(i) - '0';
            }
            boolean[] c128Bits = new boolean[length];
            int pos = 0;
            for (int segIdx = 0; segIdx < patterns.length(); segIdx++) {
                int digit = patterns.charAt(segIdx) - '0';
                for (int i = 0; i < digit; i++) {
                    // Widths alternate bar and space, starting with a bar, so even segment indexes
                    // write true; "2331112" becomes the modules 1100011101011.
                    c128Bits[pos++] = (segIdx % 2) == 0;
                }
            }

            this.data = c128Bits;
        } else if ("qr".equals(format)) {
            try {
                int dim = 1;
                // On success, source holds the encoded QR object that onDraw reads; on
                // WriterException it stays null from the reset above.
                this.source = PrayerSettings.encode(dim, content);
            }
            catch (WriterException qrException) {
                // ignore
            }
        }
        // requestLayout is needed because onMeasure's height depends on whether source is set, and
        // invalidate then redraws with the new fields.
        setContentDescription((CharSequence) content);
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            case 0:
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A QR code gets a square box, and bars get 42% of the width; for example, width
                // 500 gives height 210.
                int height = this.source != null ? width : Math.round(width * 0.42f);
                // Mode 0 is MeasureSpec.UNSPECIFIED; for EXACTLY or AT_MOST the height is capped
                // at the given size, so AT_MOST 150 turns 210 into 150.
                if (MeasureSpec.getMode(heightMeasureSpec) != 0) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                this.setMeasuredDimension(width, height);
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                int width = this.getWidth();
                int height = this.getHeight();
                canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, primaryPaint);
                PrayerSettings code = (PrayerSettings) source;
                if (code != null) {
                    // Eight extra cells are added to the code size as margin; a 300x300 view with
                    // a 21-module code gives cell 300 / 29 = 10, a 210-pixel code and offsets of
                    // 45.
                    int cell = Math.max(1, Math.min(width, height) / (code.size + 8));
                    int qrSize = code.size * cell;
                    int qrLeft = (width - qrSize) / 2;
                    int qrTop = (height - qrSize) / 2;
                    for (int y = 0; y < code.size; ++y) {
                        for (int x = 0; x < code.size; ++x) {
                            if (!code.get(x, y)) continue;
                            canvas.drawRect((float) (qrLeft + x * cell), (float) (qrTop + y * cell),
                                    (float) PrefsHelper.scaledOffset(x, 1, cell, qrLeft),
                                    (float) PrefsHelper.scaledOffset(y, 1, cell, qrTop),
                                    secondaryPaint);
                        }
                    }
                } else if (this.data != null) {
                    // Adding 20 to the module count leaves margin around the bars; a 1150-pixel
                    // width with 95 modules gives module 1150 / 115 = 10 and codeLeft (1150 - 950)
                    // / 2 = 100.
                    int module = Math.max(1, width / (((boolean[]) this.data).length + 20));
                    int codeLeft = (width - ((boolean[]) this.data).length * module) / 2;
                    int codeTop = height / 10;
                    int codeBottom = height - codeTop;
                    int m = 0;
                    while (m < ((boolean[]) this.data).length) {
                        if (!((boolean[]) this.data)[m]) {
                            ++m;
                            continue;
                        }
                        int run = 0;
                        // Consecutive true modules merge into one rectangle, so each run costs a
                        // single drawRect and m jumps past it.
                        while (m + run < ((boolean[]) this.data).length && ((boolean[]) data)[m + run]) {
                            ++run;
                        }
                        canvas.drawRect((float) (codeLeft + m * module), (float) codeTop,
                                (float) ((m + run) * module + codeLeft), (float) codeBottom,
                                secondaryPaint);
                        m += run;
                    }
                }
                break;
            case 1:
                Path path = (Path) data;
                float w = this.getWidth();
                float h = this.getHeight();
                SignalBuffer source = (SignalBuffer) this.source;
                // The vertical scale is 1.2 times the buffer's peak and never below 2; values at
                // or above it are clamped to the top edge.
                float peak = Math.max(2.0f, source.peak * 1.2f);
                int i = 1;
                while (i < 4) {
                    float y = (float) i * h / 4.0f;
                    canvas.drawLine(0.0f, y, w, y, secondaryPaint);
                    ++i;
                }
                path.reset();
                int i2 = 0;
                while (i2 < 200) {
                    // Starting at source.position and wrapping modulo 200 walks all 200 slots in
                    // order, so samples must hold at least 200 entries.
                    float value = source.samples[(source.position + i2) % 200];
                    // Here y holds the horizontal position, and dividing by 199 places sample 0 at
                    // x = 0 and sample 199 at x = w.
                    float y = (float) i2 * w / 199.0f;
                    float height2 = h - Math.min(1.0f, value / peak) * h;
                    if (i2 == 0) {
                        path.moveTo(y, height2);
                    } else {
                        path.lineTo(y, height2);
                    }
                    ++i2;
                }
                canvas.drawPath(path, primaryPaint);
                break;
        }
    }
}
