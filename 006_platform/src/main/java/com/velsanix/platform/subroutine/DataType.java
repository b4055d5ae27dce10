package com.velsanix.platform.subroutine;

/**
 * The DataType class implements routine data validation and parsing for
 * specific data types used in userforms.
 */
public abstract class DataType implements Comparable
{
	public static final int DATA_TYPE_NONE = 0;
	public static final int DATA_TYPE_DATE = 1;
	public static final int DATA_TYPE_TIME = 2;
	public static final int DATA_TYPE_DATE_TIME = 3;
	public static final int DATA_TYPE_NUMBER = 4;
	public static final int DATA_TYPE_AMOUNT = 5;
	public static final int DATA_TYPE_STRING = 6;
	public static final int DATA_TYPE_BOOLEAN = 7;
	public static final int DATA_TYPE_BIRTH_DATE = 8;

	/**
	 * Each subclass sets its own code in its constructor. Without that, getType reports
	 * DATA_TYPE_NONE.
	 */
	protected int type = DATA_TYPE_NONE;

	/**
	 * Get the type of this datatype
	 * @return the type of this datatype
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Validates the data for this type.
	 * @param data the data to validate
	 * @return true is the data is valid, otherwise false
	 */
	public abstract boolean validateData(String data);

	/**
	 * Parses the data for this type.
	 * @param data the data to parse
	 */
	public abstract void parseData(String data);

}
