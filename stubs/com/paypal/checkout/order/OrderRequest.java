// Stand-in for the PayPal checkout SDK (see PayPalCheckout): the order that the app asks for.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;

import java.util.List;

public class OrderRequest {

    private final List<PurchaseUnit> purchaseUnits;

    /** Every order here is captured, so the intent is not kept. */
    public OrderRequest(OrderIntent intent, List<PurchaseUnit> purchaseUnits) {
        this.purchaseUnits = purchaseUnits;
    }

    public List<PurchaseUnit> getPurchaseUnits() {
        return purchaseUnits;
    }
}
