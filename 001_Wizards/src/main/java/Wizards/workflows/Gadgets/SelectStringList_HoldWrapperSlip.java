/*
 * Builds the hold wrapper slip's field list at construction time, so it can differ from one system
 * configuration to the next. Five fixed entries come first, then up to five user category entries,
 * each added only when its system setting equals "Y". The finished string goes to the
 * SelectStringList constructor with the "$<receipt_fields>" prompt and a false sort flag.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class SelectStringList_HoldWrapperSlip extends SelectStringList {
	private final static boolean listToSorted = false;

	public SelectStringList_HoldWrapperSlip()
	{
		// getFieldList must be static because no instance method can run before the super() call
		// finishes.
		super("$<receipt_fields>",getFieldList(), listToSorted);
	}
	
	public static String getFieldList() {
		// Later entries start with "|", so entries are joined without a trailing separator.
		StringBuffer fieldBuff = new StringBuffer();
		fieldBuff.append("+$<name:u>;HOLDUSERNAME");
		fieldBuff.append("|+$<userID:u>;HOLDUSERID");
		fieldBuff.append("|+$<itemID:u>;ITEMID");
		fieldBuff.append("|+$<title:u>;TITLE");
		fieldBuff.append("|+$<expires:u>;HOLDPICKUPEXPIRES");
		// user category fields only appear when enabled in the system configuration
		if (Clib.strEqual(ConfigLib.getSystem("useusercat1_global"),"Y"))
			fieldBuff.append("|+$<user_cat1:u>;USERCAT1");
		// Each flag is tested separately, so any combination works; with only the second flag set
		// to "Y", the list ends "...HOLDPICKUPEXPIRES|+$<user_cat2:u>;USERCAT2".
		if (Clib.strEqual(ConfigLib.getSystem("useusercat2_global"),"Y"))
			fieldBuff.append("|+$<user_cat2:u>;USERCAT2");
		if (Clib.strEqual(ConfigLib.getSystem("useusercat3_global"),"Y"))
			fieldBuff.append("|+$<user_cat3:u>;USERCAT3");
		if (Clib.strEqual(ConfigLib.getSystem("useusercat4_global"),"Y"))
			fieldBuff.append("|+$<user_cat4:u>;USERCAT4");
		if (Clib.strEqual(ConfigLib.getSystem("useusercat5_global"),"Y"))
			fieldBuff.append("|+$<user_cat5:u>;USERCAT5");
			return fieldBuff.toString();
	}	
}
