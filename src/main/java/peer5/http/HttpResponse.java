/*
 * Describes a received HTTP response: its status code, content length, headers, MIME type, body
 * stream and the request it came from, plus a success check and close() to release it.
 */
package peer5.http;

import java.io.InputStream;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface HttpResponse {

    //region Properties
    abstract long getContentLength();

    @NotNull
    Map<String, String> getHeaders2();

    @NotNull
    String getMimeType();

    abstract int getStatusCode();

    @NotNull
    HttpRequests.RequestInfo getSource();

    @NotNull
    abstract InputStream getBody2();
    //endregion

    //region HelperFunctions
    abstract boolean isSuccessful();
    //endregion

    //region Methods
    void close();
    //endregion
}
