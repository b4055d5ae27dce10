package com.velsanix.platform.subroutine;

/**
 * The DataTypeBirthDate class implements routine data validation and parsing for
 * birth date data type used in userforms.  It behaves like DataTypeDate but
 * rejects years later than the current year.
 */
public class DataTypeBirthDate extends DataTypeDate
{
	/**
	 * Default constructor.
	 */
	public DataTypeBirthDate()
	{
		type = DATA_TYPE_BIRTH_DATE;
	}

	/**
	 * Verify the given 4-digit year is not later than this year.
	 * @param year The year to examine.
	 * @return True if the year is considered valid.
	 * @see com.velsanix.platform.subroutine.DataTypeDate#checkYear(int)
	 */
	public boolean checkYear(int year)
	{
		boolean valid = true;

		// A year equal to the current year passes. This check sets no lower limit.
		if(year > Subroutine.getCurrentYear())
		{
			valid = false;
		}

		return valid;
	}
}
