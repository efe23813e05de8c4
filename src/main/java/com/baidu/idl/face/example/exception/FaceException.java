package com.baidu.idl.face.example.exception;

/**
 * An error of the face cloud: its error code and message.
 */
public class FaceException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public FaceException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
