/*
 * Holds an int mapping with its inverse; expand builds a larger one by inserting new values at
 * random places.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final int[] mapping;
    public final Random random;
    public final int[] inverse;

    public Permutation(Random random) {
        this(new int[0], random);
    }

    public Permutation() {
        this(new Random());
    }

    public Permutation(int[] permutation, Random random) {
        mapping = permutation;
        this.random = random;
        this.inverse = new int[permutation.length];
        // inverse[mapping[i]] = i, so each mapping value must be an index below the array length.
        for (int i = 0; i < mapping.length; ++i) {
            inverse[mapping[i]] = i;
        }
    }

    // Inserts count new entries at random positions, shifting the existing values up by count.
    public final Permutation expand(int count) {
        int[] insertionPoints = new int[count];
        int[] insertedValues = new int[count];
        // Inside-out shuffle: insertedValues ends as a random order of 0 to count - 1.
        for (int i = 0; i < count; ++i) {
            insertionPoints[i] = this.random.nextInt(this.mapping.length + 1);
            int swapIndex = this.random.nextInt(i + 1);
            insertedValues[i] = insertedValues[swapIndex];
            insertedValues[swapIndex] = i;
        }

        // Sorted points let the merge below take inserted values in order; equal points insert
        // consecutively before the same original entry.
        Arrays.sort(insertionPoints);
        int[] result = new int[count + this.mapping.length];
        int inserted = 0;
        int original = 0;
        int index = 0;
        while (index < count + this.mapping.length) {
            // Example: mapping {1, 0}, count 1, point 1 yields {2, 0, 1}: old values shift up by
            // count and the new 0 lands at index 1.
            if (inserted >= count || original != insertionPoints[inserted]) {
                int next = original + 1;
                int value = this.mapping[original];
                result[index] = value;
                if (value >= 0) {
                    result[index] = value + count;
                }

                original = next;
            } else {
                result[index] = insertedValues[inserted];
                ++inserted;
            }

            ++index;
        }

        // The result's generator is seeded from this one.
        return new Permutation(result, new Random(this.random.nextLong()));
    }
}
