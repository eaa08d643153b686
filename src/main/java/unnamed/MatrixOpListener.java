/*
 * Handles three actions of the matrix tool by reading state shared through a PrefsHolder. That
 * state is the grid of EditText cells, the row and column counts of A (index 0) and B (index 1),
 * the last result and its layout, and the SharedPreferences store. Actions that change sizes write
 * them back with saveSizes and then ask the holder to refresh its size controls.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The matrix tool's buttons: {@code 0} swaps A and B, {@code 1} copies the result as text,
 * {@code 2} loads the result matrix into A.
 */
public final class MatrixOpListener implements View.OnClickListener {

    public final PrefsHolder tool;
    public final byte kind;

    public MatrixOpListener(PrefsHolder tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PrefsHolder m = tool;
        // holder is indexed [matrix][row][column], with 0 for A and 1 for B and a 4 × 4 grid each;
        // the loops below rely on that size.
        EditText[][][] cells = (EditText[][][]) m.holder;
        int[] rows = (int[]) m.dataA;
        int[] columns = (int[]) m.dataB;
        switch (kind) {
            case 0: {
                // Every cell swaps its text, hidden ones too; each cell's watcher saves it.
                for (int r = 0; r < 4; r++) {
                    for (int c = 0; c < 4; c++) {
                        String a = cells[0][r][c].getText().toString();
                        cells[0][r][c].setText(cells[1][r][c].getText().toString());
                        cells[1][r][c].setText(a);
                    }
                }
                // Sizes swap along with the text, so a 2 × 3 A and a 4 × 4 B become a 4 × 4 A and
                // a 2 × 3 B.
                int r0 = rows[0];
                rows[0] = rows[1];
                rows[1] = r0;
                int c0 = columns[0];
                columns[0] = columns[1];
                columns[1] = c0;
                saveSizes(m);
                m.refreshSizeControls();
                return;
            }
            case 1: {
                String text;
                // An exact result is written as rows of tab-separated fractions joined by
                // newlines; trim drops the final newline.
                if (m.content instanceof Fraction[][]) {
                    StringBuilder out = new StringBuilder();
                    for (Fraction[] row : (Fraction[][]) m.content) {
                        for (int c = 0; c < row.length; c++) {
                            out.append(c == 0 ? "" : "\t").append(row[c].toString());
                        }
                        out.append('\n');
                    }
                    text = out.toString().trim();
                } else {
                    // Any other result is copied as the text of the layout's first child; with no
                    // child, nothing is copied.
                    LinearLayout result = (LinearLayout) m.resultLayout;
                    if (result.getChildCount() == 0) {
                        return;
                    }
                    text = ((TextView) result.getChildAt(0)).getText().toString();
                }
                Context context = m.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service nothing is copied and no toast appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.tl_matrix_result), text));
                    Toast.makeText(context, R.string.tl_text_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // Only a matrix of fractions can be loaded; any other result leaves A as it was.
                if (!(m.content instanceof Fraction[][])) {
                    return;
                }
                Fraction[][] result = (Fraction[][]) m.content;
                // The cell grid holds at most 4 × 4.
                rows[0] = Math.min(4, result.length);
                // The column count comes from the first row. A 5 × 2 result fills a 4 × 2 A and
                // drops its last row, and B is not touched.
                columns[0] = Math.min(4, result[0].length);
                for (int r = 0; r < rows[0]; r++) {
                    for (int c = 0; c < columns[0]; c++) {
                        cells[0][r][c].setText(result[r][c].toString());
                    }
                }
                saveSizes(m);
                m.refreshSizeControls();
            }
        }
    }

    public static void saveSizes(PrefsHolder m) {
        int[] rows = (int[]) m.dataA;
        int[] columns = (int[]) m.dataB;
        SharedPreferences.Editor editor = ((SharedPreferences) m.store).edit();
        for (int side = 0; side < 2; side++) {
            // Keys are "r0"/"c0" for A and "r1"/"c1" for B, so a 3 × 2 A stores r0 = 3 and c0 = 2.
            // apply writes in the background.
            editor.putInt("r" + side, rows[side]).putInt("c" + side, columns[side]);
        }
        editor.apply();
    }
}
