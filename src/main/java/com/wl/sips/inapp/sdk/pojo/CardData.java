/*
 * Holds the reference data describing one card product. This covers scheme and brand; product
 * code, name, profile and usage label; issuer identity and location; and PAN length bounds with
 * the name of a check algorithm. GetCardDataResponse fills arrays of this class with Gson, which
 * matches JSON keys to these field names, so renaming a field leaves that value null after
 * parsing. Each field can be set through the seventeen-argument constructor or its own setter, and
 * every value is stored as given with no validation.
 */
package com.wl.sips.inapp.sdk.pojo;

public class CardData {

    /**
     * Leaves every field null. Gson can use this constructor to create instances before filling
     * fields from JSON, and any key missing from the JSON keeps its null.
     */
    public CardData() {
        super();
    }

    /**
     * constructeur CardData.
     * @param cardScheme
     * @param cardBrand
     * @param cardProductCode
     * @param cardProductName
     * @param cardCorporateIndicator
     * @param cardEffectiveDateIndicator
     * @param cardSeqNumberIndicator
     * @param issuerCode
     * @param issuerName
     * @param issuerCountryCode
     * @param issuerRegionCode
     * @param panLengthMin
     * @param panLengthMax
     * @param panCheckAlgorithm
     * @param cardProductProfile
     * @param cardProductUsageLabel
     * @param issuingCountryCode
     */
    public CardData(final String cardScheme, final String cardBrand, final String cardProductCode,
            final String cardProductName, final String cardCorporateIndicator,
            final String cardEffectiveDateIndicator, final String cardSeqNumberIndicator, final String issuerCode,
            final String issuerName, final String issuerCountryCode, final String issuerRegionCode,
            final Short panLengthMin, final Short panLengthMax, final String panCheckAlgorithm,
            final String cardProductProfile, final String cardProductUsageLabel, final String issuingCountryCode) {
        // Arguments are positional and mostly String, so swapping two of them still compiles but
        // stores each value in the other's field. The parameter order also differs from the field
        // order: issuingCountryCode comes last.
        this.cardScheme = cardScheme;
        this.cardBrand = cardBrand;
        this.cardProductCode = cardProductCode;
        this.cardProductName = cardProductName;
        this.cardCorporateIndicator = cardCorporateIndicator;
        this.cardEffectiveDateIndicator = cardEffectiveDateIndicator;
        this.cardSeqNumberIndicator = cardSeqNumberIndicator;
        this.issuerCode = issuerCode;
        this.issuerName = issuerName;
        this.issuerCountryCode = issuerCountryCode;
        this.issuerRegionCode = issuerRegionCode;
        this.panLengthMin = panLengthMin;
        this.panLengthMax = panLengthMax;
        this.panCheckAlgorithm = panCheckAlgorithm;
        this.cardProductProfile = cardProductProfile;
        this.cardProductUsageLabel = cardProductUsageLabel;
        this.issuingCountryCode = issuingCountryCode;
    }

    /**
     * Scheme, brand, product, indicator and code values are kept as raw text; nothing in this
     * class checks their format or length.
     */
    private String cardScheme;
    private String cardBrand;
    private String cardProductCode;
    private String cardProductName;
    private String cardCorporateIndicator;
    private String cardEffectiveDateIndicator;
    private String cardSeqNumberIndicator;
    /**
     * Issuer code, name, country and region belong together here; issuingCountryCode below is a
     * separate value with its own JSON key.
     */
    private String issuerCode;
    private String issuerName;
    private String issuerCountryCode;
    private String issuerRegionCode;
    private String issuingCountryCode;
    /**
     * Declared with the Short wrapper rather than short, so an absent bound stays null instead of
     * reading as zero.
     */
    private Short panLengthMin;
    private Short panLengthMax;
    private String panCheckAlgorithm;
    private String cardProductProfile;
    private String cardProductUsageLabel;

    /**
     * Getters return the stored value as is, null included.
     */
    public String getCardScheme() {
        return this.cardScheme;
    }

    /**
     * Setters overwrite the value without checks and accept null.
     */
    public void setCardScheme(final String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public String getCardBrand() {
        return this.cardBrand;
    }

    public void setCardBrand(final String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCardProductCode() {
        return this.cardProductCode;
    }

    public void setCardProductCode(final String cardProductCode) {
        this.cardProductCode = cardProductCode;
    }

    public String getCardProductName() {
        return this.cardProductName;
    }

    public void setCardProductName(final String cardProductName) {
        this.cardProductName = cardProductName;
    }

    public String getCardCorporateIndicator() {
        return this.cardCorporateIndicator;
    }

    public void setCardCorporateIndicator(final String cardCorporateIndicator) {
        this.cardCorporateIndicator = cardCorporateIndicator;
    }

    public String getCardEffectiveDateIndicator() {
        return this.cardEffectiveDateIndicator;
    }

    public void setCardEffectiveDateIndicator(final String cardEffectiveDateIndicator) {
        this.cardEffectiveDateIndicator = cardEffectiveDateIndicator;
    }

    public String getCardSeqNumberIndicator() {
        return this.cardSeqNumberIndicator;
    }

    public void setCardSeqNumberIndicator(final String cardSeqNumberIndicator) {
        this.cardSeqNumberIndicator = cardSeqNumberIndicator;
    }

    public String getIssuerCode() {
        return this.issuerCode;
    }

    public void setIssuerCode(final String issuerCode) {
        this.issuerCode = issuerCode;
    }

    public String getIssuerName() {
        return this.issuerName;
    }

    public void setIssuerName(final String issuerName) {
        this.issuerName = issuerName;
    }

    public String getIssuerCountryCode() {
        return this.issuerCountryCode;
    }

    public void setIssuerCountryCode(final String issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    public String getIssuerRegionCode() {
        return this.issuerRegionCode;
    }

    public void setIssuerRegionCode(final String issuerRegionCode) {
        this.issuerRegionCode = issuerRegionCode;
    }

    /**
     * Distinct from issuerCountryCode; the two are filled from different keys, and neither is
     * derived from the other.
     */
    public String getIssuingCountryCode() {
        return this.issuingCountryCode;
    }

    public void setIssuingCountryCode(final String issuingCountryCode) {
        this.issuingCountryCode = issuingCountryCode;
    }

    /**
     * May return null; unboxing the result into a primitive short without checking first throws
     * NullPointerException.
     */
    public Short getPanLengthMin() {
        return this.panLengthMin;
    }

    /**
     * Accepts null, which clears the bound.
     */
    public void setPanLengthMin(final Short panLengthMin) {
        this.panLengthMin = panLengthMin;
    }

    /**
     * Null when unset; nothing here enforces that the maximum is at least getPanLengthMin.
     */
    public Short getPanLengthMax() {
        return this.panLengthMax;
    }

    public void setPanLengthMax(final Short panLengthMax) {
        this.panLengthMax = panLengthMax;
    }

    /**
     * Returns only the algorithm's name as text; this class applies no check based on it.
     */
    public String getPanCheckAlgorithm() {
        return this.panCheckAlgorithm;
    }

    public void setPanCheckAlgorithm(final String panCheckAlgorithm) {
        this.panCheckAlgorithm = panCheckAlgorithm;
    }

    public String getCardProductProfile() {
        return this.cardProductProfile;
    }

    public void setCardProductProfile(final String cardProductProfile) {
        this.cardProductProfile = cardProductProfile;
    }

    public String getCardProductUsageLabel() {
        return this.cardProductUsageLabel;
    }

    public void setCardProductUsageLabel(final String cardProductUsageLabel) {
        this.cardProductUsageLabel = cardProductUsageLabel;
    }

    /**
     * Lists all seventeen fields in alphabetical order of name, not in declaration order, each as
     * name=value, with unset values printed as null.
     */
    @Override
    public String toString() {
        return "CardData[cardBrand=" + this.cardBrand + ", cardCorporateIndicator=" + this.cardCorporateIndicator
                + ", cardEffectiveDateIndicator=" + this.cardEffectiveDateIndicator + ", cardProductCode="
                + this.cardProductCode + ", cardProductName=" + this.cardProductName + ", cardProductProfile="
                + this.cardProductProfile + ", cardProductUsageLabel=" + this.cardProductUsageLabel + ", cardScheme="
                + this.cardScheme + ", cardSeqNumberIndicator=" + this.cardSeqNumberIndicator + ", issuerCode="
                + this.issuerCode + ", issuerCountryCode=" + this.issuerCountryCode + ", issuerName=" + this.issuerName
                + ", issuerRegionCode=" + this.issuerRegionCode + ", issuingCountryCode=" + this.issuingCountryCode
                + ", panCheckAlgorithm=" + this.panCheckAlgorithm + ", panLengthMax=" + this.panLengthMax
                + ", panLengthMin=" + this.panLengthMin + ']';
    }

}
