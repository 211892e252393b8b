// Stand-in for the PayPal checkout SDK (see PayPalCheckout).
package com.paypal.checkout.createorder;

public enum OrderIntent {
    /**
     * Only CAPTURE here; the SDK also has AUTHORIZE.
     */
    CAPTURE
}
