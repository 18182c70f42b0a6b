package com.amap.api.services.core;

/** Stand-in for the search SDK's transport failure, whose message is one of the served AMapException's ERROR_* texts. */
public class AMapCoreException extends Exception {
    public AMapCoreException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
