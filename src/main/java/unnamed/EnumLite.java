package unnamed;

/** A protobuf enum value: zza gives the number that is written for it. */
public interface EnumLite {
    int zza();
}
