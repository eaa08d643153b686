package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The preset key formats keep every size their builders were given. */
public class PresetFormatsTest {

    @Test
    public void tableFormatsKeepTheirIvAndTagSizes() {
        TableFormat wide = (TableFormat) ResourceConstants.wideTableFormat;
        assertEquals(32, wide.keySize);
        assertEquals(16, wide.ivSize);
        assertEquals(16, wide.tagSize);
        assertEquals(RowSpec.TINK, wide.variant);
    }
}
