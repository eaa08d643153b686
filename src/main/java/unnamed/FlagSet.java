/*
 * Decodes a set of typed flags from a stream and wraps the result, with EMPTY holding an empty
 * set. parseFrom reads a count, then for each flag a tag long giving its name id and value type,
 * then the value that type needs, adding each Flag to a FlagSetBuilder. A negative count, a name
 * id past the limit or an unknown type logs a message and makes parseFrom return null, not throw.
 * Equality and hash depend only on the wrapped FlagSetData.
 */
package unnamed;

import java.io.IOException;

public final class FlagSet {
  public static final FlagSet EMPTY;
  public final FlagSetData flagSet;

  static {
    int initFlag = FlagSetData.initFlag;
    EMPTY = new FlagSet(EmptyFlagSetData.INSTANCE);
  }

  public static FlagSet parseFrom(Checksum data) throws IOException {
    long psum = 0L;
    int count = data.readInt();
    // A negative count stops parsing with null, not with an exception.
    if (count < 0) {
      ErrorLog.log("Negative number of flags");
      return null;
    }
    int initFlag = FlagSetData.initFlag;
    FlagSetBuilder fsb = new FlagSetBuilder(DefaultRegistry.DEFAULT);
    for (int i = 0; i < count; ++i) {
      // Low three bits hold the value type; the rest is a delta-encoded name id, 0 meaning an inline name.
      long tag = data.readLong();
      long sum;
      String name = null;
      // Example: tag 42 gives name id 42 >>> 3 = 5 and type 42 & 7 = 2; with a previous id of 10
      // the id becomes 15, and a long value is read.
      if ((sum = tag >>> 3) == 0) {
        name = data.readString();
        sum = 0L;
      } else {
        sum += psum;
        // The limit is 2^61 - 1, the largest value 61 bits can hold, which is the most a tag
        // shifted right by 3 can give; only the added previous id can push past it.
        if (sum > 2305843009213693951L) {
          ErrorLog.log("Flag name larger than max size");
          return null;
        }
      }
      int wiretype = (int) tag & 0x7;
      Flag flag;
      switch (wiretype) {
        // Types 0 and 1 carry no payload, 2 a long, 3 a double kept as raw bits, 4 a string and 5
        // bytes.
        case 3 -> flag = new Flag(sum, name, wiretype, Double.doubleToRawLongBits(data.readDouble()), null);
        case 4 -> flag = new Flag(sum, name, wiretype, 0L, data.readString());
        case 5 -> flag = new Flag(sum, name, wiretype, 0L, data.readBytes());
        case 0, 1 -> flag = new Flag(sum, name, wiretype, 0L, null);
        case 2 -> flag = new Flag(sum, name, wiretype, data.readLong(), null);
        default -> {
          int length = String.valueOf(wiretype).length();
          ErrorLog.log(HashUtils.concat(wiretype, "Unrecognized flag type ", new StringBuilder(length + 23)));
          return null;
        }
      }
      long tmp = flag.id;
      // The base for the next delta changes only on a non-zero id, so an inline-named flag does
      // not reset it.
      if (tmp != 0L) {
        psum = tmp;
      }
      fsb.add(flag);
    }
    return new FlagSet(fsb.build());
  }

  public FlagSet(FlagSetData flagSet) {
    this.flagSet = flagSet;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof FlagSet) {
      FlagSetData flagSet = ((FlagSet)other).flagSet;
      return this.flagSet.equals(flagSet);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    FlagSetData flagSet = this.flagSet;
    // Calling getClass throws NullPointerException when flagSet is null, before hashing.
    flagSet.getClass();
    return HashCodes.of(flagSet);
  }
}
