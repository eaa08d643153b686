/*
 * Builds type adapters for collection and map types. For a type token, it resolves the element
 * type or the key and value types from the generic supertype, gets an adapter for each from the
 * codec, and wraps each one in a RuntimeTypeOrMapAdapter. It then combines them with the object
 * taken from the ConstructorConstructor. The kind byte picks collection handling (0) or map
 * handling (any other value). A token whose raw class does not fit the chosen kind yields null.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

/**
 * Builds adapters for collection types (kind 0) or map types (any other kind).
 */
public final class CollectionMapAdapterFactory implements ShadedTypeAdapterFactory {
    public final byte kind;
    public final ConstructorConstructor gson;

    public CollectionMapAdapterFactory(ConstructorConstructor classNames, byte b) {
        this.kind = b;
        this.gson = classNames;
    }

    @Override
    public final TypeAdapter2 a(GsonCodec gson, JsonTypeToken typeToken) {
        byte kind = this.kind;
        ConstructorConstructor gson2 = this.gson;
        // Default element type for a raw collection such as a plain ArrayList, where no type
        // argument can be read.
        Type type = Object.class;
        TypeAdapter2 typeAdapter = null;
        switch (kind) {
            case 0:
                Type type2 = typeToken.b;
                Class cls = typeToken.a;
                if (Collection.class.isAssignableFrom(cls)) {
                    // Resolves the Collection supertype of the declared type, so a subclass of
                    // List<String> still gives String as the element type.
                    Type collectionType = GenericTypes.h(type2, cls, Collection.class);
                    if (collectionType instanceof ParameterizedType) {
                        type = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                    }
                    RuntimeTypeOrMapAdapter elementAdapter = new RuntimeTypeOrMapAdapter(gson, gson.c(new JsonTypeToken<>(type)), type, (byte) 2);
                    typeAdapter = new CollectionTypeAdapter(elementAdapter, gson2.x(typeToken, false), (byte) 0);
                }
                return typeAdapter;
            default:
                Type type3 = typeToken.b;
                Class cls2 = typeToken.a;
                if (Map.class.isAssignableFrom(cls2)) {
                    Type[] typeArr;
                    // Properties is read as String to String even though it is declared as a Map
                    // of Object to Object.
                    if (Properties.class.isAssignableFrom(cls2)) {
                        typeArr = new Type[]{String.class, String.class};
                    } else {
                        Type mapType = GenericTypes.h(type3, cls2, Map.class);
                        if (mapType instanceof ParameterizedType) {
                            typeArr = ((ParameterizedType) mapType).getActualTypeArguments();
                        } else {
                            // Raw maps fall back to Object for both keys and values.
                            typeArr = new Type[]{Object.class, Object.class};
                        }
                    }
                    Type type4 = typeArr[0];
                    Type type5 = typeArr[1];
                    // Boolean keys use a dedicated adapter instead of a looked-up one.
                    RuntimeTypeOrMapAdapter keyAdapter = new RuntimeTypeOrMapAdapter(gson, type4 == Boolean.TYPE || type4 == Boolean.class ? BooleanAsStringAdapter.c : gson.c(new JsonTypeToken<>(type4)), type4, (byte) 2);
                    RuntimeTypeOrMapAdapter valueAdapter = new RuntimeTypeOrMapAdapter(gson, gson.c(new JsonTypeToken<>(type5)), type5, (byte) 2);
                    // The four-argument constructor receives this factory together with both
                    // wrapped adapters.
                    typeAdapter = new RuntimeTypeOrMapAdapter(this, keyAdapter, valueAdapter, gson2.x(typeToken, false));
                }
                return typeAdapter;
        }
    }
}
