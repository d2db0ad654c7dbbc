package com.wl.sips.inapp.sdk;

import android.app.Activity;
import android.util.Log;

import com.wl.sips.inapp.sdk.encryption.Encryptor;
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
import com.wl.sips.inapp.sdk.utils.RestCallManager;
import com.wl.sips.inapp.sdk.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payments manager of the SDK through which all the services will be exposed.
 *
 */
public class PaymentManager {
    /**
     * SDK version sent along with the requests.
     */
    private static final String REDIRECTION_SDK_VERSION = "VR_MB_1.1";

    /**
     * cardOrder method is used to create a payment order with the card data.
     * <p>
     * This call needs as input parameter the cardExpiryDate.
     *
     * @param activity                 Used to retrieve the phone data sent as device context.
     * @param cardNumber               the card primary account number
     * @param cardCSCValue             the card Card Security Code
     * @param cardExpiryDate           the card expiry date
     * @param publicKeyValue           the public key used to encrypt your data
     * @param redirectionData          The redirection Data
     * @param redirectionUrl           The complete redirectionUrl to use for the call
     * @param redirectionVersion       The version to use for the call
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    @Deprecated
    public OrderResponse cardOrder(final Activity activity, final String cardNumber, final String cardCSCValue,
                                   final String cardExpiryDate, final String publicKeyValue, final String redirectionData, final String redirectionUrl,
                                   final String redirectionVersion) throws TechnicalException, NetworkException {
        // Passes null for paymentMeanBrand and paymentMeanBrandSelectionStatus, so neither key is
        // added to the encrypted payload built for this call.
        return cardOrder(activity, cardNumber, cardCSCValue, cardExpiryDate, null, null, publicKeyValue, redirectionData, redirectionUrl,
                redirectionVersion);
    }


    /**
     * cardOrder method is used to create a payment order with the card data.
     * <p>
     * This call needs as input parameter the cardExpiryDate.
     *
     * @param activity                          Used to retrieve the phone data sent as device context.
     * @param cardNumber                        the card primary account number
     * @param cardCSCValue                      the card Card Security Code
     * @param cardExpiryDate                    the card expiry date
     * @param paymentMeanBrand                  the card brand
     * @param paymentMeanBrandSelectionStatus   the card brand selection status
     * @param publicKeyValue                    the public key used to encrypt your data
     * @param redirectionData                   The redirection Data
     * @param redirectionUrl                    The complete redirectionUrl to use for the call
     * @param redirectionVersion                The version to use for the call
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public OrderResponse cardOrder(final Activity activity, final String cardNumber, final String cardCSCValue, final String cardExpiryDate,
                                   final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus, final String publicKeyValue, final String redirectionData,
                                   final String redirectionUrl, final String redirectionVersion)
            throws TechnicalException, NetworkException {

        // Parameter checks run inside getCardOrderPostObject, before any network call. It throws
        // TechnicalException if activity, cardExpiryDate, publicKeyValue or redirectionVersion is
        // null. redirectionUrl is not among the checked parameters and goes to doPost as given.
        JSONObject post = getCardOrderPostObject(activity, cardNumber, cardCSCValue, cardExpiryDate, paymentMeanBrand,
                paymentMeanBrandSelectionStatus, publicKeyValue, redirectionData, redirectionVersion);
        try {

            // The post already holds the encrypted card fields, the device context and the version
            // fields. Only this object travels over the wire.
            final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

            // ResponseBody.string() reads the whole body and closes it, so the body can be read
            // only once. A null body makes requireNonNull throw NullPointerException, which
            // neither catch clause below maps.
            final String responseString = Objects.requireNonNull(httpResponse.body()).string();

            // A JSONException raised in this block is reported as TechnicalException by the catch
            // below.
            return new OrderResponse(responseString);
        } catch (final ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so it must be caught before
            // the multi-catch. Otherwise it would not compile, and moving it after would turn
            // protocol failures into TechnicalException instead of NetworkException.
            throw new NetworkException(e.getMessage());
        } catch (IOException | JSONException e) {
            // Read failures and JSON parse failures share the TechnicalException path. Only the
            // message text is carried over, not the cause.
            throw new TechnicalException(e.getMessage());
        }
    }


    /**
     * addCard method is used to subscribe for a card in the SIPS API.
     * This call needs as input parameters, the actual cardNumber and the cardExpiryDate.
     *
     * @param activity                        Used to retrieve the phone data sent as device context.
     * @param cardNumber                      the card primary account number
     * @param paymentMeanAlias                Alias to identify the card
     * @param cardExpiryDate                  the card expiry date
     * @param paymentMeanBrand                the card brand
     * @param paymentMeanBrandSelectionStatus the brand selection status of the card
     * @param publicKeyValue                  the public key used to encrypt your data
     * @param redirectionData                 The redirection Data
     * @param redirectionUrl                  The complete redirectionUrl to use for the call
     * @param redirectionVersion              The version to use for the call with the SIPS API
     * @return AddCardResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public AddCardResponse addCard(final Activity activity, final String cardNumber, final String paymentMeanAlias, final String cardExpiryDate,
                                   final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus, final String publicKeyValue, final String redirectionData,
                                   final String redirectionUrl, final String redirectionVersion)
            throws NetworkException, TechnicalException {

        // All parameters except paymentMeanBrand and paymentMeanBrandSelectionStatus are required.
        // A single null throws TechnicalException before any JSON is built or any request is sent.
        if (activity != null && cardNumber != null && paymentMeanAlias != null && cardExpiryDate != null
                && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null) {

            // This object is serialised to a string and encrypted, so its keys never appear in
            // clear text in the request.
            final JSONObject redirectionSdkDataJSON = new JSONObject();

            try {
                // Unlike the card order path, empty strings are not filtered here. An empty
                // cardExpiryDate or cardNumber is sent as an empty value.
                redirectionSdkDataJSON.put("cardExpiryDate", cardExpiryDate);
                redirectionSdkDataJSON.put("cardNumber", cardNumber);
                redirectionSdkDataJSON.put("paymentMeanAlias", paymentMeanAlias);
                // Optional fields are added only when non-null, so the server sees the key missing
                // rather than a null value.
                if (paymentMeanBrand != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrand", paymentMeanBrand);
                }
                if (paymentMeanBrandSelectionStatus != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrandSelectionStatus", paymentMeanBrandSelectionStatus);
                }
            } catch (final JSONException e) {
                // JSONObject.put throws JSONException only for a null key or a non-finite number.
                // Neither can occur with these string keys and values, so this branch is not
                // expected in practice.
                throw new TechnicalException(e.getMessage());
            }


            // The redirectionSdkData field carries the encrypted JSON text of the fields above.
            // redirectionData and redirectionVersion are sent alongside it in clear.
            JSONObject post = getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData, publicKeyValue, redirectionVersion);

            Log.d("inApp SDK", "request : " + post);
            try {
                // Same exception mapping as every other call: protocol errors become
                // NetworkException, and read or parse errors become TechnicalException.
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new AddCardResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            // Reached when any required parameter is null. The message does not say which
            // parameter it was.
            throw new TechnicalException("A parameter is null in addCard signature");
        }


    }


    /**
     * addCard method is used to subscribe for a card in the SIPS API.
     * <p>
     * This call needs as input parameters, the actual cardNumber and the cardExpiryDate.
     *
     * @param activity                           Used to retrieve the phone data sent as device context.
     * @param cardNumber                         the card primary account number
     * @param paymentMeanAlias                   Alias to identify the card
     * @param cardExpiryDate                     the card expiry date
     * @param paymentMeanBrand                   the card brand
     * @param publicKeyValue                     the public key used to encrypt your data
     * @param redirectionData                    The redirection Data
     * @param redirectionUrl                     The complete redirectionUrl to use for the call
     * @param redirectionVersion                 The version to use for the call with the SIPS API
     * @return AddCardResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public AddCardResponse addCard(final Activity activity, final String cardNumber, final String paymentMeanAlias, final String cardExpiryDate,
                                   final String paymentMeanBrand, final String publicKeyValue, final String redirectionData,
                                   final String redirectionUrl, final String redirectionVersion)
            throws NetworkException, TechnicalException {

        // Passes null for paymentMeanBrandSelectionStatus, so that key is omitted from the
        // payload.
        return addCard(activity, cardNumber, paymentMeanAlias, cardExpiryDate, paymentMeanBrand,
                null, publicKeyValue, redirectionData, redirectionUrl, redirectionVersion);

    }


    /**
     * addCard method is used to subscribe for a card in the SIPS API.
     * <p>
     * This call needs as input parameters, the actual cardNumber and the cardExpiryDate.
     *
     * @param activity                           Used to retrieve the phone data sent as device context.
     * @param cardNumber                         the card primary account number
     * @param paymentMeanAlias                   Alias to identify the card
     * @param cardExpiryDate                     the card expiry date
     * @param publicKeyValue                     the public key used to encrypt your data
     * @param redirectionData                    The redirection Data
     * @param redirectionUrl                     The complete redirectionUrl to use for the call
     * @param redirectionVersion                 The version to use for the call with the SIPS API
     * @return AddCardResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public AddCardResponse addCard(final Activity activity, final String cardNumber, final String paymentMeanAlias, final String cardExpiryDate,
                                   final String publicKeyValue, final String redirectionData, final String redirectionUrl,
                                   final String redirectionVersion)
            throws NetworkException, TechnicalException {

        // Chains through the nine-argument overload with paymentMeanBrand null, which then passes
        // a null selection status. As a result, neither brand key is sent.
        return addCard(activity, cardNumber, paymentMeanAlias, cardExpiryDate, null, publicKeyValue,
                redirectionData, redirectionUrl,  redirectionVersion);

    }


    /**
     * getCardData method is used to get data of a card that has been previously subscribed by SIPS.
     * <p>
     * At least one of cardNumber or cardIIN need to be provided.
     *
     * @param activity                     Used to retrieve the phone data sent as device context.
     * @param cardNumber                   the card primary account number
     * @param publicKeyValue               the public key used to encrypt your data
     * @param cardIIN                      the card Issuer Identification Number
     * @param redirectionData              The redirection Data
     * @param redirectionUrl               The complete redirectionUrl to use for the call
     * @param redirectionVersion           The version to use for the call with the SIPS API
     * @return GetCardDataResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public GetCardDataResponse getCardData(final Activity activity, final String cardNumber, final String cardIIN, final String publicKeyValue, final String redirectionData,
                                           final String redirectionUrl, final String redirectionVersion)
            throws NetworkException, TechnicalException {

        // At least one of cardNumber or cardIIN must be non-null. Both may be given, and then both
        // are sent.
        if (activity != null && (cardNumber != null || cardIIN != null) && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null) {

            final JSONObject redirectionSdkDataJSON = new JSONObject();

            try {
                // Each identifier is added only when present. With only cardIIN given, the payload
                // holds just the cardIIN key.
                if (cardIIN != null) {
                    redirectionSdkDataJSON.put("cardIIN", cardIIN);
                }

                if (cardNumber != null) {
                    redirectionSdkDataJSON.put("cardNumber", cardNumber);
                }
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }

            // The payload is encrypted even when it holds a single field.
            JSONObject post = getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData, publicKeyValue, redirectionVersion);

            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                // The raw response text is logged at debug level before it is parsed.
                Log.d("inApp SDK", "response : " + responseString);
                return new GetCardDataResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            throw new TechnicalException("A parameter is null in getCardData signature");
        }


    }


    /**
     * deletePaymentMean method is used to delete a subscribed card.
     * This call needs as input parameter, the paymentMeanId related to the card deletion.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return DeletePaymentMeanResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public DeletePaymentMeanResponse deletePaymentMean(final Activity activity, final Integer paymentMeanId, final String publicKeyValue, final String redirectionData,
                                                       final String redirectionUrl, final String redirectionVersion)
            throws NetworkException, TechnicalException {

        // paymentMeanId is an Integer here and must be non-null along with every other parameter.
        if (activity != null && paymentMeanId != null && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null) {

            final JSONObject redirectionSdkDataJSON = new JSONObject();

            try {
                // Stored as a JSON number. For example, 42 serialises as "paymentMeanId":42,
                // whereas walletOrder sends the same id as the string "42".
                redirectionSdkDataJSON.put("paymentMeanId", paymentMeanId);
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }

            // The encrypted payload holds only the paymentMeanId.
            JSONObject post = getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData, publicKeyValue, redirectionVersion);

            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new DeletePaymentMeanResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            throw new TechnicalException("A parameter is null in deletePaymentMean signature");
        }


    }


    /**
     * getWalletData method is used to get the wallet related to the merchant.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param publicKeyValue       the public Key, required but not sent in this call
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call
     * @return the GetWalletDataResponse containing the response of the call
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    @Deprecated
    public GetWalletDataResponse getWalletData(final String publicKeyValue, final String redirectionData, final String redirectionUrl,
                                               final String redirectionVersion, final Activity activity) throws TechnicalException, NetworkException {
        // Deprecated overload with activity as the last parameter. It only reorders the arguments
        // for the activity-first version.
        return getWalletData(activity, publicKeyValue, redirectionData, redirectionUrl, redirectionVersion);
    }


    /**
     * getWalletData method is used to get the wallet related to the merchant.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param publicKeyValue       the public Key, required but not sent in this call
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call
     * @return the GetWalletDataResponse containing the response of the call
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public GetWalletDataResponse getWalletData(final Activity activity, final String publicKeyValue, final String redirectionData, final String redirectionUrl,
                                               final String redirectionVersion) throws TechnicalException, NetworkException {

        // publicKeyValue must be non-null even though this request is not encrypted and the key is
        // never used below.
        if (activity != null && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null) {
            // This request is built directly without getEncryptedPostObject. It therefore has no
            // redirectionSdkData, redirectionSdkKey or redirectionSdkVersion fields.
            JSONObject post = new JSONObject();
            try {
                // Utils.retrievePhoneData reads device details through the activity, which is why
                // activity is required.
                post.put("deviceContext", Utils.retrievePhoneData(activity));
                post.put("redirectionData", redirectionData);
                post.put("redirectionVersion", redirectionVersion);
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new GetWalletDataResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            throw new TechnicalException("A parameter is null in getWalletData signature");
        }

    }


    /**
     * walletOrder method is used to create a payment order using a paymentMeanId previously created with the addCard API call.
     * <p>
     * This call needs as input parameter the paymentMeanId.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    @Deprecated
    public OrderResponse walletOrder(final Integer paymentMeanId, final String publicKeyValue, final String redirectionData, final String redirectionUrl,
                                     final String redirectionVersion, final Activity activity)
            throws TechnicalException, NetworkException {

        // Deprecated overload with activity last. It passes a null CSC, so no cardCSCValue key is
        // sent.
        return walletOrder(activity, paymentMeanId, null, publicKeyValue, redirectionData, redirectionUrl, redirectionVersion);
    }


    /**
     * walletOrder method is used to create a payment order using a paymentMeanId previously created with the addCard API call.
     * <p>
     * This call needs as input parameter the paymentMeanId.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param cscValue             CSC value
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    @Deprecated
    public OrderResponse walletOrder(final Integer paymentMeanId, final String cscValue, final String publicKeyValue, final String redirectionData,
                                     final String redirectionUrl, final String redirectionVersion, final Activity activity)
            throws TechnicalException, NetworkException {
        // Deprecated overload with activity last. It only reorders the arguments for the
        // activity-first version.
        return walletOrder(activity, paymentMeanId, cscValue, publicKeyValue, redirectionData, redirectionUrl, redirectionVersion);
    }

    /**
     * walletOrder method is used to create a payment order using a paymentMeanId previously created with the addCard API call.
     * <p>
     * This call needs as input parameter the paymentMeanId.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public OrderResponse walletOrder(final Activity activity, final Integer paymentMeanId, final String publicKeyValue, final String redirectionData,
                                     final String redirectionUrl, final String redirectionVersion)
            throws TechnicalException, NetworkException {

        // Passes a null CSC, so the order is created from paymentMeanId alone.
        return walletOrder(activity, paymentMeanId, null, publicKeyValue, redirectionData, redirectionUrl, redirectionVersion);
    }

    /**
     * walletOrder method is used to create a payment order using a paymentMeanId previously created with the addCard API call.
     * <p>
     * This call needs as input parameter the paymentMeanId.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param cscValue             CSC value
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public OrderResponse walletOrder(final Activity activity, final Integer paymentMeanId, final String cscValue, final String publicKeyValue,
                                     final String redirectionData, final String redirectionUrl, final String redirectionVersion)
            throws TechnicalException, NetworkException {


        // Passes null for paymentMeanBrand and paymentMeanBrandSelectionStatus, so neither key is
        // sent.
        return walletOrder(activity, paymentMeanId, null, null, cscValue, publicKeyValue,redirectionData, redirectionUrl, redirectionVersion);
    }

    /**
     * walletOrder method is used to create a payment order using a paymentMeanId previously created with the addCard API call.
     * <p>
     * This call needs as input parameter the paymentMeanId.
     *
     * @param activity                          Used to retrieve the phone data sent as device context.
     * @param paymentMeanId                     paymentMeanId
     * @param paymentMeanBrand                  the card brand
     * @param paymentMeanBrandSelectionStatus   the selection status
     * @param cscValue                          CSC value
     * @param publicKeyValue                    the public key used to encrypt your data
     * @param redirectionData                   The redirection Data
     * @param redirectionUrl                    The complete redirectionUrl to use for the call
     * @param redirectionVersion                The version to use for the call with the SIPS API
     * @return OrderResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public OrderResponse walletOrder(final Activity activity, final Integer paymentMeanId, final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus,
                                     final String cscValue, final String publicKeyValue, final String redirectionData, final String redirectionUrl, final String redirectionVersion)
            throws TechnicalException, NetworkException {

        // paymentMeanId is required. cscValue, paymentMeanBrand and
        // paymentMeanBrandSelectionStatus are optional and are sent only when non-null.
        if (activity != null && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null && paymentMeanId != null) {
            final JSONObject redirectionSdkDataJSON = new JSONObject();

            try {
                // A null CSC omits the key. An empty string is still sent as an empty value,
                // because only null is tested here.
                if (cscValue != null) {
                    redirectionSdkDataJSON.put("cardCSCValue", cscValue);
                }
                if (paymentMeanBrand != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrand", paymentMeanBrand);
                }
                if (paymentMeanBrandSelectionStatus != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrandSelectionStatus", paymentMeanBrandSelectionStatus);
                }
                // Converted to a string, so 42 is sent as "paymentMeanId":"42". deletePaymentMean
                // sends the same id as a JSON number.
                redirectionSdkDataJSON.put("paymentMeanId", paymentMeanId.toString());
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }

            // The optional fields and the id are encrypted together into redirectionSdkData.
            JSONObject post = getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData,
                    publicKeyValue, redirectionVersion);

            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post,activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new OrderResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            // Reached when any required parameter, including paymentMeanId, is null.
            throw new TechnicalException("A parameter is null in walletOrder signature");
        }
    }


    /**
     * paymentProviderOrder method is used to call the Payment Provider use case.
     *
     * @param activity               Used to retrieve the phone data sent as device context.
     * @param publicKeyValue         the public Key, required but not sent in this call
     * @param redirectionData        The redirection Data
     * @param redirectionVersion     The version to use for the call with the SIPS API
     * @param redirectionUrl         The complete redirectionUrl to use for the call
     * @return the PaymentProviderResponse containing the response of the call
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public PaymentProviderResponse paymentProviderOrder(final Activity activity, final String publicKeyValue,
                                                        final String redirectionData, final String redirectionVersion, final String redirectionUrl) throws TechnicalException, NetworkException {

        // publicKeyValue must be non-null even though nothing in this request is encrypted.
        if (activity != null && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null) {
            // Built directly like getWalletData, but this request also carries
            // redirectionSdkVersion.
            JSONObject post = new JSONObject();
            try {
                post.put("deviceContext", Utils.retrievePhoneData(activity));
                post.put("redirectionData", redirectionData);
                // The same SDK version constant used by encrypted requests, sent here in clear.
                post.put("redirectionSdkVersion", REDIRECTION_SDK_VERSION);
                post.put("redirectionVersion", redirectionVersion);
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                // A JSONException raised in this block is reported as TechnicalException.
                return new PaymentProviderResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            throw new TechnicalException("A parameter is null in paymentProviderOrder signature");
        }

    }


    /**
     * getTransactionData method is used to get the data related to a transaction context.
     *
     * @param activity                      Used to retrieve the phone data sent as device context.
     * @param transactionContextData        transactionContextData as it is retrieved in the 3DS flow
     * @param transactionContextVersion     transactionContextVersion as it is retrieved in the 3DS flow
     * @param redirectionUrl                The complete redirectionUrl to use for the call
     * @return GetTransactionDataResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public GetTransactionDataResponse getTransactionData(final Activity activity, final String transactionContextData, final String transactionContextVersion, final String redirectionUrl)
            throws TechnicalException, NetworkException {
        // No publicKeyValue, redirectionData or redirectionVersion is used. The transaction
        // context pair replaces them, and the request is sent unencrypted.
        if (activity != null && transactionContextData != null && transactionContextVersion != null && redirectionUrl != null) {
            JSONObject post = new JSONObject();
            try {
                // Keys are written as given. The transactionContextData and
                // transactionContextVersion values are passed through without inspection.
                post.put("deviceContext", Utils.retrievePhoneData(activity));
                post.put("transactionContextData", transactionContextData);
                post.put("transactionContextVersion", transactionContextVersion);
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();


                return new GetTransactionDataResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }

        } else {
            throw new TechnicalException("A parameter is null in getTransactionData signature");
        }

    }


    /**
     * cardCheckEnrollment method is used to check if the card is enroll for 3DS authentication.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param cardNumber           the card primary account number
     * @param cardCSCValue         the card Security Code
     * @param cardExpiryDate       the card expiry date
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @return CardCheckEnrollmentResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    @Deprecated
    public CardCheckEnrollmentResponse cardCheckEnrollment(final Activity activity, final String cardNumber, final String cardCSCValue,
                                                           final String cardExpiryDate, final String publicKeyValue,
                                                           final String redirectionData, final String redirectionUrl, final String redirectionVersion) throws TechnicalException, NetworkException {
        // Passes null for paymentMeanBrand and paymentMeanBrandSelectionStatus, so neither key is
        // sent.
        return cardCheckEnrollment(activity, cardNumber, cardCSCValue, cardExpiryDate, null, null, publicKeyValue,
                redirectionData, redirectionUrl, redirectionVersion);
    }


    /**
     * cardCheckEnrollment method is used to check if the card is enroll for 3DS authentication.
     *
     * @param activity                          Used to retrieve the phone data sent as device context.
     * @param cardNumber                        the card primary account number
     * @param cardCSCValue                      the card Security Code
     * @param cardExpiryDate                    the card expiry date
     * @param paymentMeanBrand                  paymentMeanBrand
     * @param paymentMeanBrandSelectionStatus   the selection status
     * @param publicKeyValue                    the public key used to encrypt your data
     * @param redirectionData                   The redirection Data
     * @param redirectionUrl                    The complete redirectionUrl to use for the call
     * @param redirectionVersion                The version to use for the call with the SIPS API
     * @return CardCheckEnrollmentResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public CardCheckEnrollmentResponse cardCheckEnrollment(final Activity activity, final String cardNumber, final String cardCSCValue,
                                                           final String cardExpiryDate, final String paymentMeanBrand,
                                                           final String paymentMeanBrandSelectionStatus, final String publicKeyValue, final String redirectionData,
                                                           final String redirectionUrl, final String redirectionVersion) throws TechnicalException, NetworkException {

        // Shares getCardOrderPostObject with cardOrder, so both calls send the same payload shape
        // and apply the same required-parameter rules. Only the URL and the response type differ.
        JSONObject post = getCardOrderPostObject(activity, cardNumber, cardCSCValue, cardExpiryDate, paymentMeanBrand,
                paymentMeanBrandSelectionStatus, publicKeyValue, redirectionData, redirectionVersion);
        try {
            // redirectionUrl is not validated before this call.
            final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

            final String responseString = Objects.requireNonNull(httpResponse.body()).string();

            return new CardCheckEnrollmentResponse(responseString);
        } catch (final ClientProtocolException e) {
            throw new NetworkException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new TechnicalException(e.getMessage());
        }

    }

    /**
     * walletCheckEnrollment method is used to check if the card is enroll for 3DS authentication.
     *
     * @param activity                          Used to retrieve the phone data sent as device context.
     * @param paymentMeanId                     paymentMeanId
     * @param paymentMeanBrand                  paymentMeanBrand
     * @param paymentMeanBrandSelectionStatus   the selection status
     * @param cscValue                          the card Security Code
     * @param publicKeyValue                    the public key used to encrypt your data
     * @param redirectionData                   The redirection Data
     * @param redirectionUrl                    The complete redirectionUrl to use for the call
     * @param redirectionVersion                The version to use for the call with the SIPS API
     * @return WalletCheckEnrollmentResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public WalletCheckEnrollmentResponse walletCheckEnrollment(final Activity activity, final String paymentMeanId, final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus,
                                                               final String cscValue, final String publicKeyValue,
                                                               final String redirectionData, final String redirectionUrl, final String redirectionVersion) throws TechnicalException, NetworkException {
        // Here paymentMeanId is a String and is sent as given, unlike the Integer id in
        // walletOrder and deletePaymentMean.
        if (activity != null && publicKeyValue != null && redirectionData != null && redirectionUrl != null
                && redirectionVersion != null && paymentMeanId != null) {
            final JSONObject redirectionSdkDataJSON = new JSONObject();

            try {
                // Only null is tested, so an empty CSC is still sent as an empty value.
                if (cscValue != null) {
                    redirectionSdkDataJSON.put("cardCSCValue", cscValue);
                }
                redirectionSdkDataJSON.put("paymentMeanId", paymentMeanId);
                if (paymentMeanBrand != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrand", paymentMeanBrand);
                }
                if (paymentMeanBrandSelectionStatus != null) {
                    redirectionSdkDataJSON.put("paymentMeanBrandSelectionStatus", paymentMeanBrandSelectionStatus);
                }
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }

            // The optional fields and the id are encrypted together into redirectionSdkData.
            final JSONObject post = getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData,
                    publicKeyValue, redirectionVersion);

            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new WalletCheckEnrollmentResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            // Reached when any required parameter, including paymentMeanId, is null.
            throw new TechnicalException("A parameter is null in walletCheckEnrollment signature");
        }
    }

    /**
     * walletCheckEnrollment method is used to check if the card is enroll for 3DS authentication.
     *
     * @param activity             Used to retrieve the phone data sent as device context.
     * @param paymentMeanId        paymentMeanId
     * @param cscValue             the card Security Code
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionData      The redirection Data
     * @param redirectionUrl       The complete redirectionUrl to use for the call
     * @param redirectionVersion   The version to use for the call with the SIPS API
     * @return WalletCheckEnrollmentResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public WalletCheckEnrollmentResponse walletCheckEnrollment(final Activity activity, final String paymentMeanId,
                                                               final String cscValue, final String publicKeyValue,
                                                               final String redirectionData, final String redirectionUrl, final String redirectionVersion) throws TechnicalException, NetworkException {
        // Passes null for paymentMeanBrand and paymentMeanBrandSelectionStatus, so neither key is
        // sent.
        return walletCheckEnrollment(activity, paymentMeanId, null,null, cscValue, publicKeyValue,
                redirectionData, redirectionUrl, redirectionVersion);
    }


    /**
     * cardValidateAuthenticationAndOrder method is used to perform cardOrder when the card is enrolled for 3DS authentication.
     *
     * @param activity                  Used to retrieve the phone data sent as device context.
     * @param paResMessage              the PaRes message of the authentication
     * @param transactionContextData    transactionContextData as it is retrieved from getTransactionData call
     * @param redirectionUrl            the complete redirection URL of the API call
     * @param transactionContextVersion transactionContextVersion as it is retrieved from getTransactionData call
     * @return OrderResponse
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */
    public OrderResponse cardValidateAuthenticationAndOrder(final Activity activity, final String paResMessage,
                                                            final String transactionContextData, final String redirectionUrl, final String transactionContextVersion)
            throws TechnicalException, NetworkException {

        // paResMessage is not part of this check and may be null.
        if (activity != null && transactionContextData != null && transactionContextVersion != null && redirectionUrl != null) {

            // This request is built directly without encryption. It carries the transaction
            // context pair instead of redirectionData and redirectionVersion.
            JSONObject post = new JSONObject();

            try {
                post.put("deviceContext", Utils.retrievePhoneData(activity));
                // With org.json, putting a null value removes the key. A null paResMessage
                // therefore means the key is absent, not sent as null.
                post.put("paResMessage", paResMessage);
                post.put("transactionContextData", transactionContextData);
                post.put("transactionContextVersion", transactionContextVersion);
            } catch (final JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
            try {
                final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

                final String responseString = Objects.requireNonNull(httpResponse.body()).string();

                return new OrderResponse(responseString);
            } catch (final ClientProtocolException e) {
                throw new NetworkException(e.getMessage());
            } catch (IOException | JSONException e) {
                throw new TechnicalException(e.getMessage());
            }
        } else {
            throw new TechnicalException("A parameter is null in cardValidateAuthenticationAndOrder signature");
        }

    }


    /**
     * paymentTokenGenerate method is used to create paymentToken using the cardNumber, the cardCSCValue and the cardExpiryDate.
     *
     * @param activity                        Used to retrieve the phone data sent as device context.
     * @param cardNumber                      the card primary account number
     * @param cardCSCValue                    the card Security Code
     * @param cardExpiryDate                  the card expiry date
     * @param paymentMeanBrand                the card brand
     * @param paymentMeanBrandSelectionStatus the card brand selection status
     * @param publicKeyValue                  the public key used to encrypt your data
     * @param redirectionUrl                  The complete redirectionUrl to use for the call
     * @param redirectionVersion              The version to use for the call
     * @param merchantId                      The merchantId in which we will create the paymentToken
     * @return PaymentTokenGenerateResponse Object containing the response datas
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     * @throws NetworkException   This Exception is raised when an error has occurred in the network communication
     */

    public PaymentTokenGenerateResponse paymentTokenGenerate(final Activity activity, final String cardNumber,
                                                             final String cardCSCValue, final String cardExpiryDate, final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus, final String publicKeyValue, final String redirectionUrl,
                                                             final String redirectionVersion, final String merchantId)
            throws TechnicalException, NetworkException {

        // The payload rules are checked in getPaymentTokenPostObject. That method sends no
        // redirectionData and adds merchantId when it is non-null.
        final JSONObject post = getPaymentTokenPostObject(activity, cardNumber, cardCSCValue, cardExpiryDate, paymentMeanBrand,
                paymentMeanBrandSelectionStatus, publicKeyValue, redirectionVersion, merchantId);

        try {
            // redirectionUrl is not validated before this call.
            final Response httpResponse = RestCallManager.doPost(redirectionUrl, post, activity);

            final String responseString = Objects.requireNonNull(httpResponse.body()).string();

            return new PaymentTokenGenerateResponse(responseString);
        } catch (final ClientProtocolException e) {
            throw new NetworkException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new TechnicalException(e.getMessage());
        }
    }

    /**
     * getCardOrderPostObject method is used to obtain a cardOrder postObject
     *
     * @param activity                        Used to retrieve the phone data sent as device context.
     * @param cardNumber                      the Card primary account number
     * @param cardCSCValue                    the Card security code
     * @param cardExpiryDate                  the Card expiry date
     * @param paymentMeanBrand                the card brand
     * @param paymentMeanBrandSelectionStatus the card selection status
     * @param publicKeyValue                  the public key used to encrypt your data
     * @param redirectionData                 The redirection Data
     * @param redirectionVersion              The version to use for the call
     * @return cardOrder postObject
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     */
    private JSONObject getCardOrderPostObject(final Activity activity, final String cardNumber,
                                              final String cardCSCValue, final String cardExpiryDate, final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus, final String publicKeyValue,
                                              final String redirectionData, final String redirectionVersion) throws TechnicalException {
        // cardExpiryDate is required here, while cardNumber and cardCSCValue may be null.
        // redirectionData is not checked, and when null the redirectionData key is left out of the
        // post.
        if (activity == null || cardExpiryDate == null || publicKeyValue == null || redirectionVersion == null) {
            throw new TechnicalException("A parameter is null in cardOrder signature");
        }
        final JSONObject redirectionSdkDataJSON = new JSONObject();

        try {
            // Null and empty CSC values are both omitted. For example, "" and null produce the
            // same payload.
            if (null != cardCSCValue && !"".equals(cardCSCValue)) {
                redirectionSdkDataJSON.put("cardCSCValue", cardCSCValue);
            }
            // Null was already rejected above, so only the empty string is tested. An empty expiry
            // date leaves the key out.
            if (!"".equals(cardExpiryDate)) {
                redirectionSdkDataJSON.put("cardExpiryDate", cardExpiryDate);
            }
            // Null and empty card numbers are both omitted, so a call with only the expiry date
            // encrypts a payload holding just that key.
            if (null != cardNumber && !"".equals(cardNumber)) {
                redirectionSdkDataJSON.put("cardNumber", cardNumber);
            }
            // Brand fields are tested only for null. An empty brand is still sent.
            if (null != paymentMeanBrand ) {
                redirectionSdkDataJSON.put("paymentMeanBrand", paymentMeanBrand);
            }
            if (null != paymentMeanBrandSelectionStatus ) {
                redirectionSdkDataJSON.put("paymentMeanBrandSelectionStatus", paymentMeanBrandSelectionStatus);
            }
        } catch (final JSONException e) {
            throw new TechnicalException(e.getMessage());
        }
        // Encrypts the field set and wraps it with the device context and the version fields.
        return getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), redirectionData, publicKeyValue,
                redirectionVersion);
    }

    /**
     * getPaymentTokenPostObject method is used to obtain a paymentToken postObject
     *
     * @param activity                        Used to retrieve the phone data sent as device context.
     * @param cardNumber                      the Card primary account number
     * @param cardCSCValue                    the Card security code
     * @param cardExpiryDate                  the Card expiry date
     * @param paymentMeanBrand                the card brand
     * @param paymentMeanBrandSelectionStatus the card brand selection status
     * @param publicKeyValue                  the public key used to encrypt your data
     * @param redirectionVersion              The version to use for the call
     * @param merchantId                      The merchantId in which we will get the PaymentToken
     * @return paymentToken postObject
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     */
    private JSONObject getPaymentTokenPostObject(final Activity activity, final String cardNumber,
                                                 final String cardCSCValue, final String cardExpiryDate, final String paymentMeanBrand, final String paymentMeanBrandSelectionStatus, final String publicKeyValue,
                                                 final String redirectionVersion, final String merchantId) throws TechnicalException {
        // At least one of cardExpiryDate, cardNumber or cardCSCValue must be non-null. Empty
        // strings pass this check but are dropped below. For example, three empty strings produce
        // an empty JSON object, which is still encrypted and sent.
        if (activity == null || publicKeyValue == null || redirectionVersion == null || (cardExpiryDate == null && cardNumber == null && cardCSCValue == null)) {
            throw new TechnicalException("A parameter is null in PaymentToken signature");

        }
        final JSONObject redirectionSdkDataJSON = new JSONObject();

        try {
            // Unlike getCardOrderPostObject, every card field here is optional. Each is tested for
            // both null and empty.
            if (null != cardCSCValue && !"".equals(cardCSCValue)) {
                redirectionSdkDataJSON.put("cardCSCValue", cardCSCValue);
            }
            // cardExpiryDate may be null in this path, so both null and empty are tested before it
            // is added.
            if (null != cardExpiryDate && !"".equals(cardExpiryDate)) {
                redirectionSdkDataJSON.put("cardExpiryDate", cardExpiryDate);
            }
            if (null != cardNumber && !"".equals(cardNumber)) {
                redirectionSdkDataJSON.put("cardNumber", cardNumber);
            }
            // Brand fields are tested only for null, so an empty brand is still sent.
            if (null != paymentMeanBrand ) {
                redirectionSdkDataJSON.put("paymentMeanBrand", paymentMeanBrand);
            }
            if (null != paymentMeanBrandSelectionStatus ) {
                redirectionSdkDataJSON.put("paymentMeanBrandSelectionStatus", paymentMeanBrandSelectionStatus);
            }
        } catch (final JSONException e) {
            throw new TechnicalException(e.getMessage());
        }
        // Passes null redirectionData, so the token request carries no redirectionData key.
        // merchantId is forwarded and is added only when non-null.
        return getEncryptedPostObject(activity, redirectionSdkDataJSON.toString(), null, publicKeyValue,
                redirectionVersion, merchantId);
    }

    /**
     * getEncryptedPostObject method is used to obtain an encrypted postObject
     *
     * @param activity             a pointer to the activity
     * @param redirectionSdkData   the redirectionsSdkData that needs to be encrypted
     * @param redirectionData      The redirection Data
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionVersion   The version to use for the call
     * @return encrypted Object
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     */
    private JSONObject getEncryptedPostObject(final Activity activity, final String redirectionSdkData,
                                              final String redirectionData, final String publicKeyValue, final String redirectionVersion) throws TechnicalException {
        // Delegates with a null merchantId, so no merchantId key is added for these calls.
        return getEncryptedPostObject(activity, redirectionSdkData, redirectionData, publicKeyValue, redirectionVersion, null);
    }

    /**
     * getEncryptedPostObject method is used to obtain an encrypted postObject
     *
     * @param activity             a pointer to the activity
     * @param redirectionSdkData   the redirectionsSdkData that needs to be encrypted
     * @param redirectionData      The redirection Data
     * @param publicKeyValue       the public key used to encrypt your data
     * @param redirectionVersion   The version to use for the call
     * @param merchantId           The merchantId in which we will get the PaymentToken
     * @return encrypted Object
     * @throws TechnicalException This Exception is raised when an error has occurred in an operation in the SDK
     */
    private JSONObject getEncryptedPostObject(final Activity activity, final String redirectionSdkData,
                                              final String redirectionData, final String publicKeyValue, final String redirectionVersion, final String merchantId) throws TechnicalException {
        // A new Encryptor is built from publicKeyValue on every call. Nothing is cached between
        // requests.
        Encryptor encryptor = new Encryptor(publicKeyValue);
        // first entry is the encrypted data, second the encrypted key
        List<String> encryptedValues = encryptor.encrypt(redirectionSdkData);


        // Keys written into this object form the request body for every encrypted call.
        JSONObject post = new JSONObject();
        try {
            // The device context is always included, for both encrypted and plain requests.
            post.put("deviceContext", Utils.retrievePhoneData(activity));

            // Only the payment token path passes a merchantId. Every other caller leaves this key
            // out.
            if (merchantId != null) {
                post.put("merchantId", merchantId);
            }
            // A null redirectionData omits the key. This happens for payment tokens, and for card
            // orders when the caller passes null.
            if (redirectionData != null) {
                post.put("redirectionData", redirectionData);
            }
            // Relies on the list order given above. Swapping the indices would send the key as
            // data and the data as key.
            post.put("redirectionSdkData", encryptedValues.get(0));
            post.put("redirectionSdkKey", encryptedValues.get(1));
            // Every encrypted request carries the fixed "VR_MB_1.1" SDK version next to the
            // caller's redirectionVersion.
            post.put("redirectionSdkVersion", REDIRECTION_SDK_VERSION);
            // redirectionVersion is never null here, because every caller rejects a null value
            // before this point.
            post.put("redirectionVersion", redirectionVersion);
        } catch (final JSONException e) {
            // Only JSON building failures are caught here. Whatever the Encryptor throws
            // propagates unchanged.
            throw new TechnicalException(e.getMessage());
        }
        return post;
    }

}
