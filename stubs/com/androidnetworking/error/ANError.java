// Stand-in for Fast Android Networking's ANError (com.androidnetworking.error.ANError): the HTTP
// status (0 when no response came back) and the error body, parsed on demand with Gson.
package com.androidnetworking.error;

import com.google.gson.Gson;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    /** The server answered with a status outside 2xx. */
    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    /** No usable response: connection failure, or a body that could not be parsed. */
    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
        this.errorBody = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    /** The error body as an object of the given class, or null when it isn't that JSON. */
    public <T> T getErrorAsObject(Class<T> objectClass) {
        try {
            return new Gson().fromJson(errorBody, objectClass);
        } catch (Exception e) {
            return null;
        }
    }
}
