/*
 * Function reference of arity 2 that locks the MutexLock passed first, using the continuation
 * passed second. INSTANCE is the shared copy and carries the target's owner class, name and JVM
 * signature.
 */
package unnamed;

public final class LockWithoutOwnerFunction extends FunctionReferenceBase implements BinaryFunction {
    public static final LockWithoutOwnerFunction INSTANCE = new LockWithoutOwnerFunction(2, MutexExtensions.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Object result = ((MutexLock) obj).lock((Continuation) obj2);
        // The suspension marker is passed through so the caller suspends as well; any other result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
