/*
 * An XCATEGORY policy element holding the period and performance settings defined in its base
 * class. getValues reads the ten settings from data codes "ue" through "un" after the inherited
 * fields. addValues writes them back under the same codes and in the same order, so a read
 * followed by a write round-trips the values. createPolicyList ties it to
 * CollectionCategoryPolicy, and removing an element from that list also drops its dependent
 * material categories.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

public final class CollectionCategory extends CollectionCategoryBase
{
	/**
	 * Each code here is two letters earlier than the matching one in CollectionMaterialCategory,
	 * which uses "ue" and "uf" for its material type and category links.
	 */
	private static final String DATACODE_PERIOD_NEW_MATERIAL = "ue";
	private static final String DATACODE_PERIOD_NEW_MATERIAL_UNIT = "uf";
	private static final String DATACODE_PERIOD_NON_RETURN = "ug";
	private static final String DATACODE_PERIOD_NON_RETURN_UNIT = "uh";
	private static final String DATACODE_PERIOD_EXEMPT = "ui";
	private static final String DATACODE_PERIOD_EXEMPT_UNIT = "uj";
	private static final String DATACODE_MIN_PERFORMANCE = "uk";
	private static final String DATACODE_MAX_PERFORMANCE = "ul";
	private static final String DATACODE_PERIOD_PERFORMANCE = "um";
	private static final String DATACODE_PERIOD_PERFORMANCE_UNIT = "un";

	public String getPolicyType()
	{
		return "XCATEGORY";
	}

	public void getValues(Policies policies, DataList dataList) throws HatWrapperException
	{
		super.getValues(policies, dataList);
		
		// Each unit is read as a short. The base class's end-date calculation compares it against
		// UNIT_DAYS, UNIT_WEEKS and UNIT_MONTHS.
		newMaterialPeriod = dataList.finddata(CollectionCategory.DATACODE_PERIOD_NEW_MATERIAL).getInteger();
		newMaterialPeriodUnit = dataList.finddata(CollectionCategory.DATACODE_PERIOD_NEW_MATERIAL_UNIT).getShort();
		nonReturnPeriod = dataList.finddata(CollectionCategory.DATACODE_PERIOD_NON_RETURN).getInteger();
		nonReturnPeriodUnit = dataList.finddata(CollectionCategory.DATACODE_PERIOD_NON_RETURN_UNIT).getShort();
		exemptPeriod = dataList.finddata(CollectionCategory.DATACODE_PERIOD_EXEMPT).getInteger();
		exemptPeriodUnit = dataList.finddata(CollectionCategory.DATACODE_PERIOD_EXEMPT_UNIT).getShort();
		minPerformance = dataList.finddata(CollectionCategory.DATACODE_MIN_PERFORMANCE).getInteger();
		maxPerformance = dataList.finddata(CollectionCategory.DATACODE_MAX_PERFORMANCE).getInteger();
		performancePeriod = dataList.finddata(CollectionCategory.DATACODE_PERIOD_PERFORMANCE).getInteger();
		performancePeriodUnit = dataList.finddata(CollectionCategory.DATACODE_PERIOD_PERFORMANCE_UNIT).getShort();
	}

	public void addValues(Request xmlRequest)
	{
		super.addValues(xmlRequest);
		
		// Values are taken through the getters, so anything changed through the base class's
		// setters since loading is sent.
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_NEW_MATERIAL, getNewMaterialPeriod());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_NEW_MATERIAL_UNIT, getNewMaterialPeriodUnit());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_NON_RETURN, getNonReturnPeriod());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_NON_RETURN_UNIT, getNonReturnPeriodUnit());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_EXEMPT, getExemptPeriod());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_EXEMPT_UNIT, getExemptPeriodUnit());
		xmlRequest.addNode(CollectionCategory.DATACODE_MIN_PERFORMANCE, getMinPerformance());
		xmlRequest.addNode(CollectionCategory.DATACODE_MAX_PERFORMANCE, getMaxPerformance());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_PERFORMANCE, getPerformancePeriod());
		xmlRequest.addNode(CollectionCategory.DATACODE_PERIOD_PERFORMANCE_UNIT, getPerformancePeriodUnit());
	}

	Policy createPolicyList(String library, String locale)
	{
		return new CollectionCategoryPolicy(library, locale);
	}
	
	public boolean isReadOnly()
	{
		return false;
	}

	public String toString()
	{
		// Falls back to the code when the description is empty: an empty description with code
		// "ADULT" returns "ADULT".
		return getDescription().length() > 0 ? getDescription() : getCode();
	}
}
