// Stand-in for the PayPal checkout SDK (see PayPalCheckout): what is bought, and for how much.
package com.paypal.checkout.order;

public class PurchaseUnit {

    private final Amount amount;

    /** Only the amount is read back; the description is not kept. */
    public PurchaseUnit(String description, Amount amount) {
        this.amount = amount;
    }

    public Amount getAmount() {
        return amount;
    }
}
