package unnamed;

/** Stand-in for a renamed interface of the ads SDK: a signal source whose zza gives the signal, in time. */
public interface AsyncSignalSource {
    AdsListenableFuture zza();
}
