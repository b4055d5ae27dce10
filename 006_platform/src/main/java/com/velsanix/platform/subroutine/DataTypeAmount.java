package com.velsanix.platform.subroutine;

import com.velsanix.platform.dataspace.StackSpace;

/**
 * The DataTypeAmount class implements routine data validation and parsing for
 * amount data type used in userforms.  The format of the reconciled amount is determined by
 * the settings and functionality of Subroutine.parseAmount routine.
 */
public class DataTypeAmount extends DataType
{
	//The numeric value for the amount.
	private double amount = 0.0;

	/**
	 * Default constructor.
	 */
	public DataTypeAmount()
	{
		type = DATA_TYPE_AMOUNT;
	}

	/**
	 * Parse the given amount string.
	 * Store amount value in amount member.
	 * @param s The string to parse.
	 * @see DataType#parseData(String)
	 */
	public void parseData(String s)
	{
		// Each call parses in a new StackSpace built from the base stack space.
		amount = Subroutine.parseAmount(new StackSpace(Subroutine.getBaseStackSpace()), s);
	}

	/**
	 * Get the double amount value
	 * @return amount value.
	 */
	public double amountValue()
	{
		return amount;
	}

	/**
	 * Validate the given amount string.
	 * @param data The amount string to validate.
	 * @return Always true; the string is only run through the amount parser.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		boolean valid = true;
		// The parse result is discarded; the call only runs the string through the parser.
		Subroutine.parseAmount(new StackSpace(Subroutine.getBaseStackSpace()), data);
		return valid;
	}
	
	/**
	 * Compares this DataTypeAmount with a given object.
	 * @param obj The object to compare to.
	 * @return -1 is less, 0 is equal, 1 is greater or not an amount.
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj)
	{
		// Any object that is not a DataTypeAmount, including null, compares as greater. If either
		// amount is NaN, both tests fail and the result is 0.
		int result = 1;

		if(obj instanceof DataTypeAmount)
		{
			if(this.amountValue() > ((DataTypeAmount)obj).amountValue())
			{
				result = 1;
			}
			
			else if(this.amountValue() < ((DataTypeAmount)obj).amountValue())
			{
				result = -1;
			}
			
			else
			{
				result = 0;
			}
		}
		
		return result;
	}
}
