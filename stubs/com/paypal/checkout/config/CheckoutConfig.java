// Stand-in for the PayPal checkout SDK (see PayPalCheckout): the settings the app hands it.
package com.paypal.checkout.config;

import android.app.Application;

public class CheckoutConfig {

    private final Application application;
    private final String clientId;
    private final Environment environment;
    private final String returnUrl;

    public CheckoutConfig(Application application, String clientId, Environment environment, String returnUrl) {
        this.application = application;
        this.clientId = clientId;
        this.environment = environment;
        this.returnUrl = returnUrl;
    }
}
