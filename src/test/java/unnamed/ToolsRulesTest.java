/*
 * Checks the pure helpers behind the tools: the loan payment, fraction parsing and formatting, and
 * unit prices. It also checks state that must survive or change: shopping list items and the sleep
 * timer choice surviving a reopen, and the reminder store's phase after a stop. The last test
 * checks the QR maker's link building, which runs off the main thread.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

/** The arithmetic and the store that the calculators, the numbers tool and the shopping list rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void loanPaysBackAmountAndInterestInEqualMonths() {
        // 10000 at 6 over 1 gives twelve payments. At 0.5% a month the annuity payment 10000 ×
        // 0.005 / (1 − 1.005^−12) is 860.66, and the total is exactly twelve of them.
        double[] loan = ValueFormatter.loan(10000, 6, 1);
        assertEquals(860.66, loan[0], 0.005);
        assertEquals(loan[0] * 12, loan[1], 1e-9);
        assertEquals(12, loan[2], 0);
        // With zero interest the payment is a plain split, 1200 over 12 months being 100. Zero
        // years or a zero amount give null instead of an array.
        assertEquals(100.0, ValueFormatter.loan(1200, 0, 1)[0], 1e-9);
        assertNull(ValueFormatter.loan(1000, 5, 0));
        assertNull(ValueFormatter.loan(0, 5, 1));
    }

    @Test
    public void fractionsAreReadMixedAndDecimalAndReduced() {
        // A mixed number is read as one improper fraction, so 1 1/2 becomes 3 over 2. A decimal is
        // read exactly, so −0.25 becomes −1/4.
        assertArrayEquals(new BigInteger[]{BigInteger.valueOf(3), BigInteger.valueOf(2)},
                NumbersTool.parseFraction(new SpannableStringBuilder("1 1/2")));
        assertEquals("\u22121/4", NumbersTool.formatFraction(
                NumbersTool.parseFraction(new SpannableStringBuilder("-0.25"))));
        // Reducing 6 over −8 divides both by their common factor 2 and moves the sign to the
        // front, printed as a true minus sign.
        assertEquals("\u22123/4", NumbersTool.formatFraction(
                NumbersTool.reduceFraction(BigInteger.valueOf(6), BigInteger.valueOf(-8))));
        // A fraction that reduces to a denominator of 1 prints as a whole number. More than one
        // slash cannot be read and gives null.
        assertEquals("5", NumbersTool.formatFraction(
                NumbersTool.parseFraction(new SpannableStringBuilder("10/2"))));
        assertNull(NumbersTool.parseFraction(new SpannableStringBuilder("1/2/3")));
    }

    @Test
    public void unitPriceIsPerKilogramLitreOrPiece() throws Exception {
        // 2.50 for 500 of unit 0 scales to 5.0 per 1000. 4.5359237 for 1 of unit 3 gives 10.0, one
        // pound being 0.45359237 kg. An item with no amount prices as NaN.
        JSONObject grams = ScalePanel.newItem().put("price", "2.50").put("amount", "500").put("unit", 0);
        assertEquals(5.0, ScalePanel.unitPrice(grams), 1e-9);
        JSONObject pounds = ScalePanel.newItem().put("price", "4.5359237").put("amount", "1").put("unit", 3);
        assertEquals(10.0, ScalePanel.unitPrice(pounds), 1e-9);
        assertTrue(Double.isNaN(ScalePanel.unitPrice(ScalePanel.newItem().put("price", "3"))));
    }

    @Test
    public void shoppingListKeepsItsItemsWhenReopened() {
        ShoppingList list = (ShoppingList) MeasuringToolsTest.open("SHOPPING").panel;
        list.titleInput.setText("Milk");
        list.amountInput.setText(" 2 ");
        // The blank title added next must be ignored, so the reopened list holds only Milk, with
        // its amount trimmed.
        list.add(null);
        list.addItem("  ", "1");
        assertEquals("", list.titleInput.getText().toString());

        // Opening the tool again builds a new panel, which can only know Milk through what the
        // first panel stored.
        ShoppingList reopened = (ShoppingList) MeasuringToolsTest.open("SHOPPING").panel;
        assertEquals(1, reopened.sortedItems().size());
        assertEquals("Milk", reopened.sortedItems().get(0).optString("name"));
        assertEquals("2", reopened.sortedItems().get(0).optString("qty"));
        assertTrue(MeasuringToolsTest.shows(reopened, "Milk"));
    }

    @Test
    public void sleepTimerOptionIsChosenAndKept() {
        SleepTimerView sleep = (SleepTimerView) MeasuringToolsTest.open("SLEEP_SOUNDS").panel;
        // Picking 30 minutes only records the choice; the end time stays 0 because no timer has
        // started.
        new TileClickListener(sleep, 30, (byte) 1).onClick(null);
        assertEquals(30, sleep.selectedTimerMinutes);
        assertEquals(0L, sleep.endTimeMillis);
        assertEquals(30, ((SleepTimerView) MeasuringToolsTest.open("SLEEP_SOUNDS").panel).selectedTimerMinutes);
    }

    @Test
    public void skippingTheFirstFocusGivesAShortBreak() {
        ReminderStore store = ReminderStore.load(ApplicationProvider.getApplicationContext());
        // Stopping a freshly loaded store moves it to phase 1, whose length is a 5 minute break.
        store.setRunning(false);
        assertEquals(1, store.phase);
        assertEquals(5 * 60000L, store.pomodoro.durationMillis);
    }

    @Test
    public void aQrLinkOfAHostAndPortGetsHttps() throws InterruptedException {
        QrMakerView qr = (QrMakerView) MeasuringToolsTest.open("QR_MAKER").panel;
        // commit writes synchronously, so the prefs hold the host and port before encoding starts.
        qr.prefs.edit().putString("f_url", "example.com:8080").commit();
        qr.typeIndex = 1;
        qr.startEncoding();
        // Encoding finishes off the main thread, so the loop waits up to 50 × 100 ms and runs the
        // main looper until the result is posted to content.
        for (int i = 0; i < 50 && qr.content == null; i++) {
            Thread.sleep(100L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://example.com:8080", qr.content);
    }
}
