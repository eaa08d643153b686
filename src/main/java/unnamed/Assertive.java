/*
 * Behaves as a plain value: every instance equals every other, all share one fixed hash code, and
 * each prints as "Assertive".
 */
package unnamed;

public final class Assertive {
    @Override
    public boolean equals(Object o) {
        return o instanceof Assertive;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public String toString() {
        return "Assertive";
    }
}
