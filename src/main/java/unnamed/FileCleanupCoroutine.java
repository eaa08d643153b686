/*
 * Coroutine body that scans a directory and deletes each file whose recorded version is missing,
 * unreadable or different from keepVersion. invoke makes a fresh copy through create, with the
 * scope as receiver, and runs invokeSuspend on it once. The holder supplies the directory as
 * primary and a JSON codec as secondary.
 */
package unnamed;

import java.io.File;

/** Coroutine that deletes stored files whose recorded version differs from keepVersion. */
public final class FileCleanupCoroutine extends FlowState implements BinaryFunction {
    public final TaggedHolder holder;
    public final int keepVersion;
    public Object receiver;

    public FileCleanupCoroutine(TaggedHolder holder, int keepVersion, Continuation continuation) {
        // Arity 2, matching the scope and continuation arguments.
        super(2, continuation);
        this.holder = holder;
        this.keepVersion = keepVersion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FileCleanupCoroutine coroutine = (FileCleanupCoroutine) create((Continuation) continuation, (CoroutineScope) scope);
        // The body never suspends, so invoke can return Unit straight after running it.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        FileCleanupCoroutine coroutine = new FileCleanupCoroutine(holder, keepVersion, continuation);
        coroutine.receiver = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) receiver;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        TaggedHolder holder = this.holder;
        // listFiles returns null when the directory is missing or cannot be read; in that case
        // nothing is deleted.
        File[] files = ((File) holder.primary).listFiles(new StoredFileFilter((byte) 1));
        if (files != null) {
            for (File file : files) {
                Object result;
                try {
                    String text = DialogHelper.readText(file);
                    int version = ((VersionRecord) ((JsonCodec) holder.secondary)
                            .decode(VersionRecord.Companion.serializer(), text)).version;
                    result = Integer.valueOf(version);
                } catch (Throwable t) {
                    result = new ResultFailure(t);
                }
                // A failed read becomes a null version, so unreadable or malformed files fall
                // through to deletion.
                if (result instanceof ResultFailure) result = null;
                Integer version = (Integer) result;
                // Example: with keepVersion 3, a file recording version 3 is kept, while version 2
                // or a corrupt file is deleted.
                if (version != null && version.intValue() == keepVersion) continue;
                // The boolean result of delete is ignored, so a file that cannot be deleted is
                // skipped silently.
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
