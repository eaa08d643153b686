/*
 * Writes each safe-parcel record into a Parcel with writeToParcel and reads it back through its
 * CREATOR, then compares every field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Safe-parcel records written by their writeToParcel come back whole through their CREATOR. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start, because writing leaves the position at the end and reading
            // from there would find nothing.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycled in finally, so the Parcel goes back to its pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void versionInfoKeepsEachFieldIncludingField1000() {
        // Four distinct values, so a swapped field would not pass.
        VersionInfo read = (VersionInfo) roundTrip(new VersionInfo(231004, 12, 3, "23.10.4"), VersionInfo.CREATOR);
        assertEquals(231004, read.version);
        assertEquals(12, read.code);
        assertEquals(3, read.flags);
        assertEquals("23.10.4", read.name);
    }

    @Test
    public void configParcelKeepsArraysFlagsAndTheLong() {
        // Each field gets a distinct value, including false between the arrays and a long past the
        // int range, so a misordered or truncated field would show.
        ConfigParcel read = (ConfigParcel) roundTrip(new ConfigParcel(true, "title", 7, new byte[]{1, 2, 3},
                new String[]{"a", "b"}, new String[]{"x"}, false, 1234567890123L), ConfigParcel.CREATOR);
        assertTrue(read.enabled);
        assertEquals("title", read.title);
        assertEquals(7, read.code);
        assertArrayEquals(new byte[]{1, 2, 3}, read.data);
        assertArrayEquals(new String[]{"a", "b"}, read.keys);
        assertArrayEquals(new String[]{"x"}, read.values);
        assertEquals(false, read.locked);
        assertEquals(1234567890123L, read.timestamp);
    }
}
