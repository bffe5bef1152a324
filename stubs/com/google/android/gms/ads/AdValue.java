// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads;

/**
 * Revenue of one paid impression. The stand-in reports no paid events.
 */
public final class AdValue {

    private final String currencyCode;
    private final int precisionType;
    private final long valueMicros;

    private AdValue(String currencyCode, int precisionType, long valueMicros) {
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
