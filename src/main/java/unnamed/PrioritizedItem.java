/*
 * Holds an ob8 value with an int priority. Ordering compares only priority, ascending, so two
 * items of equal priority compare as 0 whatever their values.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final int priority;

    public final ob8 value;

    public PrioritizedItem(int priority, ob8 value) {
        this.priority = priority;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Integer.compare avoids the overflow a subtraction would hit, such as MIN_VALUE against
        // 1. A non-PrioritizedItem argument throws ClassCastException.
        return Integer.compare(this.priority, ((PrioritizedItem) obj).priority);
    }
}
