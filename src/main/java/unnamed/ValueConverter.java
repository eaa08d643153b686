/*
 * One-argument function whose behaviour is fixed by kind when it is constructed. Kinds cover
 * several jobs: reading or clearing database tables, testing characters, registering JSON element
 * descriptors, formatting a map entry, setting JSON options, capitalising strings, and building
 * holders from two-element lists. The remaining kinds return constants, and the default branch
 * deletes all theme rows. Each call casts its argument to the type its kind expects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-argument function whose behaviour is selected by {@code kind}.
 */
public final class ValueConverter implements CollectionPredicate {

    public final byte kind;

    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    /**
     * The node is not stored; this overload only selects kind 1.
     */
    public ValueConverter(HoverIconNode node) {
        this.kind = 1;
    }

    /**
     * Neither argument is stored; this overload only selects kind 20.
     */
    public ValueConverter(int i, ItemListState state) {
        this.kind = 20;
    }

    @Override
    public final Object invoke(final Object o) {
        byte kind = this.kind;

        switch (kind){
            case 0:{
                final SqlStatement statement = ((Database) o).prepare("SELECT * FROM HiddenAppPackageTable");
                final ArrayList<HiddenAppEntry> list;
                try {
                    // Column lookups throw if a column is missing. The finally block still closes
                    // the statement, and the same holds for any other failure while reading.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(statement, "Name");
                    final int packageIndex = CursorUtil.getColumnIndexOrThrow(statement, "Package");
                    final int currentUserIndex = CursorUtil.getColumnIndexOrThrow(statement, "isCurrentUser");
                    list = new ArrayList<HiddenAppEntry>();
                    while (statement.step()) {
                        HiddenAppEntry entry = new HiddenAppEntry();
                        entry.id = (int) statement.getLong(idIndex);
                        // Null Name and Package values stay null instead of becoming empty
                        // strings.
                        entry.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        entry.packageName = statement.isNull(packageIndex) ? null : statement.getText(packageIndex);
                        // Any nonzero isCurrentUser value counts as true.
                        entry.isCurrentUser = (int) statement.getLong(currentUserIndex) != 0;
                        list.add(entry);
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 1:{
                PointerHoverIconDelegate delegate = (PointerHoverIconDelegate) o;
                // Returns TRUE for any delegate without inspecting it.
                return Boolean.TRUE;
            }
            case 2:
            case 18:
            case 23:{
                LayoutBuilder layoutBuilder = (LayoutBuilder) o;
                return KotlinUnit.a;
            }
            case 3:{
                Character c = (Character) o;
                return '-' == c;
            }
            case 4:{
                Character c = (Character) o;
                return '-' == c;
            }
            case 5:{
                Character c = (Character) o;
                // Matches the letter T in either case.
                return 'T' == c || 't' == c;
            }
            case 6:{
                Character c = (Character) o;
                return ':' == c;
            }
            case 7:{
                Character c = (Character) o;
                return ':' == c;
            }
            case 8:{
                Character c = (Character) o;
                // ':' is the character right after '9', so this accepts exactly the ASCII digits.
                // For example, '5' returns true and ':' returns false.
                return '0' <= c && c < ':';
            }
            case 9:{
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) o;
                JsonElementDefinition2 definition2 = new JsonElementDefinition2(
                        (byte)25
                );
                // Registers five elements in order, JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject and JsonArray, each backed by definition kinds 25 to 29.
                DescriptorBuilder.addElement(descriptorBuilder, "JsonPrimitive", new JsonAdapterWrapper(definition2));
                JsonElementDefinition2 definition22 = new JsonElementDefinition2(
                        (byte)26
                );
                DescriptorBuilder.addElement(descriptorBuilder, "JsonNull", new JsonAdapterWrapper(definition22));
                JsonElementDefinition2 definition23 = new JsonElementDefinition2(
                        (byte)27
                );
                DescriptorBuilder.addElement(descriptorBuilder, "JsonLiteral", new JsonAdapterWrapper(definition23));
                JsonElementDefinition2 definition24 = new JsonElementDefinition2(
                        (byte)28
                );
                DescriptorBuilder.addElement(descriptorBuilder, "JsonObject", new JsonAdapterWrapper(definition24));
                JsonElementDefinition2 definition25 = new JsonElementDefinition2(
                        (byte)29
                );
                DescriptorBuilder.addElement(descriptorBuilder, "JsonArray", new JsonAdapterWrapper(definition25));
                return KotlinUnit.a;
            }
            case 10:{
                Map.Entry p = (Map.Entry) o;
                p.getClass();
                final String s = (String) p.getKey();
                final JsonElementValue value = (JsonElementValue) p.getValue();
                StringBuilder sb = new StringBuilder();
                JsonStringWriter.printQuoted(s, sb);
                // The output is the key as written by JsonStringWriter.printQuoted, then ':', then
                // the value's string form.
                return sb.append(':').append(value).toString();
            }
            case 11:{
                JsonWriterOptions options = (JsonWriterOptions) o;
                // Sets lenient parsing, ignores unknown keys, coerces input values and omits
                // explicit nulls.
                options.ignoreUnknownKeys = true;
                options.coerceInputValues = true;

                options.isLenient = true;
                options.explicitNulls = false;
                return KotlinUnit.a;
            }
            case 12:{
                // Upper-cases the first character.
                String p = (String) o;
                p.getClass();
                if (p.length() > 0) {
                    StringBuilder sb2 = new StringBuilder();
                    char char1 = p.charAt(0);
                    // Only a lowercase first character is changed, using titlecase, and an empty
                    // string is returned as is. For example, "hello" becomes "Hello", while
                    // "Hello" and "1abc" are unchanged.
                    StringBuilder str = sb2.append(Character.isLowerCase(char1) ? StringCaseUtils.titlecase(char1) : String.valueOf(char1));
                    String string = p.substring(1);
                    p = (str.append(string).toString());
                }
                return p;
            }

            case 15:{
                return EmptyList.E;
            }
            case 16:{
                // Returns −1, boxed as an Integer.
                return -1;
            }
            case 17:{
                return null;
            }
            case 20:{
                ItemHolder p = (ItemHolder) o;
                return KotlinUnit.a;
            }
            case 21:{
                return "loading_more";
            }
            case 24:{
                List p = (List) o;

                // Casts the list's first two elements. A list with fewer than two elements throws
                // IndexOutOfBoundsException.
                return new IntArrayPairHolder(
                        (int[]) p.get(0),
                        (int[]) p.get(1)
                );
            }
            case 19:{
                List p = (List) o;
                // Both elements are converted through intValue(), so any Number type is accepted.
                return new IntRangeHolder(
                        ((Number)p.get(0)).intValue(),
                        ((Number)p.get(1)).intValue()
                );
            }
            case 14:{
                List p = (List) o;
                return new IntPairHolder(
                        ((Number)p.get(0)).intValue(),
                        ((Number)p.get(1)).intValue()
                );
            }
            case 13:{
                LayoutBuilder layoutBuilder = (LayoutBuilder) o;
                return KotlinUnit.a;
            }
            case 22:{
                Integer p = (Integer) o;

                return LoadingFooter.LOADING_MORE;
            }
            case 26:{
                List p = (List) o;
                return KotlinUnit.a;
            }
            case 27:{
                ThemeHolder navHost = (ThemeHolder) o;
                return KotlinUnit.a;
            }
            case 28:{
                ConfigHolder2 configHolder2 = (ConfigHolder2) o;
                return KotlinUnit.a;
            }
            case 25:{
                PreferenceHolder preferenceHolder = (PreferenceHolder) o;
                return KotlinUnit.a;
            }
            default:{
                // The default branch is reached only for kinds outside 0 to 28. It deletes every
                // row of LocalThemeInfoTable, closes the statement in finally, and returns null.
                final SqlStatement statement = ((Database) o).prepare("DELETE FROM LocalThemeInfoTable");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
        }
    }
}
