/*
 * Turns a StatusException into a CodedException carrying its numeric status code, message and the
 * original as cause; apply always throws and never returns a future.
 */
package unnamed;

public final class ApiExceptionMapper implements Function2 {
    public static final ApiExceptionMapper instance = new ApiExceptionMapper();

    @Override
    public final AdsListenableFuture apply(Object obj) {
        StatusException statusException = (StatusException) obj;
        throw new CodedException(statusException.statusCodeAsProto.code, statusException.getMessage(), statusException);
    }
}
