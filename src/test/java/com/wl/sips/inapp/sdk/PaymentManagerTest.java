/*
 * Robolectric tests that drive each public PaymentManager call against a local PaymentServer. Each
 * test checks two things: what the server received, either as decrypted card fields through sent()
 * or as the clear request through lastRequest(), and what the typed response returns. Every test
 * starts a new server, builds an activity, reads the server's public key, and initializes an order
 * of 1250 in currency 978 whose redirectionData feeds the calls; tearDown closes the server.
 * Several tests first store a card with addCard and reuse its id. Further tests cover omitted
 * optional fields, refused null arguments, the pre-API-22 TLS path, and exchange or key failures.
 */
package com.wl.sips.inapp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.wl.sips.inapp.sdk.exception.NetworkException;
import com.wl.sips.inapp.sdk.exception.TechnicalException;
import com.wl.sips.inapp.sdk.pojo.AddCardResponse;
import com.wl.sips.inapp.sdk.pojo.CardCheckEnrollmentResponse;
import com.wl.sips.inapp.sdk.pojo.DeletePaymentMeanResponse;
import com.wl.sips.inapp.sdk.pojo.GetCardDataResponse;
import com.wl.sips.inapp.sdk.pojo.GetTransactionDataResponse;
import com.wl.sips.inapp.sdk.pojo.GetWalletDataResponse;
import com.wl.sips.inapp.sdk.pojo.OrderResponse;
import com.wl.sips.inapp.sdk.pojo.PaymentProviderResponse;
import com.wl.sips.inapp.sdk.pojo.PaymentTokenGenerateResponse;
import com.wl.sips.inapp.sdk.pojo.WalletCheckEnrollmentResponse;
import com.wl.sips.inapp.sdk.pojo.WalletPaymentMeanData;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.PaymentServer;

/**
 * Each call as an app makes it, against the stand-in payment server: what the server decrypted,
 * and what the response reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    /**
     * The card most tests use. MASKED is the server's answer for it: the first six and last four
     * digits, with the middle six replaced by #.
     */
    private static final String CARD = "4970101122334455";
    private static final String MASKED = "497010######4455";
    /**
     * An expiry in yyyyMM form; getWalletData reads it back as December 2028.
     */
    private static final String EXPIRY = "202812";
    /**
     * Passed as the version argument of each call. It is sent as redirectionVersion and comes back
     * as transactionContextVersion.
     */
    private static final String VERSION = "1.0";

    /**
     * JUnit creates a new test instance for each test method, so no manager state carries over
     * between tests.
     */
    private final PaymentManager manager = new PaymentManager();
    private PaymentServer server;
    private Activity activity;
    private String key;
    private String redirectionData;

    @Before
    public void setUp() throws Exception {
        server = new PaymentServer();
        // A real activity is needed because the calls put its package name into deviceContext.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Base64 public key that every encrypting call receives; the server decrypts with its
        // own matching private key.
        key = server.publicKeyValue();
        // Opens an order of 1250 in currency 978, which later answers read back; the returned
        // redirectionData ties each call to this order.
        redirectionData = server.initialize(1250, "978");
    }

    @After
    public void tearDown() {
        // exchangeFailuresAreReported closes the first server early and replaces it, so in that
        // test this line closes the replacement.
        server.close();
    }

    /**
     * The fields the server decrypted from the last request, as a map. Some tests compare the
     * whole map, so any extra field makes them fail.
     */
    private Map<String, Object> sent() {
        return server.lastSdkData();
    }

    /**
     * The full url of the named call on the current server.
     */
    private String url(final String call) {
        return server.url(call);
    }

    /**
     * Stores a card with the overload that takes no brand or selection status, and returns its id
     * as an int. AddCardResponse gives the id as text, while wallet entries compare it as a
     * number.
     */
    private int addCard(final String number, final String alias, final String expiry) throws Exception {
        return Integer.parseInt(manager.addCard(activity, number, alias, expiry, key, redirectionData, url("addCard"), VERSION)
                .getPaymentMeanId());
    }

    @Test
    public void cardOrderPaysTheOrderWithTheEncryptedCard() throws Exception {
        // The full overload with brand and selection status. The four card fields travel
        // encrypted, while the redirection fields and deviceContext are plain request fields.
        final OrderResponse order = manager.cardOrder(activity, CARD, "123", EXPIRY, "VISA", "APPLIED_BY_MERCHANT",
                key, redirectionData, url("cardOrder"), VERSION);

        assertEquals(CARD, sent().get("cardNumber"));
        assertEquals("123", sent().get("cardCSCValue"));
        assertEquals(EXPIRY, sent().get("cardExpiryDate"));
        assertEquals("APPLIED_BY_MERCHANT", sent().get("paymentMeanBrandSelectionStatus"));
        final Map<String, Object> request = server.lastRequest();
        assertEquals(redirectionData, request.get("redirectionData"));
        // The SDK adds its own version, independent of the VERSION argument.
        assertEquals("VR_MB_1.1", request.get("redirectionSdkVersion"));
        assertEquals(VERSION, request.get("redirectionVersion"));
        assertEquals(activity.getPackageName(), ((Map<?, ?>) request.get("deviceContext")).get("appPackageName"));

        assertEquals("00", order.getInAppResponseCode());
        assertEquals("1250", order.getAmount());
        assertEquals("978", order.getCurrencyCode());
        assertEquals(MASKED, order.getMaskedPan());
        assertEquals("APPLIED_BY_MERCHANT", order.getPaymentMeanBrandSelectionStatus());

        // The shorter overload, without brand fields, still returns the same masked card.
        final OrderResponse deprecated = manager.cardOrder(activity, CARD, "123", EXPIRY, key, redirectionData,
                url("cardOrder"), VERSION);
        assertEquals(MASKED, deprecated.getMaskedPan());
    }

    @Test
    public void addCardStoresTheCardInTheWallet() throws Exception {
        final AddCardResponse added = manager.addCard(activity, CARD, "my card", EXPIRY, "CB", "APPLIED_BY_USER", key,
                redirectionData, url("addCard"), VERSION);

        assertEquals("my card", sent().get("paymentMeanAlias"));
        assertEquals("CB", sent().get("paymentMeanBrand"));
        assertEquals("00", added.getInAppResponseCode());
        assertEquals(MASKED, added.getMaskedPan());
        assertEquals("CB", added.getPaymentMeanBrand());
        assertEquals("APPLIED_BY_USER", added.getPaymentMeanBrandSelectionStatus());
        assertNotNull(added.getWalletActionDate());

        // A second card with another brand, added through the overload that takes a brand but no
        // selection status.
        final String id = manager.addCard(activity, "5100000000000008", "other", "203001", "MASTERCARD", key,
                redirectionData, url("addCard"), VERSION).getPaymentMeanId();
        final List<WalletPaymentMeanData> wallet = manager.getWalletData(activity, key, redirectionData,
                url("getWalletData"), VERSION).getWalletPaymentMeanData();
        // The wallet lists the cards in the order they were added, which the index checks below
        // rely on.
        assertEquals(2, wallet.size());
        assertEquals(Integer.parseInt(added.getPaymentMeanId()), wallet.get(0).getPaymentMeanId());
        assertEquals(Integer.parseInt(id), wallet.get(1).getPaymentMeanId());
        assertEquals("MASTERCARD", wallet.get(1).getPaymentMeanBrand());
    }

    @Test
    public void getCardDataReadsTheCardDataOfAnIinOrACardNumber() throws Exception {
        // Only one of card number and IIN is given. The whole-map check shows that the null one is
        // left out of the encrypted data.
        final GetCardDataResponse byIin = manager.getCardData(activity, null, "510000", key, redirectionData,
                url("getCardData"), VERSION);
        assertEquals(Map.of("cardIIN", "510000"), sent());
        assertEquals("MASTERCARD", byIin.getCardDataList().get(0).getCardBrand());

        final GetCardDataResponse byNumber = manager.getCardData(activity, CARD, null, key, redirectionData,
                url("getCardData"), VERSION);
        assertEquals(Map.of("cardNumber", CARD), sent());
        // The issuer code read back is the first six digits of the card number.
        assertEquals("497010", byNumber.getCardDataList().get(0).getIssuerCode());
        assertEquals("VISA", byNumber.getCardDataList().get(0).getCardScheme());
    }

    @Test
    public void deletePaymentMeanRemovesTheWalletCard() throws Exception {
        final int id = addCard(CARD, "card", EXPIRY);

        final DeletePaymentMeanResponse deleted = manager.deletePaymentMean(activity, id, key, redirectionData,
                url("deletePaymentMean"), VERSION);

        // Here the id arrives as a number that the server's map holds as a Long, so the int id is
        // widened before the comparison.
        assertEquals((long) id, sent().get("paymentMeanId"));
        assertEquals("00", deleted.getInAppResponseCode());
        assertNotNull(deleted.getWalletActionDateTime());
        assertTrue(manager.getWalletData(activity, key, redirectionData, url("getWalletData"), VERSION)
                .getWalletPaymentMeanData().isEmpty());

        // Deleting the same id a second time returns an answer instead of throwing, and that
        // answer names paymentMeanId as the faulty field.
        final DeletePaymentMeanResponse again = manager.deletePaymentMean(activity, id, key, redirectionData,
                url("deletePaymentMean"), VERSION);
        assertEquals("paymentMeanId", again.getErrorFieldName());
    }

    @Test
    public void getWalletDataListsTheWalletCards() throws Exception {
        final int id = addCard(CARD, "card", EXPIRY);

        // This overload takes the activity last. The wallet call sends no encrypted part, only the
        // clear redirectionData.
        final GetWalletDataResponse wallet = manager.getWalletData(key, redirectionData, url("getWalletData"), VERSION, activity);

        assertNull("the wallet call is not encrypted", server.lastRequest().get("redirectionSdkData"));
        assertEquals(redirectionData, server.lastRequest().get("redirectionData"));
        assertNotNull(wallet.getWalletCreationDateTime());
        final WalletPaymentMeanData card = wallet.getWalletPaymentMeanData().get(0);
        assertEquals(id, card.getPaymentMeanId());
        assertEquals(MASKED, card.getMaskedPan());
        assertEquals("card", card.getPaymentMeanAlias());
        assertEquals("VISA", card.getPaymentMeanBrand());
        // panExpiryDate is a Date; reading it through a Calendar in the default zone checks the
        // year and month that 202812 stands for.
        final Calendar expiry = Calendar.getInstance();
        expiry.setTime(card.getPanExpiryDate());
        assertEquals(2028, expiry.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, expiry.get(Calendar.MONTH));
    }

    @Test
    public void walletOrderPaysWithTheStoredCard() throws Exception {
        final int id = addCard(CARD, "card", EXPIRY);
        final String url = url("walletOrder");

        final OrderResponse order = manager.walletOrder(activity, id, "VISA", "APPLIED_BY_USER", "321", key,
                redirectionData, url, VERSION);

        // walletOrder sends the id as text, unlike deletePaymentMean, which sends it as a number.
        assertEquals(String.valueOf(id), sent().get("paymentMeanId"));
        assertEquals("321", sent().get("cardCSCValue"));
        assertEquals("00", order.getInAppResponseCode());
        assertEquals(MASKED, order.getMaskedPan());
        // The answer carries the stored card's expiry even though this call sent none.
        assertEquals(EXPIRY, order.getCardExpiryDate());
        assertEquals("1250", order.getAmount());

        // The other overloads, with or without a CSC and with the activity first or last, all
        // reach the same stored card.
        assertEquals(MASKED, manager.walletOrder(activity, id, "321", key, redirectionData, url, VERSION).getMaskedPan());
        assertEquals(MASKED, manager.walletOrder(activity, id, key, redirectionData, url, VERSION).getMaskedPan());
        assertEquals(MASKED, manager.walletOrder(id, "321", key, redirectionData, url, VERSION, activity).getMaskedPan());
        assertEquals(MASKED, manager.walletOrder(id, key, redirectionData, url, VERSION, activity).getMaskedPan());
        // An id one past the only stored card is unknown, and the answer names paymentMeanId.
        assertEquals("paymentMeanId", manager.walletOrder(activity, id + 1, key, redirectionData, url, VERSION)
                .getErrorFieldName());
    }

    @Test
    public void paymentProviderOrderGivesTheContextThatGetTransactionDataTakesBack() throws Exception {
        // paymentProviderOrder takes the version before the url, the reverse of the other calls.
        final PaymentProviderResponse provider = manager.paymentProviderOrder(activity, key, redirectionData, VERSION,
                url("paymentProviderOrder"));

        assertEquals(redirectionData, server.lastRequest().get("redirectionData"));
        assertEquals("VR_MB_1.1", server.lastRequest().get("redirectionSdkVersion"));
        assertEquals("00", provider.getInAppResponseCode());
        assertNotNull(provider.getOuterRedirectionUrl());
        assertEquals(VERSION, provider.getTransactionContextVersion());

        // The context data, version and redirectionUrl from this answer go straight into
        // getTransactionData, which reads back the same order's amount and currency.
        final GetTransactionDataResponse transaction = manager.getTransactionData(activity,
                provider.getTransactionContextData(), provider.getTransactionContextVersion(), provider.getRedirectionUrl());
        assertEquals("1250", transaction.getAmount());
        assertEquals("978", transaction.getCurrencyCode());
    }

    @Test
    public void getTransactionDataReadsTheEnrolledCardsTransaction() throws Exception {
        final CardCheckEnrollmentResponse enrollment = manager.cardCheckEnrollment(activity, CARD, "123", EXPIRY, key,
                redirectionData, url("cardCheckEnrollment"), VERSION);

        final GetTransactionDataResponse transaction = manager.getTransactionData(activity,
                enrollment.getTransactionContextData(), enrollment.getTransactionContextVersion(), url("getTransactionData"));

        // The context is sent back in clear as transactionContextData.
        assertEquals(enrollment.getTransactionContextData(), server.lastRequest().get("transactionContextData"));
        assertEquals("00", transaction.getInAppResponseCode());
        assertEquals("1250", transaction.getAmount());
        assertEquals(MASKED, transaction.getMaskedPan());
        // An unknown context is answered with an error that names transactionContextData.
        assertEquals("transactionContextData", manager.getTransactionData(activity, "unknown", VERSION,
                url("getTransactionData")).getErrorFieldName());
    }

    @Test
    public void cardCheckEnrollmentAnswersTheAuthenticationRedirection() throws Exception {
        final CardCheckEnrollmentResponse enrollment = manager.cardCheckEnrollment(activity, CARD, "123", EXPIRY,
                "VISA", "APPLIED_BY_USER", key, redirectionData, url("cardCheckEnrollment"), VERSION);

        assertEquals(CARD, sent().get("cardNumber"));
        assertEquals("VISA", sent().get("paymentMeanBrand"));
        assertEquals("00", enrollment.getRedirectionStatusCode());
        assertNotNull(enrollment.getAuthentRedirectionUrl());
        assertNotNull(enrollment.getPaReqMessage());
        // Enrollment directs the follow-up call to cardValidateAuthenticationAndOrder on the same
        // server.
        assertEquals(url("cardValidateAuthenticationAndOrder"), enrollment.getRedirectionUrl());
        assertEquals(MASKED, enrollment.getMaskedPan());
        assertEquals(VERSION, enrollment.getTransactionContextVersion());
    }

    @Test
    public void walletCheckEnrollmentChecksTheStoredCard() throws Exception {
        // Kept as text because walletCheckEnrollment takes the id as a String.
        final String id = String.valueOf(addCard(CARD, "card", EXPIRY));

        final WalletCheckEnrollmentResponse enrollment = manager.walletCheckEnrollment(activity, id, "VISA",
                "APPLIED_BY_USER", "123", key, redirectionData, url("walletCheckEnrollment"), VERSION);

        assertEquals(id, sent().get("paymentMeanId"));
        assertEquals("123", sent().get("cardCSCValue"));
        assertEquals(MASKED, enrollment.getMaskedPan());
        assertEquals("VISA", enrollment.getPaymentMeanBrand());
        assertNotNull(enrollment.getTransactionContextData());

        // The test relies on 999 not being a stored id; the answer names paymentMeanId.
        final WalletCheckEnrollmentResponse unknown = manager.walletCheckEnrollment(activity, "999", "123", key,
                redirectionData, url("walletCheckEnrollment"), VERSION);
        assertEquals("paymentMeanId", unknown.getErrorFieldName());
    }

    @Test
    public void cardValidateAuthenticationAndOrderPaysTheAuthenticatedOrder() throws Exception {
        final CardCheckEnrollmentResponse enrollment = manager.cardCheckEnrollment(activity, CARD, "123", EXPIRY, key,
                redirectionData, url("cardCheckEnrollment"), VERSION);

        // The PaRes value goes in clear as paResMessage, and the server then reports the holder
        // authentication as SUCCESS.
        final OrderResponse order = manager.cardValidateAuthenticationAndOrder(activity, "PARES",
                enrollment.getTransactionContextData(), enrollment.getRedirectionUrl(), enrollment.getTransactionContextVersion());

        assertEquals("PARES", server.lastRequest().get("paResMessage"));
        assertEquals("00", order.getInAppResponseCode());
        assertEquals("1250", order.getAmount());
        assertEquals(MASKED, order.getMaskedPan());
        assertEquals("SUCCESS", order.getHolderAuthentStatus());
    }

    @Test
    public void paymentTokenGenerateAnswersATokenMadeFromTheCard() throws Exception {
        // Null brand and selection status are accepted. This call takes a merchantId instead of
        // redirectionData.
        final PaymentTokenGenerateResponse token = manager.paymentTokenGenerate(activity, CARD, "123", EXPIRY, null, null,
                key, url("paymentTokenGenerate"), VERSION, "merchant01");

        assertEquals("merchant01", server.lastRequest().get("merchantId"));
        assertFalse(server.lastRequest().containsKey("redirectionData"));
        assertEquals(CARD, sent().get("cardNumber"));
        assertEquals("00", token.getInAppResponseCode());
        assertEquals(32, token.getPaymentToken().length());
        // The test expects the same token from a second call with the same card and expiry, even
        // though the CSC is left out.
        assertEquals(token.getPaymentToken(), manager.paymentTokenGenerate(activity, CARD, null, EXPIRY, null, null,
                key, url("paymentTokenGenerate"), VERSION, "merchant01").getPaymentToken());
    }

    @Test
    public void orderAnswerReadsDatesNumbersAndMappedObjects() throws Exception {
        final OrderResponse order = manager.cardOrder(activity, CARD, "123", EXPIRY, null, null, key, redirectionData,
                url("cardOrder"), VERSION);

        assertEquals("1250", order.getAmount());
        // The parsed transaction date must fall less than a day before now.
        assertTrue(System.currentTimeMillis() - order.getTransactionDateTime().getTime() < 24 * 3600 * 1000L);
        assertEquals("VISA", order.getCardData().getCardBrand());
        assertEquals("VISA", order.getPaymentMeanBrand());
        // The id has six digits and its date eight. The transaction reference is TR followed by
        // the id without leading zeros, hence the parseInt.
        assertTrue(order.getS10TransactionReference().getS10TransactionId().matches("\\d{6}"));
        assertTrue(order.getS10TransactionReference().getS10TransactionIdDate().matches("\\d{8}"));
        assertEquals(order.getTransactionReference(), "TR" + Integer.parseInt(order.getS10TransactionReference().getS10TransactionId()));
    }

    @Test
    public void callsBeforeApi22SwitchTls12OnWithTheBundledCertificate() throws Exception {
        // Saves the real SDK_INT so the finally block can restore it; otherwise the static field
        // would stay changed for the tests that run afterwards.
        final int sdk = Build.VERSION.SDK_INT;
        // API 21 is below LOLLIPOP_MR1, so doPost takes the TLS 1.2 branch with the trust manager
        // built from the bundled certificate.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            assertEquals(MASKED, manager.cardOrder(activity, CARD, "123", EXPIRY, key, redirectionData, url("cardOrder"),
                    VERSION).getMaskedPan());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void optionalFieldsAreLeftOutOfTheRequest() throws Exception {
        // An empty CSC is left out rather than sent empty, so only the card number and expiry
        // reach the server.
        manager.cardOrder(activity, CARD, "", EXPIRY, key, redirectionData, url("cardOrder"), VERSION);
        assertEquals(Map.of("cardNumber", CARD, "cardExpiryDate", EXPIRY), sent());

        manager.addCard(activity, CARD, "card", EXPIRY, "VISA", key, redirectionData, url("addCard"), VERSION);
        assertEquals(Map.of("cardNumber", CARD, "paymentMeanAlias", "card", "cardExpiryDate", EXPIRY,
                "paymentMeanBrand", "VISA"), sent());

        // The empty card number, the empty CSC and the null merchantId are all left out, so the
        // expiry is the only field sent.
        manager.paymentTokenGenerate(activity, "", "", EXPIRY, null, null, key, url("paymentTokenGenerate"), VERSION, null);
        assertEquals(Map.of("cardExpiryDate", EXPIRY), sent());
        assertFalse(server.lastRequest().containsKey("merchantId"));

        final CardCheckEnrollmentResponse enrollment = manager.cardCheckEnrollment(activity, CARD, "123", EXPIRY, key,
                redirectionData, url("cardCheckEnrollment"), VERSION);
        // A null PaRes leaves paResMessage out of the request, and the server then answers
        // FAILURE.
        final OrderResponse order = manager.cardValidateAuthenticationAndOrder(activity, null,
                enrollment.getTransactionContextData(), enrollment.getRedirectionUrl(), enrollment.getTransactionContextVersion());
        assertFalse(server.lastRequest().containsKey("paResMessage"));
        assertEquals("FAILURE", order.getHolderAuthentStatus());
    }

    @Test
    public void aNullRequiredParameterIsRefusedBeforeAnyRequest() {
        final String url = url("cardOrder");
        // Each call gets one required argument as null and must throw TechnicalException. The
        // final check that the server saw no request shows each refusal comes before any exchange.
        assertThrows(TechnicalException.class, () -> manager.cardOrder(activity, CARD, "123", null, key, redirectionData, url, VERSION));
        assertThrows(TechnicalException.class, () -> manager.addCard(activity, CARD, null, EXPIRY, key, redirectionData, url, VERSION));
        // For getCardData, the refused case is a null card number together with a null IIN.
        assertThrows(TechnicalException.class, () -> manager.getCardData(activity, null, null, key, redirectionData, url, VERSION));
        assertThrows(TechnicalException.class, () -> manager.deletePaymentMean(activity, null, key, redirectionData, url, VERSION));
        assertThrows(TechnicalException.class, () -> manager.getWalletData(activity, key, null, url, VERSION));
        assertThrows(TechnicalException.class, () -> manager.walletOrder(activity, null, key, redirectionData, url, VERSION));
        // Here the missing argument is the activity.
        assertThrows(TechnicalException.class, () -> manager.paymentProviderOrder(null, key, redirectionData, VERSION, url));
        assertThrows(TechnicalException.class, () -> manager.getTransactionData(activity, null, VERSION, url));
        assertThrows(TechnicalException.class, () -> manager.walletCheckEnrollment(activity, null, "123", key, redirectionData, url, VERSION));
        // Here the missing argument is the transaction context version.
        assertThrows(TechnicalException.class, () -> manager.cardValidateAuthenticationAndOrder(activity, "PARES", "TC1", url, null));
        assertThrows(TechnicalException.class, () -> manager.paymentTokenGenerate(activity, null, null, null, null, null, key, url, VERSION, null));
        assertNull(server.lastRequest());
    }

    @Test
    public void exchangeFailuresAreReported() throws Exception {
        // The url is built while the server is still open. After close, the call must fail at the
        // exchange, which the manager reports as NetworkException.
        final String closedUrl = url("cardOrder");
        server.close();
        assertThrows(NetworkException.class, () -> manager.cardOrder(activity, CARD, "123", EXPIRY, key, redirectionData,
                closedUrl, VERSION));

        server = new PaymentServer();
        // An unreadable key and a key cut to 40 characters both end in TechnicalException, and the
        // new server records no request from either call.
        assertThrows(TechnicalException.class, () -> manager.cardOrder(activity, CARD, "123", EXPIRY, "not-a-key!",
                redirectionData, server.url("cardOrder"), VERSION));
        assertThrows(TechnicalException.class, () -> manager.addCard(activity, CARD, "card", EXPIRY,
                key.substring(0, 40), redirectionData, server.url("addCard"), VERSION));
        assertNull(server.lastRequest());

        // A call name the server does not know ends in TechnicalException, not NetworkException.
        assertThrows(TechnicalException.class, () -> manager.getWalletData(activity, key, redirectionData,
                server.url("unknownCall"), VERSION));
    }
}
