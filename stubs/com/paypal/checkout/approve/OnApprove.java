// Stand-in for the PayPal checkout SDK (see PayPalCheckout): the app's part run once the buyer approves.
package com.paypal.checkout.approve;

public interface OnApprove {
    void onApprove(Approval approval);
}
