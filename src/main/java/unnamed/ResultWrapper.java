/*
 * Immutable holder pairing a Session2 and a Callback2 with a CallbackSource and an Integer code;
 * the BaseResult getters return the stored values, getResult returning the Session2 as a FlagBase.
 */
package unnamed;

public final class ResultWrapper extends BaseResult {
	public final Session2 result;
	public final Callback2 session;

	public ResultWrapper(Session2 resultval, Callback2 sessionCallback, CallbackSource callbackSource, Integer code) {
		result = resultval;
		session = sessionCallback;
		this.callbackSource = callbackSource;
		this.code = code;
	}

	@Override
	public final FlagBase getResult() {
		return result;
	}

	@Override
	public final Integer getCode() {
		return code;
	}

	@Override
	public final CallbackSource getCallbackSource() {
		return callbackSource;
	}


	public final CallbackSource callbackSource;
	public final Integer code;
}
