// Stand-in for the PayPal checkout SDK, a billing service that is not rebuilt here.
// It answers unpaid: start() creates the order and leaves it pending; nothing in the app
// approves it. Only a test's own call to approvePendingOrder() does.
package com.paypal.checkout;

import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.order.OrderRequest;

public final class PayPalCheckout {

    private static int orders;
    private static String pendingId;
    private static OrderRequest pendingOrder;
    private static OnApprove pendingApproval;

    private PayPalCheckout() {
    }

    /** The stand-in talks to no server, so the settings are not kept. */
    public static void setConfig(CheckoutConfig checkoutConfig) {
    }

    /** Runs the app's CreateOrder; the order it creates stays pending, unpaid. */
    public static void start(CreateOrder createOrder, final OnApprove onApprove) {
        createOrder.create(new CreateOrderActions(request -> {
            // Ids count up as ORDER-1, ORDER-2; in the SDK, PayPal's server issues them.
            pendingId = "ORDER-" + (++orders);
            pendingOrder = request;
            pendingApproval = onApprove;
            return pendingId;
        }));
    }

    /** The pending order's amount, as "USD 10.00", or null when no order is pending. */
    public static String pendingAmount() {
        return pendingOrder == null ? null : pendingOrder.getPurchaseUnits().get(0).getAmount().toString();
    }

    /** Test only: the buyer approves the pending order, which runs the app's OnApprove. */
    public static void approvePendingOrder() {
        Approval approval = new Approval(pendingId, pendingAmount());
        OnApprove onApprove = pendingApproval;
        pendingId = null;
        pendingOrder = null;
        pendingApproval = null;
        onApprove.onApprove(approval);
    }
}
