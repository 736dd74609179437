// Stand-in for the Facebook Audience Network SDK class AdError, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** Why a load failed. The stand-ins only ever report NO_FILL_ERROR_CODE. */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    /**
     * These are public fields here, whereas the SDK exposes them through getErrorCode() and
     * getErrorMessage().
     */
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
