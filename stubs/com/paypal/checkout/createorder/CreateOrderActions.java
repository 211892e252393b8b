// Stand-in for the PayPal checkout SDK (see PayPalCheckout): creates the order that the app asks for.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.OrderRequest;

import java.util.function.Function;

public class CreateOrderActions {

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }

    private final Function<OrderRequest, String> orderBook;

    /** orderBook keeps the order and gives back its id. */
    public CreateOrderActions(Function<OrderRequest, String> orderBook) {
        this.orderBook = orderBook;
    }

    public void create(OrderRequest orderRequest, OnOrderCreated onOrderCreated) {
        // The id comes from orderBook, not from PayPal's server as in the SDK.
        onOrderCreated.onCreated(orderBook.apply(orderRequest));
    }
}
