/*
 * Holds one saved payment card's details (expiry date, alias, brand, numeric id, masked number and
 * co-badging brand names) and lets Android pass it between components as a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel stores
 * only values, not field names. The expiry date travels as epoch milliseconds, with -1 marking a
 * missing date. CREATOR is the hook the platform calls to rebuild instances from a Parcel.
 */
package com.wl.sips.inapp.sdk.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * Data class to store information about a PaymentMean ( Card )
 * Includes information about :
 * - panExpiryDate
 * - paymentMeanAlias
 * - paymentMeanBrand
 * - paymentMeanId
 * - maskedPan
 * - paymentMeanCoBadgingBrandList
 *
 */
public class WalletPaymentMeanData implements Parcelable {

    Date    panExpiryDate;
    String  paymentMeanAlias;
    String  paymentMeanBrand;
    int     paymentMeanId;
    String  maskedPan;
    List<String> paymentMeanCoBadgingBrandList;

    public WalletPaymentMeanData() {

    }

    /**
     * Stores each argument as given, so the caller's list and Date objects are shared with this
     * instance rather than copied.
     */
    public WalletPaymentMeanData( Date panExpiryDate , String paymentMeanAlias , String paymentMeanBrand
                                 , int paymentMeanId  , String maskedPan , List<String> paymentMeanCoBadgingBrandList ) {
        this.panExpiryDate  = panExpiryDate;
        this.paymentMeanAlias = paymentMeanAlias;
        this.paymentMeanBrand = paymentMeanBrand;
        this.paymentMeanId    = paymentMeanId;
        this.maskedPan        = maskedPan;
        this.paymentMeanCoBadgingBrandList = paymentMeanCoBadgingBrandList;
    }

    public Date getPanExpiryDate() {
        return panExpiryDate;
    }

    public void setPanExpiryDate( Date panExpiryDate) {
        this.panExpiryDate = panExpiryDate;
    }

    public String getPaymentMeanAlias() {
        return paymentMeanAlias;
    }

    public void setPaymentMeanAlias( String paymentMeanAlias) {
        this.paymentMeanAlias = paymentMeanAlias;
    }

    public String getPaymentMeanBrand() {
        return paymentMeanBrand;
    }

    public void setPaymentMeanBrand( String paymentMeanBrand) {
        this.paymentMeanBrand = paymentMeanBrand;
    }

    public int getPaymentMeanId() {
        return paymentMeanId;
    }

    public void setPaymentMeanId( int paymentMeanId) {
        this.paymentMeanId = paymentMeanId;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan( String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public List<String> getPaymentMeanCoBadgingBrandList() {
        return paymentMeanCoBadgingBrandList;
    }

    public void setPaymentMeanCoBadgingBrandList(final List<String> paymentMeanCoBadgingBrandList) {
        this.paymentMeanCoBadgingBrandList = paymentMeanCoBadgingBrandList;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the reader always finds a long in this position; the
        // order of the writes below must match the reads in the Parcel constructor.
        dest.writeLong( panExpiryDate != null ? panExpiryDate.getTime() : -1  );
        dest.writeString( paymentMeanAlias );
        dest.writeString( paymentMeanBrand );
        dest.writeInt( paymentMeanId );
        dest.writeString( maskedPan );
        // Android's writeStringList also records a null list, which createStringArrayList reads
        // back as null.
        dest.writeStringList( paymentMeanCoBadgingBrandList );
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<WalletPaymentMeanData> CREATOR = new Parcelable.Creator<WalletPaymentMeanData>() {
        @Override
        public WalletPaymentMeanData createFromParcel( Parcel in ) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new WalletPaymentMeanData( in );
        }

        @Override
        public WalletPaymentMeanData[] newArray( int size ) {
            // Returns an array of the requested size whose slots are all null.
            return new WalletPaymentMeanData[size];
        }
    };

    protected WalletPaymentMeanData( Parcel in ) {
        long tmpPanExpiryDate = in.readLong();
        // A stored -1 becomes null; any other value becomes a Date, e.g. 0 gives new Date(0), the
        // epoch.
        this.panExpiryDate = tmpPanExpiryDate != -1 ? new Date(tmpPanExpiryDate) : null;
        this.paymentMeanAlias = in.readString();
        this.paymentMeanBrand = in.readString();
        this.paymentMeanId = in.readInt();
        this.maskedPan = in.readString();
        // Builds a new ArrayList from the parcelled strings.
        this.paymentMeanCoBadgingBrandList = in.createStringArrayList();
    }

    @Override
    public String toString () {
        return "WalletPaymentMeanData [panExpiryDate=" + panExpiryDate + ", paymentMeanAlias=" + paymentMeanAlias +
                ", paymentMeanBrand=" + paymentMeanBrand + ", paymentMeanId=" + paymentMeanId + ", maskedPan=" + maskedPan + ", paymentMeanCoBadgingBrandList=" + paymentMeanCoBadgingBrandList + "]";
    }
}
