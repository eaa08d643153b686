/*
 * Static helpers in three groups. Two read a single column of the first row from a
 * content-provider URI, falling back when the value is missing. Two create a compose state holding
 * KotlinUnit.a and reset it to that value, and two push values into a ComposeScope. Two turn plain
 * Java values or StoredValueEntity trees into RequestSpec trees by recursion. Both query helpers
 * rely on closeQuietly in their finally blocks, so the cursor is released on every return path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DocumentUtils {

    public static CursorHolder cursorHolder;

    public static final ByteBuffer2 sharedBuffer = new ByteBuffer2((byte) 18);

    /**
     * A null cursor is a no-op. A RuntimeException from close is rethrown, and only checked
     * exceptions are swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception e) {
                // checked exceptions on close are ignored
            }
        }
    }

    /**
     * Starts the state at KotlinUnit.a, the same value resetValue writes back.
     */
    public static MutableState createState() {
        BitmapCallback callback = BitmapCallback.J;
        return new SnapshotMutableStateImpl(KotlinUnit.a, callback);
    }

    public static final void resetValue(MutableState state) {
        state.setValue(KotlinUnit.a);
    }

    /**
     * The projection holds only columnName, so index 0 is that column. An empty cursor or a SQL
     * NULL gives defaultValue. So does any Exception, including the NullPointerException raised
     * when query returns null and moveToFirst is called on it; that exception is also logged.
     */
    public static long queryLong(Context context, Uri uri,
            String columnName, long defaultValue) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri,
                    new String[] { columnName },
                    null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return defaultValue;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return defaultValue;
        } finally {
            // Runs after the return value is chosen, so the cursor is closed on success, on
            // fallback and after a caught exception.
            closeQuietly(cursor);
        }
    }

    /**
     * Works like queryLong, but the fallback for an empty row, a NULL column or a failure is null.
     */
    public static String queryString(Context context, Uri uri,
            String columnName) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri,
                    new String[] { columnName },
                    null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Calls scope.b with a fresh PassThroughUpdate and the unit value, with no change check,
     * unlike emitIfChanged.
     */
    public static final void emitInitial(ComposeScope scope) {
        KotlinUnit unit = KotlinUnit.a;
        PassThroughUpdate action = new PassThroughUpdate((byte) 29);
        scope.b(action, unit);
    }

    /**
     * When scope.S is false, the value from scope.K() is compared with newValue through
     * ComparisonUtils.b, and an equal value returns without storing or emitting. When S is true,
     * the comparison is skipped. Storing through e0 happens before emitter runs through b.
     */
    public static <T> void emitIfChanged(
            BinaryFunction emitter,
            ComposeScope scope,
            T newValue) {
        if (!scope.S) {
            Object previousValue = scope.K();
            boolean same = ComparisonUtils.b(previousValue, newValue);
            if (same) {
                return;
            }
        }
        scope.e0(newValue);
        scope.b(emitter, newValue);
    }

    /**
     * Long and Integer are both widened to double, so Long 3 becomes ScriptNumber 3.0, and longs
     * above 2^53 can lose precision. Maps and Lists are converted element by element through this
     * same method. Any other type is logged and gives null.
     */
    public static RequestSpec toJsonValue(
            Object rawValue) {
        if (rawValue == null) {
            return RequestSpec.w;
        }
        if (rawValue instanceof String) {
            return new StringWrapper((String)rawValue);
        }
        if (rawValue instanceof Double) {
            return new ScriptNumber((Double)rawValue);
        }
        if (rawValue instanceof Long) {
            return new ScriptNumber(((Long)rawValue).doubleValue());
        }
        if (rawValue instanceof Integer) {
            return new ScriptNumber(((Integer)rawValue).doubleValue());
        }
        if (rawValue instanceof Boolean) {
            return new BooleanWrapper((Boolean)rawValue);
        }
        if (rawValue instanceof Map) {
            PlainScriptObject jsonBuilder = new PlainScriptObject();
            Map<?, ?> map = (Map<?, ?>)rawValue;
            for (Object key : map.keySet()) {
                Object val = map.get(key);
                RequestSpec jsonElem = toJsonValue(val);
                // The value is converted before this check, but an entry with a null key is
                // dropped. A non-String key uses toString, so Integer 5 becomes the key "5".
                if (key != null) {
                    String keyStr = key instanceof String
                            ? (String)key : key.toString();
                    jsonBuilder.H(keyStr, jsonElem);
                }
            }
            return jsonBuilder;
        }
        if (rawValue instanceof List) {
            ScriptArray listBuilder = new ScriptArray();
            List<?> list = (List<?>)rawValue;
            for (Object item : list) {
                RequestSpec jsonElem = toJsonValue(item);
                listBuilder.m(listBuilder.k(), jsonElem);
            }
            return listBuilder;
        }
        Logger2.f("Invalid value type");
        return null;
    }

    /**
     * A null entity maps to RequestSpec.v. The type code is z() minus one, so z() of 2, 3, 4 and 5
     * selects string, number, boolean and named list. Any other code is logged and gives null.
     * List children are converted by recursion in their stored order.
     */
    public static RequestSpec fromEntity(StoredValueEntity entity) {
        if (entity == null) {
            return RequestSpec.v;
        }
        int entityType = entity.z() - 1;
        if (entityType == 1) {
            if (!entity.t()) {
                return RequestSpec.C;
            }
            return new StringWrapper(entity.u());
        }
        if (entityType == 2) {
            if (entity.x()) {
                return new ScriptNumber(entity.y());
            }
            return new ScriptNumber(null);
        }
        if (entityType == 3) {
            if (entity.v()) {
                return new BooleanWrapper(entity.w());
            }
            return new BooleanWrapper(null);
        }
        if (entityType == 4) {
            List<StoredValueEntity> list = entity.r();
            ArrayList<RequestSpec> children = new ArrayList<>();

            for (StoredValueEntity item : list) {
                RequestSpec json = fromEntity(item);
                children.add(json);
            }

            String name = entity.s();
            return new NamedListWrapper(name, children);
        }
        Logger2.f("Unknown type found. Cannot convert entity");
        return null;
    }
}
