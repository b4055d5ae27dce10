/*
 * Builds a fixed set of library-display choices once, when the class loads. It holds a map from
 * short keys to translated labels, and a verify-list string that pairs the untranslated label
 * tokens with the same keys. The acquisition choice is added to both only when the configuration
 * value "_CFG_ACQUISITIONS" is "1". getLibs supplies the labels for a picker, findKey turns a
 * chosen label back into its key, and get looks up a label by key.
 */
package Wizards.workflows.Catwfs.DisplayItem;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DisplayLibs
{
	public static final String LIBRONLY = "LIBR_ONLY";
	public static final String SRCLONLY = "SRCL_ONLY";
	public static final String LIBR_AND_SRCL = "LIBR_AND_SRCL";
	public static final String LIBKEY_ALL  = "ALL";
	public static final String LIBKEY_BILLING  = "BILL_D";
	public static final String LIBKEY_CIRCULATION  = "CIRC_D";
	public static final String LIBKEY_USER  = "USR_D";
	public static final String LIBKEY_ACQUISITION  = "ACQ_D";

	private static final String LABEL_LIBS_ALL = "$<all_uc>";
	private static final String LABEL_LIBS_BILLING = "$<bill_display_libraries:u>";
	private static final String LABEL_LIBS_CIRCULATION = "$<circulation_display_libraries:u>";
	private static final String LABEL_LIBS_USER = "$<user_display_libraries:u>";
	private static final String LABEL_LIBS_ACQUISITION = "$<acquisition_display_libraries:u>";
	private static final HashMap displayLibs = new HashMap();
	private static final StringBuffer verifyList = new StringBuffer();

	// Only add Acq if it was set in _CFG_ACQUISITIONS
	private static final boolean hasAcquisitions = Utils.equals(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1");
	/**
	 * This block must stay below the hasAcquisitions field because static initializers run in
	 * textual order, so the flag is already set when it is read here.
	 */
	static
	{
		displayLibs.put(LIBKEY_ALL, Translation.translate(LABEL_LIBS_ALL));
		displayLibs.put(LIBKEY_BILLING, Translation.translate(LABEL_LIBS_BILLING));
		displayLibs.put(LIBKEY_CIRCULATION, Translation.translate(LABEL_LIBS_CIRCULATION));
		displayLibs.put(LIBKEY_USER, Translation.translate(LABEL_LIBS_USER));
		if(hasAcquisitions)
		{
		displayLibs.put(LIBKEY_ACQUISITION, Translation.translate(LABEL_LIBS_ACQUISITION));
		}

		// Each entry is "+" label token ";" key, followed by "|"; the ALL entry is followed by
		// "||". With acquisitions off the string starts
		// "+$<all_uc>;ALL||+$<bill_display_libraries:u>;BILL_D|".
		verifyList.append("+");
		verifyList.append(LABEL_LIBS_ALL);
		verifyList.append(";");
		verifyList.append(LIBKEY_ALL);
		verifyList.append("||");
		if(hasAcquisitions)
		{
			verifyList.append("+");
			verifyList.append(LABEL_LIBS_ACQUISITION);
			verifyList.append(";");
			verifyList.append(LIBKEY_ACQUISITION);
			verifyList.append("|");
		}
		verifyList.append("+");
		verifyList.append(LABEL_LIBS_BILLING);
		verifyList.append(";");
		verifyList.append(LIBKEY_BILLING);
		verifyList.append("|");
		verifyList.append("+");
		verifyList.append(LABEL_LIBS_CIRCULATION);
		verifyList.append(";");
		verifyList.append(LIBKEY_CIRCULATION);
		verifyList.append("|");
		verifyList.append("+");
		verifyList.append(LABEL_LIBS_USER);
		verifyList.append(";");
		verifyList.append(LIBKEY_USER);
		verifyList.append("|");
	}

	public static Object[] getLibs()
	{
		ArrayList list = new ArrayList();
		// Works on a copy so that removing ALL leaves the shared static map intact. ALL's label is
		// then inserted at index 0, so it always comes first and the other labels follow in sorted
		// order.
		HashMap tempLibs = new HashMap(displayLibs);
		tempLibs.remove(LIBKEY_ALL);
		list.addAll(tempLibs.values());
		Collections.sort(list);
		list.add(0, displayLibs.get(LIBKEY_ALL));
		return list.toArray();
	}


	/**
	 * Scans every entry and returns the key whose translated label equals libName. It returns null
	 * when no label matches, including when libName is null; if two labels are equal, the entry
	 * visited last in HashMap order wins.
	 */
	public static String findKey(String libName)
	{
		String key = null;
		Set entries = displayLibs.entrySet();
		for(Iterator iter =  entries.iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			if((entry.getValue()).equals(libName))
			{
				key = (String)entry.getKey();
			}
		}
		return key;
	}

	public static String getVerifyList()
	{
		return verifyList.toString();
	}

	 /**
	  * Reads the static map, so every instance sees the same entries. It returns null for an
	  * unknown key, and for ACQ_D when acquisitions are off.
	  */
	 public Object get(String libKey)
	{
		return displayLibs.get(libKey);
	}


}
