/*
 * Message type holding four typed items, a package name and a list of allowed packages, with one
 * shared default instance registered when the class loads. Static setters write a field and set
 * its presence bit in bitField0_. dynamicMethod answers numbered requests from the base class for
 * the default instance, a new instance, a builder or the message info.
 */
package unnamed;

public final class AppListConfig extends BaseMessage {
    private static final AppListConfig DEFAULT_INSTANCE;
    /**
     * Presence bits: firstItem 1, packageName 2, secondItem 4, thirdItem 8, fourthItem 0x10.
     */
    private int bitField0_;
    private FirstItemType firstItem_;
    private SecondItemType secondItem_;
    private ThirdItemType thirdItem_;
    private FourthItemType fourthItem_;
    private String packageName_ = "";
    private ProtoList allowedPackages_ = ProtoEmpty.EMPTY;

    static {
        AppListConfig appListConfig = new AppListConfig();
        DEFAULT_INSTANCE = appListConfig;
        registerDefaultInstance(AppListConfig.class, appListConfig);
    }

    public static AppListConfigBuilder newBuilder() {
        // Each builder starts from the shared default instance.
        return (AppListConfigBuilder)DEFAULT_INSTANCE.toBuilder();
    }

    public static void addAllowedPackage(AppListConfig instance, String value) {
        // Throws a NullPointerException on a null value before the list is touched.
        value.getClass();
        ProtoList protoList = instance.allowedPackages_;
        // Copy-on-write: an immutable list is replaced by a mutable copy with twice its size as
        // capacity, e.g. 5 elements give capacity 10.
        if (!((ProtoListBase)protoList).mutable) {
            int size = protoList.size();
            protoList = protoList.mutableCopyWithCapacity(size + size);
            instance.allowedPackages_ = protoList;
        }
        protoList.add((Object)value);
    }

    public static void setPackageName(AppListConfig instance, String value) {
        instance.bitField0_ |= 2;
        instance.packageName_ = value;
    }

    public static void setFourthItem(AppListConfig instance, FourthItemType value) {
        instance.fourthItem_ = value;
        instance.bitField0_ |= 0x10;
    }

    public static void setThirdItem(AppListConfig instance, ThirdItemType value) {
        instance.thirdItem_ = value;
        instance.bitField0_ |= 8;
    }

    public static void setFirstItem(AppListConfig instance, FirstItemType value) {
        instance.firstItem_ = value;
        instance.bitField0_ |= 1;
    }

    public static void setSecondItem(AppListConfig instance, SecondItemType value) {
        instance.secondItem_ = value;
        instance.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Maps i to a result by i - 1; i = 2 and any value outside 1 and 3 to 6 reach throw null,
        // which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new AppListConfig();
            case 4:
                return new AppListConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
