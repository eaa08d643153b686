/*
 * Builds a new ApiResult on every zzb call through the static createApiResult, from a fresh xp4, a
 * fresh ElementKey and a byte argument; the constructor only stores source.
 */
package unnamed;

public final class ApiResultSupplier implements Provider3 {
    public final jt4 source;

    public ApiResultSupplier(jt4 source) {
        this.source = source;
    }

    public static ApiResult createApiResult() {
        return new ApiResult(new xp4((byte) 16), new ElementKey((byte) 15), (byte) 16);
    }

    @Override // unnamed.Provider3
    public final Object zzb() {
        return createApiResult();
    }
}
