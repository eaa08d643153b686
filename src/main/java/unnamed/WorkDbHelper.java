/*
 * Static helpers for byte ranges, bounds and null checks, hex strings, build info text and the
 * work database. migrateToNoBackupDir moves the database file and its extra suffixed files from
 * the database directory to the no-backup directory, and createWorkDatabaseConfig pairs default
 * settings with a value resolved on API 31 and later.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WorkDbHelper {
  public static final Callback3 CALLBACK =
      new Callback3(641200809, false, new ContentLambda((byte) 21));

  /**
   * Compares length bytes of a from startA with b from startB; getClass fails fast on null arrays,
   * and length 0 returns true.
   */
  public static final boolean rangeEquals(int startA, int startB, int length,
      byte[] a, byte[] b) {
    a.getClass();
    b.getClass();
    for (int i = 0; i < length; ++i) {
      if (a[i + startA] != b[i + startB]) {
        return false;
      }
    }
    return true;
  }

  public static void requireNonNull(Object object, String message) {
    if (object == null) {
      BuildInfoProvider.fail(message);
    }
  }

  public static final void checkBounds(long size, long offset, long byteCount) {
    // OR-ing keeps the sign bit, so one test catches a negative offset or count; size - offset <
    // byteCount avoids overflowing offset + byteCount. Example: size 10, offset 8, count 3 throws.
    if ((offset | byteCount) < 0L || offset > size
        || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(
          PrefsHelper.concatBuilder(size, "size=", " offset=").append(offset)
              .append(" byteCount=").append(byteCount).toString());
    }
  }

  public static final PlatformConfig createWorkDatabaseConfig(Context context) {
    ConfigDefaults defaults = new ConfigDefaults((byte) 16);
    context.getApplicationContext();
    // Below API 31 the resolved value is 0.
    int i =
        Build.VERSION.SDK_INT >= 31 ? Api31Impl.INSTANCE.resolve(context) : 0;
    PlatformValue value = new PlatformValue(i);
    return new PlatformConfig(defaults, value);
  }

  public static final void migrateToNoBackupDir(Context context) {
    context.getClass();
    File databaseFile = context.getDatabasePath("androidx.work.workdb");
    databaseFile.getClass();
    // Nothing happens unless the database exists at its default path.
    if (!databaseFile.exists()) {
      return;
    }
    AdFormatInfo.get().debug(WorkDbPaths.TAG,
        "Migrating WorkDatabase to the no-backup directory");
    File db = context.getDatabasePath("androidx.work.workdb");
    db.getClass();
    File newLocation = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
    newLocation.getClass();
    int capacity = MapUtils.mapCapacity(WorkDbPaths.EXTRA_FILE_SUFFIXES.length);
    // Capacity is at least 16, and insertion order is kept, so each suffixed file comes before the
    // main database, which is added last.
    Map<File, File> elements = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
    for (String suffix : WorkDbPaths.EXTRA_FILE_SUFFIXES) {
      File source = new File(FileNames.withSuffix(db, new StringBuilder(), suffix));
      File target = new File(FileNames.withSuffix(newLocation, new StringBuilder(), suffix));
      elements.put(source, target);
    }
    Map<File, File> extraFiles;
    // With no suffixes, only the main database is moved.
    if (elements.isEmpty()) {
      extraFiles = Collections.singletonMap(db, newLocation);
      extraFiles.getClass();
    } else {
      Map<File, File> linkedHashMap = new LinkedHashMap<>(elements);
      linkedHashMap.put(db, newLocation);
      extraFiles = linkedHashMap;
    }
    for (Map.Entry<File, File> fileToFile : extraFiles.entrySet()) {
      File oldFile = fileToFile.getKey();
      File newFile = fileToFile.getValue();
      // Missing source files are skipped; an existing target is warned about, and a failed rename
      // is logged rather than thrown, so the loop moves on.
      if (oldFile.exists()) {
        if (newFile.exists()) {
          AdFormatInfo.get().warning(WorkDbPaths.TAG, "Over-writing contents of " + newFile);
        }
        String message;
        if (oldFile.renameTo(newFile)) {
          StringBuilder migrated = new StringBuilder();
          migrated.append("Migrated ");
          migrated.append(oldFile);
          migrated.append("to ");
          migrated.append(newFile);
          message = migrated.toString();
        } else {
          StringBuilder failed = new StringBuilder();
          failed.append("Renaming ");
          failed.append(oldFile);
          failed.append(" to ");
          failed.append(newFile);
          failed.append(" failed");
          message = failed.toString();
        }
        AdFormatInfo.get().debug(WorkDbPaths.TAG, message);
      }
    }
  }

  public static final String byteToHex(byte b) {
    // The & 15 masks keep one nibble each, so a negative byte such as -1 maps to indices 15 and 15
    // despite sign extension.
    char[] chars =
        new char[]{HexDigits.DIGITS[b >> 4 & 15], HexDigits.DIGITS[b & 15]};
    return new String(chars);
  }

  public static final String intToHex(int i) {
    // Zero is returned directly because stripping leading zeros would leave no digits.
    if (i == 0) {
      return "0";
    }
    int value = i;
    char[] chars =
        new char[]{HexDigits.DIGITS[value >> 28 & 15], HexDigits.DIGITS[value >> 24 & 15],
            HexDigits.DIGITS[value >> 20 & 15], HexDigits.DIGITS[value >> 16 & 15],
            HexDigits.DIGITS[value >> 12 & 15], HexDigits.DIGITS[value >> 8 & 15],
            HexDigits.DIGITS[value >> 4 & 15], HexDigits.DIGITS[value & 15]};
    // Skip leading zero digits
    int start;
    // Example: 0x1F has six leading zero nibbles, so start stops at 6 and two characters are
    // returned.
    for (start = 0; start < 8 && chars[start] == '0'; ++start) {
    }
    if (start < 0) {
      Preconditions2.indexOutOfBounds(PrefsHelper.concat("startIndex: ", start,
          ", endIndex: 8, size: 8"));
      return null;
    }
    if (start > 8) {
      Logger2.illegalArgument(PrefsHelper.concat("startIndex: ", start, " > endIndex: 8"));
      return null;
    }
    return new String(chars, start, 8 - start);
  }

  public static boolean appendTypeInfo(int i, ModuleCoordinates typeConfig,
      StringBuilder stringBuilder) {
    // Only type 1 appends text, as group.name:version, returning false for ModuleCoordinates.NONE;
    // other types return false.
    switch (i) {
      case 1: {
        if (typeConfig == ModuleCoordinates.NONE) {
          return false;
        }
        stringBuilder.append(typeConfig.getGroup());
        stringBuilder.append('.');
        stringBuilder.append(typeConfig.getName());
        stringBuilder.append(':');
        stringBuilder.append(typeConfig.getVersion());
        return true;
      }
      default:
        return false;
    }
  }
}
