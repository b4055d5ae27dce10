package Wizards.workflows.Fundwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

/**
 * Acquisitions utilities and constants
 * 
 */
public class AcqCommon {

	/**
	 * Read once, when the class loads.
	 */
	private static String currencySymbol = ConfigLib.getConfig("_CFG_CURRENCY");
	
	public static final String NOLIMIT_VALUE = "NOLIMIT";
	public static final String NOLIMIT_DISPLAY = Translation.translate("$<nolimit>").toUpperCase();

	/*
	 * Private constructor (no instances allowed).
	 */
	private AcqCommon() {
	}
	/**
	 * Checks if parameter value represents the NOLIMIT value.
	 * @param pValue the specified input string.
	 * @return true if parameter value represents the NOLIMIT value; false, otherwise.
	 */
	public static boolean isNOLIMIT(String pValue){

		boolean bResultCode = false;
		// pValue must not be null. Matching ignores case and accepts both "NOLIMIT" and the
		// translated label.
		String value = pValue.toUpperCase();
		  
		if (Clib.strEqual(value, NOLIMIT_DISPLAY) || Clib.strEqual(value, NOLIMIT_VALUE))
			bResultCode = true;
			
		return bResultCode;
	}
	
	/**
	 * Removes any currency formating from currency strings.
	 * @param pValue the specified input currency string.
	 * @return a non-formatted currency amount.
	 */
	public static String parseCurrencyString(String pValue){
		 StringBuffer sb = new StringBuffer();
		 if (pValue != null && pValue.length() > 0) {
			 // Strips a leading one-character currency symbol, also when it follows a leading
			 // minus. With symbol "$", "$12.50" gives "12.50" and "-$5.00" gives "-5.00". Input
			 // without the symbol is returned unchanged, and null or empty gives "".
			 int iIndex = pValue.indexOf(currencySymbol);
			 int iNegIndex = pValue.indexOf("-") ;
			 if (iIndex == 0)
				 sb.append(pValue.substring(1));
			 else if (iIndex == 1) {
				 if (iNegIndex == 0) {
					 sb.append("-");
					 sb.append(pValue.substring(2));
				 }
			 } else
				 sb.append(pValue);
		 } 
		 return sb.toString();
	 }
	
	/**
	 * Rounds the input value to the nearest two positions after the decimal place.
	 */
	public static double roundBase10 (double dValue){
		// Rounds half up to cents: 12.3456 becomes round(1234.56) = 1235, then 12.35.
		return  (double) Math.round(dValue * 100) / 100;
	}	

}
