package com.velsanix.platform.subroutine;

/**
 * The DataTypeDate class implements routine data validation and parsing for
 * date data type used in userforms.  The order of the year, month and day follows
 * the current date type (see Subroutine.getCurrentDateType): 0 American MM/DD/YYYY,
 * 1 European DD/MM/YYYY, 2 Asian and 3 Arabian (Hijri) YYYY/MM/DD.
 */
public class DataTypeDate extends DataType
{
	private static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	//The parts of the date; all 0 for an empty date.
	private int year = 0;
	private int month = 0;
	private int day = 0;

	/**
	 * Default constructor.
	 */
	public DataTypeDate()
	{
		type = DATA_TYPE_DATE;
	}

	/**
	 * Split the string into its numbers. Any character other than a digit separates them.
	 * @param data The string to split.
	 * @return the numbers, or null when there are not exactly three that fit in an int.
	 */
	private static int[] splitParts(String data)
	{
		String[] parts = data.trim().split("[^0-9]+");
		if(parts.length != 3 || parts[0].length() == 0)
		{
			return null;
		}
		int[] values = new int[3];
		try
		{
			for(int i = 0; i < 3; i++)
			{
				values[i] = Integer.parseInt(parts[i]);
			}
		}
		catch(NumberFormatException e)
		{
			return null;
		}
		return values;
	}

	/**
	 * Parse the given date string in the current date type's order.
	 * A null or empty string gives the empty date (all parts 0).
	 * @param data The string to parse.
	 * @throws IllegalArgumentException if the string does not hold three numbers.
	 * @see DataType#parseData(String)
	 */
	public void parseData(String data)
	{
		if(data == null || data.trim().length() == 0)
		{
			year = month = day = 0;
			return;
		}
		int[] values = splitParts(data);
		if(values == null)
		{
			throw new IllegalArgumentException("Invalid date: " + data);
		}
		setParts(values);
	}

	/**
	 * Store the three numbers as year, month and day in the current date type's order.
	 */
	private void setParts(int[] values)
	{
		switch(Subroutine.getCurrentDateType())
		{
			case 1:
				day = values[0];
				month = values[1];
				year = values[2];
				break;
			case 2:
			case 3:
				year = values[0];
				month = values[1];
				day = values[2];
				break;
			default:
				month = values[0];
				day = values[1];
				year = values[2];
				break;
		}
	}

	/**
	 * Validate the given date string: three numbers in the current date type's order,
	 * a month 1-12, a day within the month and a year accepted by checkYear.
	 * Hijri months are taken to have at most 30 days.
	 * @param data The date string to validate.
	 * @return True if string is valid for this date type.
	 * @see DataType#validateData(String)
	 */
	public boolean validateData(String data)
	{
		int[] values = data == null ? null : splitParts(data);
		if(values == null)
		{
			return false;
		}
		setParts(values);

		boolean valid = month >= 1 && month <= 12 && day >= 1 && year >= 1 && checkYear(year);
		if(valid)
		{
			int lastDay;
			if(Subroutine.getCurrentDateType() == 3)
			{
				lastDay = 30;
			}
			else if(month == 2 && isLeapYear(year))
			{
				lastDay = 29;
			}
			else
			{
				lastDay = DAYS_IN_MONTH[month - 1];
			}
			valid = day <= lastDay;
		}
		return valid;
	}

	/**
	 * Check the 4-digit year. Every year is accepted here; subclasses narrow it.
	 * @param year The year to examine.
	 * @return True if the year is considered valid.
	 */
	public boolean checkYear(int year)
	{
		return true;
	}

	/**
	 * Gregorian leap year rule.
	 * @param year The year to examine.
	 * @return True if the year has a 29th of February.
	 */
	public static boolean isLeapYear(int year)
	{
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * Format a date in the current date type's order, with 2-digit month and day and
	 * 4-digit year, separated by '/'.
	 * @return the formatted date, e.g. 12/17/2026 for the American type.
	 */
	public static String getFormattedData(int year, int month, int day)
	{
		String y = Subroutine.formatNumber(year, 4);
		String m = Subroutine.formatNumber(month, 2);
		String d = Subroutine.formatNumber(day, 2);

		switch(Subroutine.getCurrentDateType())
		{
			case 1:
				return d + "/" + m + "/" + y;
			case 2:
			case 3:
				return y + "/" + m + "/" + d;
			default:
				return m + "/" + d + "/" + y;
		}
	}

	public int yearValue()
	{
		return year;
	}

	public int monthValue()
	{
		return month;
	}

	public int dayValue()
	{
		return day;
	}

	public void setYearValue(int year)
	{
		this.year = year;
	}

	public void setMonthValue(int month)
	{
		this.month = month;
	}

	public void setDayValue(int day)
	{
		this.day = day;
	}

	/**
	 * Compares this DataTypeDate with a given object by year, then month, then day.
	 * @param obj The object to compare to.
	 * @return -1 is less, 0 is equal, 1 is greater or not a date.
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj)
	{
		int result = 1;

		if(obj instanceof DataTypeDate)
		{
			DataTypeDate other = (DataTypeDate)obj;
			result = Integer.compare(year, other.year);
			if(result == 0)
			{
				result = Integer.compare(month, other.month);
			}
			if(result == 0)
			{
				result = Integer.compare(day, other.day);
			}
		}

		return result;
	}

	public String toString()
	{
		return getFormattedData(year, month, day);
	}
}
