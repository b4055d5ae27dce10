package com.velsanix.platform.subroutine;

/**
 * The DataTypeBoolean class implements routine data validation and parsing for
 * boolean data type used in userforms.  
 */
public class DataTypeBoolean extends DataType
{
	//The boolean value for this type.
	private boolean value = false;

	/**
	 * Default constructor.
	 */
	public DataTypeBoolean()
	{
		type = DATA_TYPE_BOOLEAN;
	}

	/**
	 * Parse the given boolean string.
	 * Store boolean value in value member.
	 * @param data The string to parse.
	 * @see DataType#parseData(String)
	 */
	public void parseData(String data)
	{
		// Only the exact string "Y" gives true. "N", a lowercase "y", null or anything else gives
		// false.
		if(Clib.strEqual(data, "Y"))
		{
			value = true;
		}
		else
		{
			value = false;
		}
	}

	/**
	 * Validate the given boolean string.
	 * @param data The boolean string to validate.
	 * @return True if string is valid for this boolean type.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		boolean valid = false;

		// Only "Y" and "N" are accepted, matching case exactly.
		if(Clib.strEqual(data, "Y") || Clib.strEqual(data, "N"))
		{
			valid = true;
		}

		return valid;
	}

	/**
	 * Get the boolean value 
	 * @return boolean value.
	 */
	public boolean booleanValue()
	{
		return value;
	}
	
	/**
	 * Compares this DataTypeBoolean with a given object.
	 * @param obj The object to compare to.
	 * @return 0 if both values are equal, 1 if this value is true, otherwise -1.
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj)
	{
		// The result compares this value with that of obj, so two equal values compare as 0.
		int result;
		boolean other = (obj instanceof DataTypeBoolean) ? ((DataTypeBoolean)obj).value : !value;

		if(value == other)
		{
			result = 0;
		}
		else if(value)
		{
			result = 1;
		}
		
		else
		{
			result = -1;
		}

		return result;
	}
}
