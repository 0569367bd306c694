package openhttp;

import java.io.IOException;
import java.util.Map;

/**
 * The HTTP client that {@link HttpService} sends through. Entries with a null value are left out
 * of a request; a null map counts as empty.
 */
public interface HttpSettings {

    /**
     * GET url with queryString (already encoded, may be empty) appended.
     */
    HttpResponse get(String url, String queryString) throws IOException;

    /**
     * POST params as a URL-encoded form.
     */
    HttpResponse post(String url, Map<String, String> params) throws IOException;

    /**
     * POST params and files as multipart form data; each file part is named and titled by its key.
     */
    HttpResponse postWithFiles(String url, Map<String, String> params, Map<String, byte[]> files) throws IOException;

    /**
     * Milliseconds allowed to connect, and to wait on the socket while reading or writing.
     */
    void setTimeouts(long connectionTimeout, long socketTimeout);
}
