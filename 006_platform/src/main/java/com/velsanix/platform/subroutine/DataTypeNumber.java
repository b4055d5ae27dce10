package com.velsanix.platform.subroutine;

/**
 * The DataTypeNumber class implements routine data validation and parsing for
 * number data type used in userforms.
 */
public class DataTypeNumber extends DataType
{
	//The numeric value for this type.
	private double number = 0.0;

	/**
	 * Default constructor.
	 */
	public DataTypeNumber()
	{
		type = DATA_TYPE_NUMBER;
	}

	/**
	 * Parse the given number string; surrounding blanks are ignored.
	 * Store the value in number member.
	 * @param data The string to parse.
	 * @throws NumberFormatException if the string is not a number.
	 * @see DataType#parseData(String)
	 */
	public void parseData(String data)
	{
		number = Double.parseDouble(data.trim());
	}

	/**
	 * Validate the given number string.
	 * @param data The number string to validate.
	 * @return True if string is a number.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		try
		{
			Double.parseDouble(data.trim());
			return true;
		}
		catch(RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * Get the number value
	 * @return number value.
	 */
	public double numberValue()
	{
		return number;
	}

	/**
	 * Compares this DataTypeNumber with a given object.
	 * @param obj The object to compare to.
	 * @return -1 is less, 0 is equal, 1 is greater or not a number.
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj)
	{
		int result = 1;

		if(obj instanceof DataTypeNumber)
		{
			result = Double.compare(number, ((DataTypeNumber)obj).number);
		}

		return result;
	}
}
