package com.wl.sips.inapp.sdk.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules by which the responses read an answer, and the parcelling of a wallet card.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsesTest {

    @Test
    public void missingAnswerFieldsReadAsNull() throws Exception {
        final OrderResponse order = new OrderResponse("{\"inAppResponseCode\":\"00\"}");
        assertEquals("00", order.getInAppResponseCode());
        assertNull(order.getAmount());
        assertNull(order.getTransactionDateTime());
        assertNull(order.getCardData());
        assertNull(order.getS10TransactionReference());
        assertNull(order.getAuthentExemptionReasonList());
        assertNull(new AddCardResponse("{}").getPaymentMeanId());
        assertNull(new GetCardDataResponse("{}").getCardDataList());
        assertTrue(new GetWalletDataResponse("{}").getWalletPaymentMeanData().isEmpty());
    }

    @Test
    public void answerValuesAreConverted() throws Exception {
        final OrderResponse order = new OrderResponse("{\"captureDay\":3,\"transactionDateTime\":\"2014-10-01T15:37:25.523Z\","
                + "\"guaranteeLimitDateTime\":\"2014-10-03T17:37:25+05:00\",\"authentExemptionReasonList\":[\"LOW_VALUE\",\"TRA\"]}");
        assertEquals("3", order.getCaptureDay());
        // The zone suffix holds on a device in another zone.
        final TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            assertEquals(1412177845000L, order.getTransactionDateTime().getTime());
            assertEquals(1412339845000L, order.getGuaranteeLimitDateTime().getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
        assertNull(new AddCardResponse("{\"walletActionDateTime\":\"not a date\"}").getWalletActionDate());
        assertEquals(Arrays.asList("LOW_VALUE", "TRA"), order.getAuthentExemptionReasonList());

        final GetTransactionDataResponse transaction = new GetTransactionDataResponse(
                "{\"originAmount\":990,\"amount\":1,\"captureLimitDate\":\"20141005\"}");
        assertEquals("990", transaction.getAmount());
        assertEquals("20141005", transaction.getCaptureDay());
    }

    @Test
    public void walletEntriesWithoutExpiryDateAreDropped() throws Exception {
        final List<WalletPaymentMeanData> wallet = new GetWalletDataResponse("{\"walletPaymentMeanData\":["
                + "{\"paymentMeanId\":1,\"maskedPan\":\"4###1\"},"
                + "{\"paymentMeanId\":2,\"cardExpiryDate\":\"202801\",\"paymentMeanCoBadgingBrandList\":[\"CB\",\"VISA\"]}]}")
                .getWalletPaymentMeanData();
        assertEquals(1, wallet.size());
        assertEquals(2, wallet.get(0).getPaymentMeanId());
        assertEquals(Arrays.asList("CB", "VISA"), wallet.get(0).getPaymentMeanCoBadgingBrandList());
    }

    @Test
    public void walletCardSurvivesAParcel() {
        final WalletPaymentMeanData card = new WalletPaymentMeanData(new Date(1830297600000L), "alias", "VISA", 7,
                "497010######4455", Arrays.asList("CB", "VISA"));
        final WalletPaymentMeanData copy = throughParcel(card);
        assertEquals(card.toString(), copy.toString());

        final WalletPaymentMeanData empty = throughParcel(new WalletPaymentMeanData());
        assertNull(empty.getPanExpiryDate());
        assertNull(empty.getPaymentMeanCoBadgingBrandList());
    }

    private static WalletPaymentMeanData throughParcel(final WalletPaymentMeanData card) {
        final Parcel parcel = Parcel.obtain();
        try {
            card.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return WalletPaymentMeanData.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
