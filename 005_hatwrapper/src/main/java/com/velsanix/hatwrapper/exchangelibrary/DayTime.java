/*
 * Holds one weekly time slot: a day index from SUNDAY (0) to SATURDAY (6), plus start and end
 * times kept as millisecond values that toString shows as GMT clock times. Each setter first calls
 * copyValues, so the values from before the first change survive in oldDayTime until a subclass
 * clears it. clone copies that snapshot too, while equals compares only the current day and times.
 */
package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.platform.translation.Translation;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DayTime implements Cloneable
{
	/**
	 * Null until the first setter call; after that it keeps the values from before that call,
	 * however many more setters run.
	 */
	protected DayTime oldDayTime = null;
	
	protected int weekDay = SUNDAY;
	protected int startTime = 0;
	protected int endTime = 0;
	
	public static final int SUNDAY = 0;
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;

	public DayTime(int weekDay, int startTime, int endTime)
	{
		this.weekDay = weekDay;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	
	public DayTime()
	{}
	
	public int getWeekDay()
	{
		return weekDay;
	}
	
	public void setWeekDay(int weekDay)
	{
		copyValues();
		this.weekDay = weekDay;
	}

	public int getStartTime()
	{
		return startTime;
	}
	
	public void setStartTime(int startTime)
	{
		copyValues();
		this.startTime = startTime;
	}

	public int getEndTime()
	{
		return endTime;
	}
	
	public void setEndTime(int endTime)
	{
		copyValues();
		this.endTime = endTime;
	}
	
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		
		// A weekDay outside 0 to 6 matches no case, so the text starts straight with the times.
		switch(weekDay)
		{
			case SUNDAY : result.append(Translation.translate("$<sunday:u> ")); break;
			case MONDAY : result.append(Translation.translate("$<monday:u> ")); break;
			case TUESDAY : result.append(Translation.translate("$<tuesday:u> ")); break;
			case WEDNESDAY : result.append(Translation.translate("$<wednesday:u> ")); break;
			case THURSDAY : result.append(Translation.translate("$<thursday:u> ")); break;
			case FRIDAY : result.append(Translation.translate("$<friday:u> ")); break;
			case SATURDAY : result.append(Translation.translate("$<saturday:u> ")); break;
		}
		
		DateFormat dateFormat = getDateFormat();
		
		// Times are millisecond offsets read in GMT, so 32400000 (nine hours) shows as the
		// short-style time for 9:00 in any local zone.
		result.append(dateFormat.format(new Date(startTime)));
		result.append(" - ");
		result.append(dateFormat.format(new Date(endTime)));

		return result.toString();
	}
	
	public static DateFormat getDateFormat()
	{
		DateFormat result = DateFormat.getTimeInstance(DateFormat.SHORT);
		// GMT stops the machine's own zone from shifting the offsets; a new DateFormat is built on
		// each call.
		result.setTimeZone(TimeZone.getTimeZone("GMT"));
		return result;
	}
	
	public Object clone()
	{
		try
		{
			DayTime clone = (DayTime)super.clone();
			if(oldDayTime != null)
			{
				clone.oldDayTime = (DayTime)oldDayTime.clone();
			}
			else
			{
				clone.oldDayTime = null;
			}
			return clone;
		}
		catch(CloneNotSupportedException ex)
		{
			return null;
		}
	}

	/**
	 *  Determine equality of two of these objects.
	 *  @param o Object to be compared.
	 *  @return boolean value indicating the results, true if they're equal, false otherwise.
	 */
	public boolean equals(Object o)
	{
		if(o != null && getClass()==o.getClass())
		{
			DayTime ec = (DayTime)o;
			return (weekDay == ec.weekDay && 
							startTime == ec.startTime &&
							endTime == ec.endTime);
		}
		else
		{
			return false;
		}
	}

	/**
	 *  Remembers the values before the first change.
	 */
	private void copyValues()
	{
		// Only the first change is recorded, so the snapshot still holds the values as first read
		// or constructed.
		if(oldDayTime == null)
			oldDayTime = new DayTime(weekDay, startTime, endTime);
	}
}
