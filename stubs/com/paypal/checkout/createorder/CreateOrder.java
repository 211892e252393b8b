// Stand-in for the PayPal checkout SDK (see PayPalCheckout): the app's part that creates the order.
package com.paypal.checkout.createorder;

public interface CreateOrder {
    void create(CreateOrderActions createOrderActions);
}
