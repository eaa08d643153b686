package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A value of the tag script: it converts to a boolean, number and text, lists its keys and
 * answers method calls. UNDEFINED (also v) is the undefined value, w the null value and C the
 * empty text.
 */
public interface RequestSpec {
    RequestSpec UNDEFINED = new Special("undefined", Double.NaN);
    RequestSpec v = UNDEFINED;
    RequestSpec w = new Special("null", 0.0);
    RequestSpec C = new Special("", 0.0);

    RequestSpec copy();

    Boolean asBoolean();

    Double asDouble();

    String asString();

    Iterator keyIterator();

    RequestSpec callMethod(String name, FormatBuilder interpreter, ArrayList args);

    /** One of the fixed values: undefined, null or the empty text. */
    final class Special implements RequestSpec {
        private final String text;
        private final double number;

        Special(String text, double number) {
            this.text = text;
            this.number = number;
        }

        @Override
        public RequestSpec copy() {
            return this;
        }

        @Override
        public Boolean asBoolean() {
            return false;
        }

        @Override
        public Double asDouble() {
            return number;
        }

        @Override
        public String asString() {
            return text;
        }

        @Override
        public Iterator keyIterator() {
            return Collections.emptyIterator();
        }

        @Override
        public RequestSpec callMethod(String name, FormatBuilder interpreter, ArrayList args) {
            return UNDEFINED;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
