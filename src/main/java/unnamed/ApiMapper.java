/*
 * A single MapFunction whose behavior is picked by the kind byte given at construction, with one
 * shared instance per kind exposed as constants. Kind 0 looks up and caches an app id for a
 * Context, and kind 1 returns an empty string. Kind 2 converts a ConfigRequest into a
 * ConfigMessage. Every other kind treats the input as a CodedException and either rethrows it or
 * turns it into an EventBatch. The input must be of the type the chosen kind casts to, or apply
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ApiMapper implements MapFunction {

    public static final ApiMapper APP_ID = new ApiMapper((byte)0);
    public static final ApiMapper EMPTY = new ApiMapper((byte)1);
    public static final ApiMapper FLAGS = new ApiMapper((byte)2);
    public static final ApiMapper TIMESTAMP = new ApiMapper((byte)3);

    /**
     * Selects the branch taken in apply: values 0, 1 and 2 have their own cases, and any other
     * value, such as 3 for TIMESTAMP, falls to the default.
     */
    public final byte kind;

    public ApiMapper(byte param) {
        this.kind = param;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                Context context = (Context)input;
                String value = AppIdCache.appId;
                // Double-checked lazy lookup: the cached value is read without locking and is
                // re-read and computed under the class lock only while it is still null, so
                // threads racing on the first call do not each compute it once a non-null value is
                // stored.
                if (value == null) {
                    synchronized (AppIdCache.class) {
                        value = AppIdCache.appId;
                        if (value == null) {
                            value = PackageUtil.getAppId(context, "com.google.android.gms.measurement");
                            AppIdCache.appId = value;
                        }
                    }
                }
                return value;
            }

            case 1: {
                Context context = (Context)input;
                Settings settings = Settings.INSTANCE;
                return "";
            }

            case 2: {
                ConfigRequest request = (ConfigRequest)input;
                MessageBuilder builder = ConfigMessage.newBuilder();
                // A null request yields an empty message rather than null.
                if (request == null) {
                    return (ConfigMessage)builder.build();
                }
                for (ConfigItemProto protoItem : (Iterable<ConfigItemProto>) request.getItemsList()) {
                    MessageBuilder itemBuilder = ConfigItem.newBuilder();
                    String key = protoItem.getKey();
                    // Every write to a builder's instance is preceded by copyOnWrite on that
                    // builder; new setters should keep that pairing.
                    itemBuilder.copyOnWrite();
                    ((ConfigItem)itemBuilder.instance).setKey(key);
                    int typeCase = protoItem.getTypeCase();
                    // typeCase is shifted down by one, so 1 maps to a long, 2 to a boolean, 3 to a
                    // double, 4 to a string and 5 to bytes. For example, typeCase 3 gives v1 = 2
                    // and copies the double value. A typeCase of 0 ends apply with an exception.
                    int v1 = typeCase - 1;
                    if (typeCase == 0) {
                        throw null;
                    }
                    switch (v1) {
                        case 0: {
                            long value = protoItem.getLongValue();
                            itemBuilder.copyOnWrite();
                            ((ConfigItem)itemBuilder.instance).setLongValue(value);
                            break;
                        }
                        case 1: {
                            boolean value = protoItem.getBoolValue();
                            itemBuilder.copyOnWrite();
                            ((ConfigItem)itemBuilder.instance).setBoolValue(value);
                            break;
                        }
                        case 2: {
                            double value = protoItem.getDoubleValue();
                            itemBuilder.copyOnWrite();
                            ((ConfigItem)itemBuilder.instance).setDoubleValue(value);
                            break;
                        }
                        case 3: {
                            String value = protoItem.getStringValue();
                            itemBuilder.copyOnWrite();
                            ((ConfigItem)itemBuilder.instance).setStringValue(value);
                            break;
                        }
                        case 4: {
                            ByteData value = protoItem.getBytesValue();
                            itemBuilder.copyOnWrite();
                            ((ConfigItem)itemBuilder.instance).setBytesValue(value);
                            break;
                        }
                        default: {
                            // An unknown type aborts the whole conversion: apply returns null
                            // instead of a partial message, even if earlier items were already
                            // converted.
                            Logger2.warn("No known flag type");
                            return null;
                        }
                    }
                    ConfigItem item = (ConfigItem)itemBuilder.build();
                    builder.copyOnWrite();
                    ((ConfigMessage)builder.instance).addItems(item);
                }
                String name = request.getName();
                builder.copyOnWrite();
                ((ConfigMessage)builder.instance).setName(name);
                String id = request.getId();
                builder.copyOnWrite();
                ((ConfigMessage)builder.instance).setId(id);
                long timestamp = request.getTimestamp();
                builder.copyOnWrite();
                ((ConfigMessage)builder.instance).setTimestamp(timestamp);
                // The extra field is copied only when present, so an absent extra stays unset in
                // the result.
                if (request.hasExtra()) {
                    ByteData extra = request.getExtra();
                    builder.copyOnWrite();
                    ((ConfigMessage)builder.instance).setExtra(extra);
                }
                return (ConfigMessage)builder.build();
            }

            default: {
                CodedException codedException = (CodedException)input;
                // Only error code 29514 is turned into a result; any other code rethrows the same
                // exception to the caller.
                if (codedException.errorCode != 29514) {
                    throw codedException;
                } else {
                    // The result is a batch holding one preference stamped with the current
                    // wall-clock time in milliseconds.
                    MessageBuilder eventBatchBuilder = EventBatch.newBuilder();
                    ContinuationBase2 preferenceBuilder = PreferenceProto.newBuilder();
                    long now = System.currentTimeMillis();
                    preferenceBuilder.copyOnWrite();
                    ((PreferenceProto)preferenceBuilder.instance).setTimestamp(now);
                    eventBatchBuilder.copyOnWrite();
                    ((EventBatch)eventBatchBuilder.instance).addPreference((PreferenceProto)preferenceBuilder.build());
                    return (EventBatch)eventBatchBuilder.build();
                }
            }
        }
    }
}
