package peer5.http

/**
 * Holds the request type named by HttpResponse.java (the Java form of StreamResponse).
 */
object HttpRequests {
    /**
     * The Java-facing name of a parsed proxy request: it is a ConnectionHandler.RequestInfo, with
     * the same fields.
     */
    class RequestInfo : ConnectionHandler.RequestInfo()
}
