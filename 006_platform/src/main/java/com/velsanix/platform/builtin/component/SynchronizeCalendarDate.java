package com.velsanix.platform.builtin.component;

/**
 * Simple interface to tell classes displaying a date that they need to synchronize their displayed value with another
 * visible date. This is intended to be used so that when a date is displayed in multiple JLabels and/or JComboBoxes
 * they can all stay in sync.
 */
public interface SynchronizeCalendarDate
{

    /**
     * Tell this panel that its displayed date must be synchronized to match the given date.
     * 
     * @param year the current year
     * @param month the current month
     * @param day the current day
     */
    public void synchronizeDate( int year,
                                 int month,
                                 int day );

} // SynchronizeCalendarDate
