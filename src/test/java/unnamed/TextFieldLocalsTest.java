package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TextFieldLocalsTest {

    @Test
    public void providedSelectionColorsReachTheContentOnly() {
        ComposerImpl composer = new ComposerImpl();
        Object selectionColors = new Object();
        Object[] seen = new Object[1];
        TaskCombiner.provide(SelectionColorsLocal.LOCAL.provides(selectionColors), new BinaryFunction() {
            @Override
            public Object invoke(Object content, Object changed) {
                seen[0] = ((ComposerImpl) content).consume(SelectionColorsLocal.LOCAL);
                return null;
            }
        }, composer, 56);
        assertSame(selectionColors, seen[0]);
        assertNull(composer.consume(SelectionColorsLocal.LOCAL));
    }
}
