package app.http;

import java.io.IOException;

/**
 * Callback receiving either the response of a {@link Call} or the I/O failure
 * that prevented one.
 */
public interface Callback {
	/**
	 * Called with the response of the call.
	 * 
	 * @param call
	 *            the original call
	 * @param response
	 *            the response of the call.
	 */
	void onResponse(Call call, Response response);

	/**
	 * Called when the call failed with an I/O error.
	 * 
	 * @param call
	 *            the original call which failed.
	 * @param ex
	 *            the exception if the call fails.
	 */
	void onFailure(Call call, IOException ex);
}
