package openhttp;

/**
 * The error code is read apart from the HTTP status.
 */
public interface HttpResponse {

    /**
     * 返回结果
     */
    String getBody();

    /**
     * 状态码
     */
    int getStatusCode();

    /**
     * json Code
     */
    int getErrorCode();

    /**
     * 结果长度
     */
    int getDataLength();

}
