package com.velsanix.platform.subroutine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.VelsanixDate;

import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DataTypeDateTest
{
	@AfterEach
	void backToAmerican()
	{
		StationPreference.setDesktopDateType("0");
	}

	@Test
	void readsAndWritesDatesInTheStationOrder()
	{
		// European: DD/MM/YYYY
		StationPreference.setDesktopDateType("1");
		DataTypeDate date = new DataTypeDate();
		date.parseData("17/12/2026");

		assertEquals(2026, date.yearValue());
		assertEquals(12, date.monthValue());
		assertEquals(17, date.dayValue());
		assertEquals("05/03/2026", DataTypeDate.getFormattedData(2026, 3, 5));

		DataTypeDate earlier = new DataTypeDate();
		earlier.parseData("18/11/2026");
		assertTrue(earlier.compareTo(date) < 0);
	}

	@Test
	void rejectsDaysTheMonthDoesNotHave()
	{
		StationPreference.setDesktopDateType("0");
		DataTypeDate date = new DataTypeDate();

		assertTrue(date.validateData("02/29/2024"));
		assertFalse(date.validateData("02/29/2026"));
		assertFalse(date.validateData("13/01/2026"));
		assertFalse(date.validateData("12/17"));
	}

	@Test
	void dateWithMoreDigitsThanFitIsInvalid()
	{
		StationPreference.setDesktopDateType("0");

		assertFalse(new DataTypeDate().validateData("12/17/20261217000"));
	}

	@Test
	void dateRangeEndingBeforeItsStartIsAnEndDateError()
	{
		StationPreference.setDesktopDateType("0");

		assertEquals(0, DataTypeDateTime.validateDateRange("12/17/2026,09:00", "12/17/2026,10:30", true));
		assertEquals(18193, DataTypeDateTime.validateDateRange("12/17/2026,10:30", "12/17/2026,09:00", false));
		assertEquals(18193, DataTypeDateTime.validateDateRange("12/17/2026", "12/17/2026", true));
		assertEquals(17994, DataTypeDateTime.validateDateRange("12/17/2026", "12/32/2026", false));
	}

	@Test
	void nextDateFortyDaysOnIsInALaterMonth()
	{
		StationPreference.setDesktopDateType("0");
		LocalDate expected = LocalDate.now().plusDays(40);

		VelsanixDate next = Subroutine.getNextDate(40);

		assertEquals(expected.getYear(), next.year);
		assertEquals(expected.getMonthValue(), next.month);
		assertEquals(expected.getDayOfMonth(), next.day);
	}

	@Test
	void emptyServerAmountIsZero()
	{
		assertEquals(0.0, Subroutine.parseAmountServerFormat(""));
		assertEquals(12.5, Subroutine.parseAmountServerFormat("12.50"));
	}
}
