/*
 * Supplies a default value selected by the kind byte fixed at construction. Most kinds return a
 * new object or a shared constant: serializer wrappers, zeroed int holders, a new UUID, a new
 * PathMeasure wrapper or an empty state list. Kinds 5, 6, 18, 23 and every unlisted kind instead
 * start a ContextTask with code 6 on AsyncHelper when AppContextHolder has a context, and return
 * KotlinUnit.a either way.
 */
package unnamed;

import android.content.Context;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.UUID;

/**
 * kind picks the value get() returns. Several kinds give null or throw when no value is
 * provided.
 */
public final class DefaultValueFactory implements ValueSupplier2 {
    public final byte kind;

    public DefaultValueFactory(byte b) {
        this.kind = b;
    }

    public DefaultValueFactory(Object owner, byte b) {
        this.kind = b;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        // Only case 20 reads or clears this flag.
        boolean isSupportedKind = true;
        switch (b) {
            // Cases 0 and 1 give equal results: each wraps SerializersHolder.DEFAULT in a new
            // ValueWrapper.
            case 0:
                return new ValueWrapper(SerializersHolder.DEFAULT);
            case 1:
                return new ValueWrapper(SerializersHolder.DEFAULT);
            case 2:
                return new ValueWrapper(FloatSerializer.a);
            case 3:
                return new ValueWrapper(DefaultInstanceHolder.INSTANCE);
            case 4:
                return new ComposeLayoutNode(3);
            case 5: {
                Context context = AppContextHolder.appContext;
                // With no application context set yet the task is skipped, but the result is still
                // KotlinUnit.a.
                if (context != null) {
                    AsyncHelper.execute(new ContextTask(context, (byte) 6));
                }
                return KotlinUnit.a;
            }
            case 6: {
                Context context = AppContextHolder.appContext;
                if (context != null) {
                    AsyncHelper.execute(new ContextTask(context, (byte) 6));
                }
                return KotlinUnit.a;
            }
            // Each call builds a new holder rather than reusing one.
            case 7:
                return new IntPairHolder(0, 0);
            case 8:
                return new IntRangeHolder(0, 0);
            case 9:
                // Both arrays have one element, 0, not zero length.
                return new IntArrayPairHolder(new int[]{0}, new int[]{0});
            // Kinds 10, 12, 13, 24 and 26 yield null, while 11 and 15 throw IllegalStateException
            // instead.
            case 10:
                return null;
            case 11:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 12:
                return null;
            case 13:
                return null;
            case 14:
                LocalValue localValue = LocalValues.defaultValue;
                return LayoutDefaults.DEFAULT;
            case 15:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 16:
                return EmptyState.INSTANCE;
            case 17:
                // Random per call, so two calls with kind 17 give different ids.
                return UUID.randomUUID();
            case 18: {
                Context context = AppContextHolder.appContext;
                if (context != null) {
                    AsyncHelper.execute(new ContextTask(context, (byte) 6));
                }
                return KotlinUnit.a;
            }
            case 19:
                // The new scope is passed to ScopeFactory.cancelScope with a null cause before it
                // is returned.
                ContextCoroutineScope scope = ScopeFactory.createScope(EmptyScopeContext.INSTANCE);
                ScopeFactory.cancelScope(scope, null);
                return scope;
            case 20:
                DescriptorKind descriptorKind = DescriptorKind.OBJECT;
                ElementsDescriptor[] typeParameters = new ElementsDescriptor[0];
                // Builds a serial descriptor named kotlin.Unit of OBJECT kind with no type
                // parameters; Logger2.fail followed by null covers a blank name.
                if (StringUtils.isBlank("kotlin.Unit")) {
                    Logger2.fail("Blank serial names are prohibited");
                    return null;
                }
                // The kind is fixed to OBJECT, so this CLASS test never clears isSupportedKind and
                // the descriptor branch below is the one taken.
                if (descriptorKind == DescriptorKind.CLASS) {
                    isSupportedKind = false;
                }
                if (isSupportedKind) {
                    DescriptorBuilder descriptorBuilder = new DescriptorBuilder("kotlin.Unit");
                    return new GeneratedSerialDescriptor("kotlin.Unit", descriptorKind, descriptorBuilder.elementNames.size(), ArrayUtil.toList(typeParameters), descriptorBuilder);
                }
                Logger2.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                return null;
            case 21:
                return new CompositionLocalDefault();
            case 22:
                // Each call wraps a fresh android PathMeasure.
                return new PathMeasureWrapper(new PathMeasure());
            case 23: {
                Context context = AppContextHolder.appContext;
                if (context != null) {
                    AsyncHelper.execute(new ContextTask(context, (byte) 6));
                }
                return KotlinUnit.a;
            }
            case 24:
                return null;
            case 25:
                ThemeValue themeValue = ThemeLocals.defaultValue;
                return ThemeDefaults.DEFAULT;
            case 26:
                return null;
            case 27:
                // An empty list with initial capacity 0, converted by StateLists.fromList.
                return StateLists.fromList(new ArrayList<>(0));
            case 28:
                return new ValueWrapper(StringTypeSerializer.a);
            default: {
                Context context = AppContextHolder.appContext;
                if (context != null) {
                    AsyncHelper.execute(new ContextTask(context, (byte) 6));
                }
                return KotlinUnit.a;
            }
        }
    }
}
