package com.melvinix.securecore.exception;

/**
 * A failed library call, carrying the value of its ResultCode.
 */
public class SecureCoreException extends Exception {
    private final int error;

    public SecureCoreException(int error) {
        this(error, "error 0x" + Integer.toHexString(error));
    }

    public SecureCoreException(int error, String message) {
        super(message);
        this.error = error;
    }

    /**
     * The value of the ResultCode that ended the call.
     */
    public int getError() {
        return error;
    }
}
