// Stand-in for the PayPal checkout SDK (see PayPalCheckout): an order's amount.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.CurrencyCode;

public class Amount {

    private final CurrencyCode currencyCode;
    private final String value;

    /** breakdown: the parts of the amount; the app gives none. */
    public Amount(CurrencyCode currencyCode, String value, Object breakdown) {
        this.currencyCode = currencyCode;
        this.value = value;
    }

    @Override
    public String toString() {
        return currencyCode + " " + value;
    }
}
