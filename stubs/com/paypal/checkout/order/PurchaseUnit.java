// Stand-in for the PayPal checkout SDK (see PayPalCheckout): what is bought, and for how much.
package com.paypal.checkout.order;

public class PurchaseUnit {

    private final String description;
    private final Amount amount;

    public PurchaseUnit(String description, Amount amount) {
        this.description = description;
        this.amount = amount;
    }

    public Amount getAmount() {
        return amount;
    }
}
