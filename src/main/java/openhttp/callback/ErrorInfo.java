package openhttp.callback;

/**
 * Error reported to a request callback.
 */
public class ErrorInfo {
    public String errorMsg;
    public int errorCode;
    public String errorDetail;

    /**
     * Arguments come in order code, message, detail; the fields are public and may change later.
     */
    public ErrorInfo(int code, String msg, String detail) {
        errorMsg = msg;
        errorCode = code;
        errorDetail = detail;
    }

    /**
     * Provides error info to log
     */
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", errorDetail: " + errorDetail;
    }
}
