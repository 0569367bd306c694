package openhttp.callback;

/**
 * Callback managed by sdk.
 */
public interface RequestCallback {
    /**
     * The request is success
     *
     * @param response request response from server
     */
    public void onSuccess(Object response);

    /**
     * The request is failed.
     *
     * @param uiError {@link ErrorInfo}
     */
    public void onError(ErrorInfo uiError);

    /**
     * The request is canceled by User
     */
    public void onCancel();
}
