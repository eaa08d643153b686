package unnamed;

/** Stand-in: maps the ads SDK's shared app set result to the future of its signal, as CachedSignalMapper does. */
public final class SignalInfoMapper implements CollectionPredicate {
    public static final SignalInfoMapper instance = new SignalInfoMapper();

    @Override
    public Object invoke(Object value) {
        return RoomQueryHelper.immediate(CachedSignalMapper.instance.invoke(value));
    }
}
