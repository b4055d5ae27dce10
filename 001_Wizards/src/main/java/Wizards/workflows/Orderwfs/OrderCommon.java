/*
 * Shared static helpers and constants for the order workflows: order type codes, reason strings, a
 * map from message text to label keys, factories for the verify objects, and a check for automatic
 * cancellation. Instances cannot be created.
 */
package Wizards.workflows.Orderwfs;

import Wizards.shared.AcqSessionState;
import Wizards.shared.BuildLibrAcqDLookupList;
import Wizards.shared.BuildLibrAcqMLookupList;
import Wizards.workflows.Verifywfs.BasicOrderType;
import Wizards.workflows.Verifywfs.DatedOrderType;
import Wizards.workflows.Verifywfs.OrderType;
import Wizards.workflows.Verifywfs.RecurringOrderType;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.util.HashMap;

public class OrderCommon
{
	public static final int UNDEFINED = 0;
	public static final int BASIC 	= 1;
	public static final int DATED 	= 2;
	public static final int RECURRING = 3;
		
	public static final String VERIFY_CLAIM_REASON = 
		"+ |*ACRN";
	/**
	 * Three entries separated by "|", each a "+" followed by a translated label, ";" and a value.
	 */
	public static final String VERIFY_CANCEL_REASON = 
		"+$<library_uc>;LIBRARY|"+
		"+$<user_uc>;USER|"+
		"+$<vendor_uc>;VENDOR";
	/**
	 * Filled once by the static block below; the keys are message texts or label keys, and the
	 * values are the labels to show instead.
	 */
	public static final HashMap<String,String> messageToLabelMap = 
			new HashMap<String,String>();

	static
	{
		messageToLabelMap.put("Vendor deposit over encumbered/spent","$<vendor_over_encumbered>");
		messageToLabelMap.put("Fund over encumbered/spent","$<fund_overencumbered_new>");
		messageToLabelMap.put("$<segment_over_dist:U>","$<segment_over_dist_new>");
		messageToLabelMap.put("$<segment_under_dist:U>","$<segment_under_dist_new>");
		messageToLabelMap.put("$<segment_over_funded:U>","$<segment_over_funded_new>");
		messageToLabelMap.put("$<segment_under_funded:U>","$<segment_under_funded_new>");
		messageToLabelMap.put("$<order_over_dist:U>","$<order_over_dist_new>");
		messageToLabelMap.put("$<order_under_dist:U>","$<order_under_dist_new>");
		messageToLabelMap.put("$<order_over_funded:U>","$<order_over_funded_new>");
		messageToLabelMap.put("$<order_under_funded:U>","$<order_under_funded_new>");
	}
	
	//prevent instantiation
	private OrderCommon()
	{
	}
	
	
	/**
	 * Returns null for UNDEFINED and for any unknown code, so callers must check for null before
	 * use.
	 */
	public static Object getOrderTypeVerifyObject(int orderType)
	{
		OrderType object = null;
		switch(orderType)
		{
			case BASIC:
				object = new BasicOrderType();
				break;
			case DATED:
				object = new DatedOrderType();
				break;
			case RECURRING:
				object = new RecurringOrderType();
				break;
			case UNDEFINED:
				break;
			default:
				break;
		}	
		return object;
	}
	
	/**
	 * Library type 1 gets the D lookup list builder; any other type gets the M builder.
	 */
	public static Object getAcqLibraryVerifyObject(String audience)
	{
		Object object = null;
		if(AcqSessionState.getLibraryType(audience) == 1 )
			object = new BuildLibrAcqDLookupList();
		else
			object = new BuildLibrAcqMLookupList();
		return object;
	}
	
	
	/**
	 * True only when on-order holds are allowed and the system setting is exactly "Y"; when holds
	 * are not allowed, the setting is never read.
	 */
	public static boolean isAutoCancelOnOrderHold()
	{
		return ConfigLib.isAllowOnOrderHolds() && 
		Clib.strEqual(ConfigLib.getSystem("auto_del_on_order_holds_global"), "Y");
	}
}
