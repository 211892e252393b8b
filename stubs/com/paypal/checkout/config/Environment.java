// Stand-in for the PayPal checkout SDK (see PayPalCheckout).
package com.paypal.checkout.config;

public enum Environment {
    /**
     * Only SANDBOX here; the SDK also has LIVE.
     */
    SANDBOX
}
