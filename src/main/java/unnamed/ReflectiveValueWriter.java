/*
 * Fills a ProbeRecord in a RecordBuilder from a reflectively invoked method called on an
 * empty-string receiver with no arguments. Variant 0 reads a Long once, caches it for the whole
 * process with double-checked locking, and writes it as the cached number. Any other variant
 * writes the placeholders E, 0 and D, then overwrites them with the three values of the returned
 * array. Every write to the builder happens while holding the builder's lock.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveValueWriter extends ReflectiveProbe {
    /**
     * volatile so that the unlocked first null check sees a value another thread stored under the
     * lock.
     */
    public static volatile Long cachedValue;
    public final byte variant;
    public final static Object lock;

    public ReflectiveValueWriter(String className, String methodName, RecordBuilder builder, ProbeConfig config, Trace2 trace, byte variant) {
        super(className, methodName, builder, config, trace);
        this.variant = variant;
    }

    @Override
    public void intercept(Method method, RecordBuilder builder) {
        try {
            if(this.variant == 0) {
                if(ReflectiveValueWriter.cachedValue == null) {
                    synchronized(ReflectiveValueWriter.lock) {
                        if(ReflectiveValueWriter.cachedValue == null) {
                            Long value = (Long)method.invoke("", null);
                            if(value == null) {
                                // A null result throws NullPointerException and leaves the cache
                                // empty, so a later call invokes the method again.
                                throw null;
                            }
                            ReflectiveValueWriter.cachedValue = value;
                        }
                    }
                }
                synchronized(builder) {
                    // Checked again under the builder lock; the value is only ever set once, so
                    // this always holds here.
                    if(ReflectiveValueWriter.cachedValue != null) {
                        long longValue = (long)ReflectiveValueWriter.cachedValue;
                        builder.c();
                        ((ProbeRecord)builder.F).setCachedNumber(longValue);
                    }
                }
                return;
            }
            // Placeholders are written before invoking, so if the call throws, the record keeps E,
            // 0 and D.
            synchronized(builder) {
                builder.c();
                ((ProbeRecord)builder.F).setFirstText("E");
                builder.c();
                ((ProbeRecord)builder.F).setNumberValue(0L);
                builder.c();
                ((ProbeRecord)builder.F).setSecondText("D");
            }
            Object[] results = (Object[])method.invoke("", null);
            // Forces a NullPointerException when the method returns null instead of an array.
            results.getClass();
            synchronized(builder) {
                // Expects String, Long, String in the first three elements; other shapes throw
                // ClassCastException or ArrayIndexOutOfBoundsException.
                String s = (String)results[0];
                builder.c();
                ((ProbeRecord)builder.F).setFirstText(s);
                long number = (long)(((Long)results[1]));
                builder.c();
                ((ProbeRecord)builder.F).setNumberValue(number);
                String s1 = (String)results[2];
                builder.c();
                ((ProbeRecord)builder.F).setSecondText(s1);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as InvocationTargetException from invoke propagate as they
            // are, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception declarations.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        lock = new Object();
    }
}
