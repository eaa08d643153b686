package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** Generic type helpers of the JSON adapters. */
public final class GenericTypes {

    /**
     * The generic form of supertype as seen from context (whose raw class is rawType), with its
     * type arguments resolved: for List&lt;String&gt; and Collection, Collection&lt;String&gt;.
     */
    public static Type h(Type context, Class rawType, Class supertype) {
        Type generic = $Gson$Types.newParameterizedTypeWithOwner(null, supertype, supertype.getTypeParameters());
        return $Gson$Types.resolve(context, rawType, generic);
    }
}
