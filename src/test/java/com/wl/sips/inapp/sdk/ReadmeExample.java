package com.wl.sips.inapp.sdk;

import android.app.Activity;

import com.wl.sips.inapp.sdk.pojo.AddCardResponse;
import com.wl.sips.inapp.sdk.pojo.InitializeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PaymentServer;

/**
 * The README's example: a merchant app's part, against the stand-in payment server. Not part of
 * the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void payWithAWalletCardThenWithCardData() throws Exception {
        try (PaymentServer server = new PaymentServer()) {
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The merchant's server initializes the order and hands these values to the app.
            final InitializeResponse init = new InitializeResponse(server.publicKeyValue(),
                    server.initialize(2500, "978"), server.url(""), "1.0");
            final String key = init.getPublicKeyValue();
            final String data = init.getRedirectionData();
            final String url = init.getRedirectionUrl();
            final String version = init.getRedirectionVersion();

            final PaymentManager manager = new PaymentManager();
            final AddCardResponse card = manager.addCard(activity, "4970101122334455", "my card", "202812", key, data,
                    url + "addCard", version);
            System.out.println("addCard: " + card);
            final Integer paymentMeanId = Integer.valueOf(card.getPaymentMeanId());
            System.out.println("getWalletData: " + manager.getWalletData(activity, key, data, url + "getWalletData", version));
            System.out.println("walletOrder: " + manager.walletOrder(activity, paymentMeanId, "123", key, data,
                    url + "walletOrder", version));
            System.out.println("deletePaymentMean: " + manager.deletePaymentMean(activity, paymentMeanId, key, data,
                    url + "deletePaymentMean", version));
            System.out.println("cardOrder: " + manager.cardOrder(activity, "5100000000000008", "456", "203001", null, null,
                    key, data, url + "cardOrder", version));
        }
    }
}
