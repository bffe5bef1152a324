// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
