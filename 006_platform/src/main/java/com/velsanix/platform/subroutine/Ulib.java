/*
 * Converts between strings and int, float, double and boolean values. When text is empty or not
 * numeric it returns zero or false instead of throwing. The float and double parsers also accept a
 * leading currency symbol from the _CFG_CURRENCY setting, optionally after a sign. The currency
 * formatters put that same setting in front of a two-decimal number.
 */
package com.velsanix.platform.subroutine;

import java.text.DecimalFormat;

/*******************************************************************************
 * This is the ULIB class.
 * The ULIB library contains various methods that deal
 * with data type conversions.
 *******************************************************************************/
public class Ulib
{
	public final static boolean YES = true;
	public final static boolean NO  = false;
	
	public final static String YES_STRING = "Y";
	public final static String NO_STRING = "N";

	private Ulib()
	{
	}
	
	/**
	 * Null, empty and non-numeric text all give 0, and so do values outside the int range.
	 */
	public static int atoi(String str)
	{
		int result;
		try
		{
			if ((str == null) || (str.length() <= 0))
				result = 0;
			else
				result = new Integer(str).intValue();
		}
		catch (NumberFormatException e)
		{
			// Occurs because str is non-numeric
			result = 0;
		}
		return result;
	}

	public static String itoa(int _int)
	{
		return new Integer(_int).toString();
	}

	public static float atof(String str)
	{
		float result;
		try
		{
			String currency = ConfigLib.getConfig("_CFG_CURRENCY");
			if ((str == null) || (str.length() <= 0))
				result = (float)0.0;
			else if (str.startsWith(currency))
			{
				result = Float.parseFloat(str.substring(currency.length()).trim());
			}
			else if (str.length() > 1)
			{
				// A sign followed by the currency is stripped, and any other first character
				// before the currency yields 0. Example: with currency $, "$12.50" gives 12.5,
				// "-$3" gives -3.0 and "x$3" gives 0.
				if (str.substring(1).startsWith(currency))
				{
					if (str.charAt(0) == '+')
					{
						result = Float.parseFloat(str.substring(currency.length()+1).trim());
					}
					else if (str.charAt(0) == '-')
					{
						result = (Float.parseFloat(str.substring(currency.length()+1).trim()))*-1;
					}
					else
					{
						result = (float)0.0;
					}
				}
				else
				{
					result = Float.parseFloat(str.trim());
				}
			}
			else
			{
				result = Float.parseFloat(str.trim());
			}
		}
		catch (NumberFormatException e)
		{
			// Occurs because str is non-numeric
			result = (float)0.0;
		}
		return result;
	}

	public static String ftoa(float _numfloat)
	{
		return new Float(_numfloat).toString();
	}
	
	public static double atod(String str)
	{
		double result;
		try
		{
			String currency = ConfigLib.getConfig("_CFG_CURRENCY");
			if ((str == null) || (str.length() <= 0))
				result = 0.0;
			else if (str.charAt(0) == currency.charAt(0))
			{
				// Unlike atof, this compares only the first character of the currency setting and
				// skips exactly one character.
				result = Double.parseDouble(str.substring(1).trim());
			}
			else if (str.length() > 1)
			{
				if (str.charAt(1) == currency.charAt(0))
				{
					if (str.charAt(0) == '+')
					{
						result = Double.parseDouble(str.substring(2).trim());
					}
					else if (str.charAt(0) == '-')
					{
						// Example: with currency $, "+$4.2" gives 4.2 and "-$4.2" gives -4.2.
						result = (Double.parseDouble(str.substring(2).trim()))*-1;
					}
					else
					{
						result = 0.0;
					}
				}
				else
				{
					result = Double.parseDouble(str.trim());
				}
			}
			else
			{
				result = Double.parseDouble(str.trim());
			}
		}
		catch (NumberFormatException e)
		{
			// Occurs because str is non-numeric
			result = 0.0;
		}
		return result;
	}

	public static String dtoa(double _double)
	{
		return new Double(_double).toString();
	}

	public static String btoa(boolean _bool)
	{
		String result = null;
		if (_bool == YES)
			result = YES_STRING;
		else
			result = NO_STRING;
		return result;
	}

	public static boolean atob(String str)
	{
		boolean result = NO;
		// Only the exact string Y is true; lowercase y, null and anything else give false.
		if (YES_STRING.equals(str))
			result = YES;
		return result;
	}

	public static boolean isNumberString(String str)
	{
		try
		{
			// A null argument also ends in NumberFormatException here, so the method reports NO.
			new Integer(str);
			return YES;
		}
		catch (NumberFormatException e)
		{
			// Occurs because str is non-numeric
			return NO;
		}
	}


        public static String dtocurr (double _double)
        {
	  DecimalFormat decFormat = new DecimalFormat ();
	    // Pattern 0.00 keeps at least one integer digit and exactly two decimals, without
	    // grouping. Example: 5 with currency $ gives $5.00.
	    decFormat.applyPattern ("0.00");

		StringBuffer buffer = new StringBuffer();
		buffer.append(ConfigLib.getConfig("_CFG_CURRENCY"));
		buffer.append(decFormat.format (_double).toString());
return buffer.toString();

        }


        public static String ftocurr (float _float)
        {
	  DecimalFormat decFormat = new DecimalFormat ();
	    decFormat.applyPattern ("0.00");

		StringBuffer buffer = new StringBuffer();
		buffer.append(ConfigLib.getConfig("_CFG_CURRENCY"));
		buffer.append(decFormat.format (_float).toString());
return buffer.toString();

        }

}
