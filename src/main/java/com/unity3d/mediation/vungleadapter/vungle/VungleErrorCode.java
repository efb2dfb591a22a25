package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.error.VungleException;

/**
 * Static helpers that turn a VungleException code into the mediation load or show error enum, and
 * build a log message; the private constructor blocks instances.
 */
public class VungleErrorCode {

    private VungleErrorCode() {
    }

    public static AdapterLoadError parseLoadError(VungleException exception) {
        switch (exception.getExceptionCode()) {
            // Although default is listed first, a switch still picks a matching case, so only
            // unlisted codes reach this.
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
            case VungleException.NO_SERVE:
                return AdapterLoadError.NO_FILL;
            case 8:
                return AdapterLoadError.TOO_MANY_REQUESTS;
        }
    }

    public static AdapterShowError parseShowError(VungleException exception) {
        switch (exception.getExceptionCode()) {
            default:
                return AdapterShowError.AD_NETWORK_ERROR;
            case VungleException.NO_SERVE:
            // These codes share the AD_NOT_LOADED result with NO_SERVE; every other code maps to
            // AD_NETWORK_ERROR.
            case 11:
            case 19:
            case 23:
            case 24:
                return AdapterShowError.AD_NOT_LOADED;
        }
    }

    public static String getErrorMessage(VungleException exception) {
        // For code 1 and message "x" this yields "Vungle error with code (1) and message (x)".
        return "Vungle error with code ("
                + exception.getExceptionCode() + ") and message ("
                + exception.getLocalizedMessage() + ")";
    }

}
