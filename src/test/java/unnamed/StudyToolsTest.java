package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.tools.ToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The study tools, opened from ToolActivity; each works on what is typed into it. */
@RunWith(RobolectricTestRunner.class)
public class StudyToolsTest {

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    @Test
    public void constantsAreSearchedAndCopied() {
        MonthsPrefsStore constants = (MonthsPrefsStore) MeasuringToolsTest.open("CONSTANTS").panel;
        ViewGroup list = (ViewGroup) constants.column.getChildAt(1);
        assertEquals(MonthsPrefsStore.CONSTANTS.length, list.getChildCount());
        constants.query = "avogadro";
        constants.reset();
        assertEquals(1, list.getChildCount());
        assertTrue(MeasuringToolsTest.shows(list, "6.02214076 \u00d7 10\u00b2\u00b3 mol\u207b\u00b9"));
        list.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6.02214076e23", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void equationsAreSolvedAsTyped() {
        CounterPanel equations = (CounterPanel) MeasuringToolsTest.open("EQUATIONS").panel;
        equations.setKind(1);
        equations.fields[0].setText("1");
        equations.fields[1].setText("-3");
        equations.fields[2].setText("2");
        assertEquals("D = 1\nx\u2081 = 1\nx\u2082 = 2", equations.result.getText().toString());
        equations.fields[2].setText("5");
        assertEquals("D = -11\nx = 1.5 \u00b1 1.658312395i", equations.result.getText().toString());
        CounterPanel reopened = (CounterPanel) MeasuringToolsTest.open("EQUATIONS").panel;
        assertEquals(1, reopened.kind);
        assertEquals("5", reopened.fields[2].getText().toString());
    }

    @Test
    public void equationEdgeCases() {
        Context context = context();
        assertEquals(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_eq_any),
                CounterPanel.linear(context, 0, 0));
        assertEquals(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_eq_none),
                CounterPanel.linear(context, 0, 2));
        assertEquals("D = 0\nx = -1", CounterPanel.quadratic(context, 1, 2, 1));
        assertArrayEquals(new double[]{1, 2, 3}, CounterPanel.solveSystem(
                new double[][]{{0, 1, 1}, {1, 0, 1}, {1, 1, 0}}, new double[]{5, 4, 3}), 1e-9);
        assertNull(CounterPanel.solveSystem(new double[][]{{1, 2}, {2, 4}}, new double[]{1, 2}));
    }

    @Test
    public void chemistrySolvesWhatIsLeftEmpty() {
        context().getSharedPreferences("tool_chemistry", Context.MODE_PRIVATE).edit()
                .putString("ph", "3").putString("dil_c1", "2").putString("dil_v1", "10").putString("dil_c2", "1")
                .putString("gas_n", "1").putString("gas_t", "273.15").putString("gas_v", "22.414").putInt("gas_vu", 0)
                .putInt("gas_pu", 0).apply();
        FormulaEditorHolder chemistry = (FormulaEditorHolder) MeasuringToolsTest.open("CHEMISTRY").panel;
        assertTrue(MeasuringToolsTest.shows(chemistry, "11.00"));
        assertTrue(MeasuringToolsTest.shows(chemistry, "V\u2082 = 20"));
        assertTrue(MeasuringToolsTest.shows(chemistry, "P = 101.32 kPa"));
    }

    @Test
    public void electronicsWritesTheColourCodesValueShort() {
        context().getSharedPreferences("tool_electronics", Context.MODE_PRIVATE).edit()
                .putString("bands", "4,7,2,10").apply();
        ResistorSet electronics = (ResistorSet) MeasuringToolsTest.open("ELECTRONICS").panel;
        assertEquals("4.7k", electronics.valueField.getText().toString());
    }

    @Test
    public void graphTakesAFunctionTypedWithSpacesAroundItsEquals() {
        TimerPanel graph = (TimerPanel) MeasuringToolsTest.open("GRAPH").panel;
        graph.fields[0].setText("y = x^2");
        assertEquals("", graph.errors[0].getText().toString());
        assertEquals(9, graph.functions[0].applyAsDouble(3), 1e-9);
    }

    @Test
    public void logicToolMinimisesTheExpression() {
        context().getSharedPreferences("tool_logic", Context.MODE_PRIVATE).edit()
                .putString("expr", "A\u00b7B + A\u00b7\u00acB").apply();
        FormulaEditorHolder logic = (FormulaEditorHolder) MeasuringToolsTest.open("LOGIC").panel;
        assertTrue(MeasuringToolsTest.shows(logic, "Q = A"));
    }

    @Test
    public void wordOfTheDayShowsTheServedWord() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            TimeTool word = (TimeTool) MeasuringToolsTest.open("WORD_OF_DAY").panel;
            for (int i = 0; i < 100 && !MeasuringToolsTest.shows(word, "serendipity"); i++) {
                Thread.sleep(100L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the served word is not shown", MeasuringToolsTest.shows(word, "serendipity"));
            assertEquals("not fresh from the service", 0, word.status);
        }
    }

    @Test
    public void phrasebookShowsItsLanguagePickersAndPhrases() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            ToolActivity screen = MeasuringToolsTest.open("PHRASEBOOK");
            for (int i = 0; i < 100 && !MeasuringToolsTest.shows(screen.panel, "Hola"); i++) {
                Thread.sleep(100L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = ListToolsTest.laidOut(screen);
            for (String text : new String[]{"English \u25be", "Spanish \u25be", "Hola", "Hello", "Gracias", "Thank you"}) {
                View view = ListToolsTest.shown(root, text);
                assertTrue(text + " is not drawn", view.getWidth() > 0 && view.isShown());
            }
        }
    }

    @Test
    public void wouldYouRatherKeepsEachQuestionsPickAndItsPlace() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            WouldYouRatherView game = (WouldYouRatherView) MeasuringToolsTest.open("WOULD_YOU_RATHER").panel;
            for (int i = 0; i < 100 && game.questions == null; i++) {
                Thread.sleep(100L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ListToolsTest.shown(game, "be able to fly").performClick();
            assertEquals(1f, ListToolsTest.shown(game, "be able to fly").getAlpha(), 0f);
            assertEquals(0.45f, ListToolsTest.shown(game, "be able to breathe under water").getAlpha(), 0f);
            game.step(1);
            assertEquals(1f, ListToolsTest.shown(game, "always be late").getAlpha(), 0f);
            ListToolsTest.shown(game, "always be late").performClick();
            WouldYouRatherView reopened = (WouldYouRatherView) MeasuringToolsTest.open("WOULD_YOU_RATHER").panel;
            for (int i = 0; i < 100 && reopened.questions == null; i++) {
                Thread.sleep(100L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, reopened.index);
            assertEquals(0.45f, ListToolsTest.shown(reopened, "always be early").getAlpha(), 0f);
        }
    }

    /** ZAKAT: one label serves the gold and the silver card's price field, so it names neither metal. */
    @Test
    public void zakatPriceFieldsFitEitherMetal() {
        assertTrue(MeasuringToolsTest.shows(MeasuringToolsTest.open("ZAKAT").panel, "Price per gram ($)"));
    }

    @Test
    public void hijriCalendarConvertsBothWays() {
        assertArrayEquals(new int[]{1445, 8, 1}, ColorPickerModel.toHijri(LocalDate.of(2024, 3, 11)));
        assertEquals(LocalDate.of(2024, 3, 11), ColorPickerModel.toGregorian(1445, 8, 1));
        ColorPickerModel hijri = (ColorPickerModel) MeasuringToolsTest.open("HIJRI").panel;
        new BudgetSaveListener(hijri, new int[]{2024, 3, 11}, (byte) 5).onClick(null, 0);
        assertEquals(ColorPickerModel.formatHijri(LocalDate.of(2024, 3, 11), android.icu.text.DateFormat.LONG),
                ((android.widget.TextView) ((ViewGroup) hijri.column.getChildAt(3)).getChildAt(1)).getText().toString());
        // the month grid's title names the Hijri month, and the next one after the next-month button
        new ActionClickListener(hijri, new int[]{1448, 6}, 1, (byte) 5).onClick(null);
        assertTrue(MeasuringToolsTest.shows(hijri, "Rajab 1448"));
        ((ViewGroup) ((ViewGroup) hijri.column.getChildAt(1)).getChildAt(0)).getChildAt(2).performClick();
        assertTrue(MeasuringToolsTest.shows(hijri, "Sha\u02bbban 1448"));
        new ActionClickListener(hijri, new int[]{1445, 8}, 1, (byte) 5).onClick(null);
        ColorPickerModel reopened = (ColorPickerModel) MeasuringToolsTest.open("HIJRI").panel;
        assertEquals(1445, reopened.columns);
        assertEquals(8, reopened.rows);
        assertEquals(2024, reopened.first);
    }

    @Test
    public void geometryKeepsTheUnitPickedWhenReopened() {
        GeometryTool geometry = (GeometryTool) MeasuringToolsTest.open("GEOMETRY").panel;
        assertTrue(clickText(geometry, "km"));
        assertEquals("km", geometry.unit);
        assertEquals("km", ((GeometryTool) MeasuringToolsTest.open("GEOMETRY").panel).unit);
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
