package com.velsanix.platform.subroutine;

/**
 * The DataTypeDateTime class implements routine data validation and parsing for
 * date and time data type used in userforms.  The form is the date (see DataTypeDate),
 * then optionally a comma and a 24-hour "HH:MM" time, as DisplayDateTime returns it.
 * A date without a time stands for 00:00 of that day.
 */
public class DataTypeDateTime extends DataTypeDate
{
	// Error codes of validateDateRange.
	private static final int INVALID_START_DATE = 17992;
	private static final int INVALID_END_DATE = 17994;
	private static final int END_NOT_AFTER_START = 18193;

	private DataTypeTime time = new DataTypeTime();

	/**
	 * Default constructor.
	 */
	public DataTypeDateTime()
	{
		type = DATA_TYPE_DATE_TIME;
	}

	/**
	 * Parse the date and the optional time.
	 * @param data The string to parse.
	 * @see DataType#parseData(String)
	 */
	public void parseData(String data)
	{
		int comma = data == null ? -1 : data.indexOf(',');
		if(comma < 0)
		{
			super.parseData(data);
			time.parseData(null);
		}
		else
		{
			super.parseData(data.substring(0, comma));
			time.parseData(data.substring(comma + 1));
		}
	}

	/**
	 * Validate the date and, when given, the time.
	 * @param data The string to validate.
	 * @return True if string is valid for this type.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		int comma = data == null ? -1 : data.indexOf(',');
		if(comma < 0)
		{
			return super.validateData(data);
		}
		return super.validateData(data.substring(0, comma)) && time.validateData(data.substring(comma + 1));
	}

	public int hourValue()
	{
		return time.hourValue();
	}

	public int minuteValue()
	{
		return time.minuteValue();
	}

	/**
	 * Format a date and time as the date, a comma and "HH:MM". Seconds are not part of the form.
	 */
	public static String getFormattedData(int year, int month, int day, int hour, int minute, int second)
	{
		return DataTypeDate.getFormattedData(year, month, day) + "," + DataTypeTime.getFormattedData(hour, minute);
	}

	/**
	 * Check a range of two date-times, either of which may be empty.
	 * @param start The start of the range.
	 * @param end The end of the range.
	 * @param duplicateMeansError True when a start equal to the end is an error.
	 * @return 0 if valid; 17992 for an invalid start, 17994 for an invalid end and 18193 when
	 * the end is before (or, with duplicateMeansError, equal to) the start.
	 */
	public static int validateDateRange(String start, String end, boolean duplicateMeansError)
	{
		DataTypeDateTime startDate = new DataTypeDateTime();
		DataTypeDateTime endDate = new DataTypeDateTime();
		boolean hasStart = Clib.strLength(start) > 0;
		boolean hasEnd = Clib.strLength(end) > 0;

		if(hasStart && !startDate.validateData(start))
		{
			return INVALID_START_DATE;
		}
		if(hasEnd && !endDate.validateData(end))
		{
			return INVALID_END_DATE;
		}
		if(hasStart && hasEnd)
		{
			startDate.parseData(start);
			endDate.parseData(end);
			int comparison = endDate.compareTo(startDate);
			if(comparison < 0 || (comparison == 0 && duplicateMeansError))
			{
				return END_NOT_AFTER_START;
			}
		}
		return 0;
	}

	/**
	 * Compares by date, then, between two date-times, by time.
	 * @see DataTypeDate#compareTo(Object)
	 */
	public int compareTo(Object obj)
	{
		int result = super.compareTo(obj);
		if(result == 0 && obj instanceof DataTypeDateTime)
		{
			result = time.compareTo(((DataTypeDateTime)obj).time);
		}
		return result;
	}

	public String toString()
	{
		return super.toString() + "," + time.toString();
	}
}
