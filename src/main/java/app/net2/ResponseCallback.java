/*
 * Receives either the raw response body or the failure of a request.
 */
package app.net2;

public interface ResponseCallback {
    void onResponse(String response);

    void onFailure(Throwable t);
}
