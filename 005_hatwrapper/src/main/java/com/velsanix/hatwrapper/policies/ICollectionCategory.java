package com.velsanix.hatwrapper.policies;

/**
 * Interface for Collection Category policies.
 */
public interface ICollectionCategory
{

    /**
     * Obtain the new material period
     */
    public short getNewMaterialPeriod();

    /**
     * Set the new material period in days
     */
    public void setNewMaterialPeriod(short pDays);

    /**
     * Obtain the non-return period in days.
     */
    public short getNonReturnPeriod();

    /**
     * Set the non-return period in days
     */
    public void setNonReturnPeriod(short pDays);

    /**
     * Obtain the collection exempt period.  Days.
     */
    public short getExemptPeriod();

    /**
     * Set the collection exempt period in days
     */
    public void setExemptPeriod(short pDays);

    /**
     * Obtain the Maximum Performance Factor.
     */
    public short getMaxPerformance();

    /**
     * Set the maximum performance factor
     */
    public void setMaxPerformance(short pMaxPerformance);

    /**
     * Obtain the minimum performance factor
     */
    public short getMinPerformance();

    /**
     * Set the minimum performance factor
     */
    public void setMinPerformance(short pMinPerformance);
}
