package com.velsanix.platform.subroutine;

/**
 * The DataTypeTime class implements routine data validation and parsing for
 * time data type used in userforms.  Times are 24-hour "HH:MM", the form
 * VelsanixTime.fetch and Subroutine.getCurrentTimeString give.
 */
public class DataTypeTime extends DataType
{
	//The parts of the time; both 0 for an empty time.
	private int hour = 0;
	private int minute = 0;

	/**
	 * Default constructor.
	 */
	public DataTypeTime()
	{
		type = DATA_TYPE_TIME;
	}

	/**
	 * Split "HH:MM" into its two numbers.
	 * @return the numbers, or null when the string is not two numbers around a ':'.
	 */
	private static int[] splitParts(String data)
	{
		String[] parts = data.trim().split(":");
		if(parts.length != 2)
		{
			return null;
		}
		try
		{
			return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
		}
		catch(NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * Parse the given time string.
	 * A null or empty string gives 00:00.
	 * @param data The string to parse.
	 * @throws IllegalArgumentException if the string is not "HH:MM".
	 * @see DataType#parseData(String)
	 */
	public void parseData(String data)
	{
		if(data == null || data.trim().length() == 0)
		{
			hour = minute = 0;
			return;
		}
		int[] values = splitParts(data);
		if(values == null)
		{
			throw new IllegalArgumentException("Invalid time: " + data);
		}
		hour = values[0];
		minute = values[1];
	}

	/**
	 * Validate the given time string: hour 0-23 and minute 0-59.
	 * @param data The time string to validate.
	 * @return True if string is valid for this time type.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		int[] values = data == null ? null : splitParts(data);
		return values != null && values[0] >= 0 && values[0] <= 23 && values[1] >= 0 && values[1] <= 59;
	}

	public int hourValue()
	{
		return hour;
	}

	public int minuteValue()
	{
		return minute;
	}

	/**
	 * Format a time as 24-hour "HH:MM".
	 */
	public static String getFormattedData(int hour, int minute)
	{
		return Subroutine.formatNumber(hour, 2) + ":" + Subroutine.formatNumber(minute, 2);
	}

	/**
	 * Compares this DataTypeTime with a given object by hour, then minute.
	 * @param obj The object to compare to.
	 * @return -1 is less, 0 is equal, 1 is greater or not a time.
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj)
	{
		int result = 1;

		if(obj instanceof DataTypeTime)
		{
			result = Integer.compare(hour, ((DataTypeTime)obj).hour);
			if(result == 0)
			{
				result = Integer.compare(minute, ((DataTypeTime)obj).minute);
			}
		}

		return result;
	}

	public String toString()
	{
		return getFormattedData(hour, minute);
	}
}
