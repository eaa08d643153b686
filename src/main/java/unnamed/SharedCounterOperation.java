/*
 * Runs one shared counter operation as a coroutine step against the native counter behind the
 * store. Mode 0 reads the current value, and any other mode increments it and returns the new
 * value, boxed as an Integer. invoke asks create for a fresh instance bound to the continuation
 * with the same store, then starts it at once with Unit. create turns any non-zero mode into 1.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterOperation extends FlowState implements BinaryFunction {
    // 0 reads the shared counter, any other value increments it
    public final byte mode;
    public final FileHolder store;

    public SharedCounterOperation(FileHolder dataStoreImpl, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Both branches are the same; the mode only matters in create and invokeSuspend.
                return ((SharedCounterOperation) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((SharedCounterOperation) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.mode;
        FileHolder dataStoreImpl = this.store;
        switch (b) {
            case 0:
                return new SharedCounterOperation(dataStoreImpl, continuation, (byte) 0);
            default:
                return new SharedCounterOperation(dataStoreImpl, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        NativeSharedCounter sharedCounterLibrary = SharedCounter.nativeCounter;
        FileHolder dataStoreImpl = this.store;
        Preconditions.throwOnFailure(obj);
        switch (b) {
            case 0:
                // Fetches the counter from the store's counter holder on each call and passes its
                // handle to the native function.
                return new Integer(sharedCounterLibrary.nativeGetCounterValue(((SharedCounter) dataStoreImpl.counter.getValue()).handle));
            default:
                return new Integer(sharedCounterLibrary.nativeIncrementAndGetCounterValue(((SharedCounter) dataStoreImpl.counter.getValue()).handle));
        }
    }
}
