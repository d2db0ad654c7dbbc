package com.wl.sips.inapp.sdk.pojo;

import java.io.Serializable;

/**
 * The address of a sub-merchant; Serializable like the SubMerchant that holds it.
 */
public class Address implements Serializable {
}
