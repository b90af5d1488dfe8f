// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** Why an operation failed: a code and a message meant for the user. */
public class TerminalException extends Exception {

    public enum TerminalErrorCode {
        NOT_INITIALIZED, LOCATION_SERVICES_DISABLED, CONNECTION_TOKEN_PROVIDER_ERROR, BLUETOOTH_DISABLED,
        INVALID_REQUIRED_PARAMETER, ALREADY_CONNECTED_TO_READER, NOT_CONNECTED_TO_READER, READER_BUSY,
        INVALID_CLIENT_SECRET, UNEXPECTED_OPERATION, CANCELED, CANCEL_FAILED, DECLINED_BY_STRIPE_API
    }

    private final TerminalErrorCode errorCode;
    private final String errorMessage;

    public TerminalException(TerminalErrorCode errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public TerminalErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
