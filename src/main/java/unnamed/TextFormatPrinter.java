/*
 * Renders a message object as protobuf-style text using reflection. appendMessage finds the
 * getter, has and set methods on the message's class, decides which fields are present, and passes
 * each one to appendField. appendField writes one "name: value" line or one "name { ... }" block
 * per value, recursing into lists, maps, map entries and nested messages. Nested blocks are
 * indented two spaces deeper through appendIndent, and unknown fields are printed last by field
 * number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Source of blanks for appendIndent. It is filled once in the static initializer and only read
     * after that.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Every non-container value starts with a newline, so a top-level call's output begins with
     * one.
     */
    public static void appendField(StringBuilder stringBuilder, int indent, String name, Object value) {
        if (value instanceof List) {
            // Each list element is printed as its own repeated field under the same name, so an
            // empty list prints nothing.
            for (Object element : (List) value) {
                appendField(stringBuilder, indent, name, element);
            }
            return;
        } else if (!(value instanceof Map)) {
            stringBuilder.append('\n');
            appendIndent(indent, stringBuilder);
            // An empty name is printed as it is. Otherwise the first letter is lowercased without
            // an underscore and each later capital gets one, so FooBarId becomes foo_bar_id.
            // Numeric names from unknown fields pass through unchanged.
            if (!name.isEmpty()) {
                // camelCase field name to snake_case
                StringBuilder snakeCase = new StringBuilder();
                snakeCase.append(Character.toLowerCase(name.charAt(0)));
                for (int j = 1; j < name.length(); j++) {
                    char charAt = name.charAt(j);
                    if (Character.isUpperCase(charAt)) {
                        snakeCase.append("_");
                    }
                    snakeCase.append(Character.toLowerCase(charAt));
                }
                name = snakeCase.toString();
            }
            stringBuilder.append(name);
            if (value instanceof String) {
                stringBuilder.append(": \"");
                String text = (String) value;
                int length = text.length();
                boolean hasBackslash = false;
                boolean hasSingleQuote = false;
                boolean hasDoubleQuote = false;
                int index = 0;
                // Scans the string once. If every character is printable ASCII, only the quote and
                // backslash characters that were seen get escaped afterwards. Backslashes are
                // escaped first so the backslashes added for quotes are not doubled again: a\'b
                // becomes a\\\'b.
                while (true) {
                    if (index >= length) {
                        if (hasBackslash) {
                            text = text.replace("\\", "\\\\");
                        }
                        if (hasSingleQuote) {
                            text = text.replace("'", "\\'");
                        }
                        if (hasDoubleQuote) {
                            text = text.replace("\"", "\\\"");
                        }
                        break;
                    }
                    char charAt2 = text.charAt(index);
                    // A control character or any character above '~' stops the scan early. The
                    // flag-based replacements are then skipped, and escapeBytes output is used for
                    // the whole string.
                    if (charAt2 < ' ' || charAt2 > '~') {
                        // outside printable ASCII: escape the UTF-8 bytes instead
                        text = BytesEncoder.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
                        break;
                    } else if (charAt2 == '\"') {
                        hasDoubleQuote = true;
                    } else if (charAt2 == '\'') {
                        hasSingleQuote = true;
                    } else if (charAt2 == '\\') {
                        hasBackslash = true;
                    }
                    index++;
                }
                stringBuilder.append(text);
                stringBuilder.append('\"');
            } else if (value instanceof ByteSequence) {
                stringBuilder.append(": \"");
                ByteSequence byteSequence = (ByteSequence) value;
                int size = byteSequence.size();
                byte[] bytes;
                // An empty sequence reuses the shared empty array instead of allocating one;
                // otherwise copyTo fills a new array of exactly size bytes.
                if (size != 0) {
                    bytes = new byte[size];
                    byteSequence.copyTo(size, bytes);
                } else {
                    bytes = ByteArrayHashing.EMPTY_BYTES;
                }
                stringBuilder.append(BytesEncoder.escapeBytes(bytes));
                stringBuilder.append('\"');
            } else if (value instanceof GeneratedMessage2) {
                stringBuilder.append(" {");
                appendMessage((GeneratedMessage2) value, stringBuilder, indent + 2);
                stringBuilder.append("\n");
                appendIndent(indent, stringBuilder);
                stringBuilder.append("}");
            } else if (value instanceof Map.Entry) {
                int innerIndent = indent + 2;
                stringBuilder.append(" {");
                Map.Entry entry = (Map.Entry) value;
                appendField(stringBuilder, innerIndent, "key", entry.getKey());
                appendField(stringBuilder, innerIndent, "value", entry.getValue());
                stringBuilder.append("\n");
                appendIndent(indent, stringBuilder);
                stringBuilder.append("}");
            } else {
                // Any other value, such as a number or a boolean, is written using its toString.
                stringBuilder.append(": ");
                stringBuilder.append(value);
            }
        } else {
            // A map prints as one repeated block per entry under the same name, in the map's own
            // iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendField(stringBuilder, indent, name, entry);
            }
        }
    }

    /**
     * Appends i spaces in chunks of at most 80, so i = 170 appends 80, then 80, then 10; zero or a
     * negative i appends nothing.
     */
    public static void appendIndent(int i, StringBuilder stringBuilder) {
        while (i > 0) {
            int count = 80;
            if (i <= 80) {
                count = i;
            }
            stringBuilder.append(SPACES, 0, count);
            i -= count;
        }
    }

    /**
     * Collects setter names in hashSet, has-methods in hashMap and getters in treeMap, then walks
     * the getters to decide which fields to print.
     */
    public static void appendMessage(GeneratedMessage2 message, StringBuilder stringBuilder, int indent) {
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        // Only methods declared on the message's own class are examined; inherited methods are
        // not.
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            // Setters of any visibility are recorded only to show that a field exists, while
            // getters and has-methods must be public and take no arguments. Names shorter than 3
            // characters are skipped, so substring(3) cannot fail later.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        // The TreeMap sorts getters by name, so fields print in alphabetical order, for example
        // getAge before getName.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // A getter such as getItemsList that returns List prints each element under Items,
            // which appendField turns into items. No setter is required, OrBuilderList getters and
            // a bare getList are excluded, and an empty list prints nothing.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    appendField(stringBuilder, indent, substring.substring(0, substring.length() - 4), GeneratedMessage2.invokeMethod(listGetter, message));
                    continue;
                }
            }
            // A public, non-deprecated getter such as getTagsMap that returns Map prints its
            // entries under Tags. Any other getter ending in Map falls through to the setter check
            // below.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    appendField(stringBuilder, indent, substring.substring(0, substring.length() - 3), GeneratedMessage2.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // Any other getter counts as a field only when a matching setter exists, for example
            // getName with setName.
            if (hashSet.contains("set".concat(substring))) {
                // A getFooBytes getter is skipped when getFoo also exists, so the same field is
                // not printed under both names.
                if (!substring.endsWith("Bytes") || !treeMap.containsKey("get".concat(substring.substring(0, substring.length() - 5)))) {
                    Method getter = (Method) entry.getValue();
                    // The has-method is optional; when it is missing, presence is inferred from
                    // the value below.
                    Method hasMethod = (Method) hashMap.get("has".concat(substring));
                    if (getter != null) {
                        Object fieldValue = GeneratedMessage2.invokeMethod(getter, message);
                        boolean isSet;
                        if (hasMethod == null) {
                            // without a has-method, a field counts as set when it differs from its default
                            if (fieldValue instanceof Boolean) {
                                isSet = ((Boolean) fieldValue).booleanValue();
                            } else if (fieldValue instanceof Integer) {
                                isSet = ((Integer) fieldValue).intValue() != 0;
                            } else if (fieldValue instanceof Float) {
                                // Raw bits are compared, so -0.0 counts as set while +0.0 does
                                // not; the double case below works the same way.
                                isSet = Float.floatToRawIntBits(((Float) fieldValue).floatValue()) != 0;
                            } else if (fieldValue instanceof Double) {
                                isSet = Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) != 0;
                            } else if (fieldValue instanceof String) {
                                isSet = !fieldValue.equals("");
                            } else if (fieldValue instanceof ByteSequence) {
                                isSet = !fieldValue.equals(ByteSequence.EMPTY);
                            } else if (fieldValue instanceof GeneratedMessage2) {
                                GeneratedMessage2 protoEnumHolder = (GeneratedMessage2) fieldValue;
                                // A nested message counts as set unless it is the very instance
                                // returned by invokeOperation(6), compared by identity rather than
                                // equals.
                                if (fieldValue != (GeneratedMessage2) (protoEnumHolder).invokeOperation(6)) {
                                    isSet = true;
                                } else {
                                    isSet = false;
                                }
                            } else if (!(fieldValue instanceof Enum) || ((Enum) fieldValue).ordinal() != 0) {
                                isSet = true;
                            } else {
                                isSet = false;
                            }
                        } else {
                            // When a has-method exists, its Boolean result alone decides whether
                            // the field is printed, whatever the value is.
                            isSet = ((Boolean) GeneratedMessage2.invokeMethod(hasMethod, message)).booleanValue();
                        }
                        if (isSet) {
                            appendField(stringBuilder, indent, substring, fieldValue);
                        }
                    }
                }
            }
        }
        UnknownFieldSet unknownFieldSet = message.unknownFields;
        if (unknownFieldSet != null) {
            // Each unknown field prints under its tag shifted right by 3, which drops the low
            // wire-type bits, so tag 42 prints as field 5.
            for (int i = 0; i < unknownFieldSet.count; i++) {
                appendField(stringBuilder, indent, String.valueOf(unknownFieldSet.tags[i] >>> 3), unknownFieldSet.values[i]);
            }
        }
    }
}
