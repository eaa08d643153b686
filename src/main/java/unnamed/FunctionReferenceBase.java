package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a function kept as a value: its arity, the class that declares it, its name and
 * JVM signature. Kotlin's function reference does the work (name, equality, printing).
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    protected FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
