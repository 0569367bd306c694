package openhttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response as read by the requesters: the body text, the HTTP status, the body length in bytes,
 * and the "ret" code of a JSON body (-1 when the body is not a JSON object or has no "ret").
 */
final class SimpleHttpResponse implements HttpResponse {

    private final String body;
    private final int statusCode;
    private final int errorCode;
    private final int dataLength;

    SimpleHttpResponse(String body, int statusCode, int dataLength) {
        this.body = body;
        this.statusCode = statusCode;
        this.dataLength = dataLength;
        this.errorCode = readErrorCode(body);
    }

    private static int readErrorCode(String body) {
        try {
            return new JSONObject(body).optInt("ret", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getDataLength() {
        return dataLength;
    }
}
