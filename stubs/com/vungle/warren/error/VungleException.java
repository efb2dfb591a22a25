// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android), an ad service that never fills here; not served.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int VUNGLE_NOT_INTIALIZED = 9;
    private final int code;

    public VungleException(int code) {
        // Other codes read as uninitialized.
        super(code == NO_SERVE ? "No advertisements are available" : "Vungle is not initialized");
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
