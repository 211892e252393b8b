// Stand-in for the PayPal checkout SDK (see PayPalCheckout): an approved order, ready to capture.
package com.paypal.checkout.approve;

public class Approval {

    public interface OnCaptured {
        void onCaptured(String result);
    }

    public class OrderActions {
        /** Captures the payment and hands the listener a result naming the order and its amount. */
        public void capture(OnCaptured onCaptured) {
            // Nothing is charged here; the SDK captures on PayPal's server.
            onCaptured.onCaptured("Order " + orderId + " captured: " + amount);
        }
    }

    private final String orderId;
    private final String amount;

    public Approval(String orderId, String amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    public OrderActions getOrderActions() {
        return new OrderActions();
    }
}
