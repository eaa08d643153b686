/*
 * Interface that supplies a label for an integer index, with a shared ThrowHelper constant.
 */
package unnamed;

public interface LabelProvider {
    ThrowHelper defaultValue = new ThrowHelper((byte) 26);

    CharSequence getLabel(int i);
}
