// Stand-in for the PayPal checkout SDK (see PayPalCheckout): the settings the app hands it, which
// the stand-in, talking to no server, has no use for.
package com.paypal.checkout.config;

import android.app.Application;

public class CheckoutConfig {

    public CheckoutConfig(Application application, String clientId, Environment environment, String returnUrl) {
    }
}
