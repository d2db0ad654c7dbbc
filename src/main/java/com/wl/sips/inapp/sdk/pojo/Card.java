/*
 * Mutable holder for a card number, security code, expiry date and alias, set through the
 * four-argument constructor or the setters; no value is checked or formatted.
 */
package com.wl.sips.inapp.sdk.pojo;

public class Card {
	
	/**
	 * Leaves all four fields null until they are set.
	 */
	public Card() {
		
	}
	
	public Card(String cardNumber, String cardCSCValue, String cardExpiryDate, String paymentMeanAlias) {
		this.cardNumber = cardNumber;
		this.cardCSCValue = cardCSCValue;
		this.cardExpiryDate = cardExpiryDate;
		this.paymentMeanAlias = paymentMeanAlias;
	}
	
	/**
	 * Package-private, so classes in this package can read and write these directly without the
	 * getters.
	 */
	String cardNumber, cardCSCValue, cardExpiryDate, paymentMeanAlias;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardCSCValue() {
		return cardCSCValue;
	}

	public void setCardCSCValue(String cardCSCValue) {
		this.cardCSCValue = cardCSCValue;
	}

	public String getCardExpiryDate() {
		return cardExpiryDate;
	}

	public void setCardExpiryDate(String cardExpiryDate) {
		this.cardExpiryDate = cardExpiryDate;
	}

	public String getPaymentMeanAlias() {
		return paymentMeanAlias;
	}

	public void setPaymentMeanAlias(String paymentMeanAlias) {
		this.paymentMeanAlias = paymentMeanAlias;
	}

}
