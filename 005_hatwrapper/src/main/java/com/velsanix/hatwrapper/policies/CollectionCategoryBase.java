/*
 * Shared state and logic for the collection category and material-category policy elements: three
 * period and unit pairs, a minimum and maximum performance, and a performance period with its
 * unit. Subclasses fill the protected fields straight from their data lists. Callers change them
 * through setters that call setModified only when a value actually differs. getNewMaterialEndDate
 * turns the new-material period into a date offset, while isValid and equals check the fields
 * together.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class CollectionCategoryBase extends PolicyElement
{
	/**
	 * Unit codes used by the unit fields, which default to UNIT_DAYS. getNewMaterialEndDate maps
	 * them to Calendar.DATE, Calendar.WEEK_OF_YEAR and Calendar.MONTH.
	 */
	public static final short UNIT_DAYS = 0;
	public static final short UNIT_WEEKS = 1;
	public static final short UNIT_MONTHS = 2;

	/**
	 * Defaults for the performance range, so a new element starts with the full 0 to 9999 range
	 * and passes isValid.
	 */
	public static final short NO_MIN_PERFORMANCE = 0;
	public static final short NO_MAX_PERFORMANCE = 9999;

	/**
	 * Three translated labels, built once when the class is loaded.
	 */
	public static final String PERIODS[] =
	{Translation.translate("$<P288:u>"),
	 Translation.translate("$<P1263:u>"),
	 Translation.translate("$<P642:u>")
	};

	protected int newMaterialPeriod = 0;
	protected short newMaterialPeriodUnit = CollectionCategoryBase.UNIT_DAYS;

	protected int nonReturnPeriod = 0;
	protected short nonReturnPeriodUnit = CollectionCategoryBase.UNIT_DAYS;

	protected int exemptPeriod = 0;
	protected short exemptPeriodUnit = CollectionCategoryBase.UNIT_DAYS;

	protected int minPerformance = CollectionCategoryBase.NO_MIN_PERFORMANCE;
	protected int maxPerformance = CollectionCategoryBase.NO_MAX_PERFORMANCE;
	protected int performancePeriod = 0;
	protected short performancePeriodUnit = CollectionCategoryBase.UNIT_DAYS;
	
	public CollectionCategoryBase()
	{
	}
	
	/**
	 * Copies only these ten settings from the given category, so a new material category starts
	 * with that category's periods and performance range. Inherited fields are not copied here.
	 */
	protected CollectionCategoryBase(CollectionCategory policy)
	{
		this.newMaterialPeriod = policy.newMaterialPeriod;
		this.newMaterialPeriodUnit = policy.newMaterialPeriodUnit;
		this.nonReturnPeriod = policy.nonReturnPeriod;
		this.nonReturnPeriodUnit = policy.nonReturnPeriodUnit;
		this.exemptPeriod = policy.exemptPeriod;
		this.exemptPeriodUnit = policy.exemptPeriodUnit;
		this.minPerformance = policy.minPerformance;
		this.maxPerformance = policy.maxPerformance;
		this.performancePeriod = policy.performancePeriod;
		this.performancePeriodUnit = policy.performancePeriodUnit;
	}

	public int getNewMaterialPeriod()
	{
		return newMaterialPeriod;
	}
	
	public short getNewMaterialPeriodUnit()
	{
		return newMaterialPeriodUnit;
	}
	
	public Date getNewMaterialEndDate(String dateStr)
	{
		Date endDateValue = null;
		if (dateStr != null)
		{
			try
			{
                // Parses dateStr with the configured date pattern, then moves it forward by the
                // period in the stored unit. For example, period 2 with UNIT_WEEKS adds two weeks,
                // and a period of 0 returns the parsed date unchanged.
                Calendar	newEndDate = Calendar.getInstance();
                SimpleDateFormat sdf  = new SimpleDateFormat(ConfigLib.getConfigDatePattern());

                newEndDate.setTime(sdf.parse(dateStr));

                // A unit other than the three constants matches no case, so the parsed date is
                // returned without any offset.
                switch (getNewMaterialPeriodUnit())
                {
                    case UNIT_DAYS:
                        newEndDate.add(Calendar.DATE, getNewMaterialPeriod());
                        break;
                    case UNIT_WEEKS:
                        newEndDate.add(Calendar.WEEK_OF_YEAR, getNewMaterialPeriod());
                        break;
                    case UNIT_MONTHS:
                        newEndDate.add(Calendar.MONTH, getNewMaterialPeriod());
                        break;
                }
                endDateValue = newEndDate.getTime();
			}
			catch (ParseException ex)
			{
				// An unparsable date yields null.
			}
		}
		return endDateValue;
	}

	public void setNewMaterialPeriod(int period, short unit)
	{
		// Period and unit are updated as a pair, and setting an identical pair does not mark the
		// element modified.
		if (period != newMaterialPeriod || unit != newMaterialPeriodUnit)
		{
			newMaterialPeriod = period;
			newMaterialPeriodUnit = unit;
			setModified();
		}
	}
	
	public int getNonReturnPeriod()
	{
		return nonReturnPeriod;
	}
		
	public short getNonReturnPeriodUnit()
	{
		return nonReturnPeriodUnit;
	}
	
	public void setNonReturnPeriod(int period, short unit)
	{
		if (period != nonReturnPeriod || unit != nonReturnPeriodUnit)
		{
			nonReturnPeriod = period;
			nonReturnPeriodUnit = unit;
			setModified();
		}
	}
	
	public int getExemptPeriod()
	{
		return exemptPeriod;
	}
	
	public short getExemptPeriodUnit()
	{
		return exemptPeriodUnit;
	}
	
	public void setExemptPeriod(int period, short unit)
	{
		if (period != exemptPeriod || unit != exemptPeriodUnit)
		{
			exemptPeriod = period;
			exemptPeriodUnit = unit;
			setModified();
		}
	}
	
	public int getMinPerformance()
	{
		return minPerformance;
	}

	public void setMinPerformance(int performance)
	{
		if (minPerformance != performance)
		{
			minPerformance = performance;
			setModified();
		}
	}
	
	public int getMaxPerformance()
	{
		return maxPerformance;
	}
	
	public void setMaxPerformance(int performance)
	{
		if (maxPerformance != performance)
		{
			maxPerformance = performance;
			setModified();
		}
	}
	
	public int getPerformancePeriod()
	{
		return performancePeriod;
	}

	public void setPerformancePeriod(int performance)
	{
		if (performancePeriod != performance)
		{
			performancePeriod = performance;
			setModified();
		}
	}

	public short getPerformancePeriodUnit()
	{
		return performancePeriodUnit;
	}
	
	public void setPerformancePeriodUnit(short unit)
	{
		if (performancePeriodUnit != unit)
		{
			performancePeriodUnit = unit;
			setModified();
		}
	}
	
	/*
	 * Returns true if the minimum performance does not exceed the maximum performance.
	 */
	public boolean isValid()
	{
		// With the defaults 0 and 9999 this is true. Setting the minimum to 10 and the maximum to
		// 5 makes it false.
		return getMinPerformance() <= getMaxPerformance();
	}
	
    public boolean equals(Object o)
    {
        // The exact-class test means a CollectionCategory never equals a
        // CollectionMaterialCategory, even when their settings are identical.
        if (o == null || this.getClass() != o.getClass())
        {
        	return false;
        }
        
		CollectionCategoryBase value = (CollectionCategoryBase)o;
		// super.equals covers the inherited fields; the rest must match field by field.
		return
			super.equals(o) &&
			this.newMaterialPeriod == value.newMaterialPeriod &&
			this.newMaterialPeriodUnit == value.newMaterialPeriodUnit &&
			this.nonReturnPeriod == value.nonReturnPeriod &&
			this.nonReturnPeriodUnit == value.nonReturnPeriodUnit &&
			this.exemptPeriod == value.exemptPeriod &&
			this.exemptPeriodUnit == value.exemptPeriodUnit &&
			this.minPerformance == value.minPerformance &&
			this.maxPerformance == value.maxPerformance &&
			this.performancePeriod == value.performancePeriod &&
			this.performancePeriodUnit == value.performancePeriodUnit;
    }
}
