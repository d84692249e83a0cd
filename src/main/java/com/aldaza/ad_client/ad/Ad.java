package com.aldaza.ad_client.ad;

/**
 * Ids are public, non-final statics, so a caller can reassign them before an ad call reads them.
 */
public class Ad {

	// ids used by the ad networks
	public static String ycad="YC_AD_ID_PLACEHOLDER";
	public static String jfad="JF_AD_ID_PLACEHOLDER";
	public static String dydad="DYD_AD_ID_PLACEHOLDER";
	public static String jzad="JZ_AD_ID_PLACEHOLDER";
}
