/*
 * Builds and holds the entries of a pop-down verify list as VerifyItem objects.
 * buildVerifyList(StackSpace) fetches an Lp policy list into the request stack, from
 * VerifyListFile when offline or by a server transaction when online. getPolicyList then turns its
 * entries into items, filtered by customization settings fetched with gp requests. The add methods
 * skip duplicates, and remove(String) either drops an item or appends a removed marker.
 * buildVerifyList(boolean) serializes the live items, and toArray returns clones sorted by display
 * within each separator-delimited run.
 */
package com.velsanix.platform.verifylist;

import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;

import java.awt.Cursor;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Scanner;

/*----------------------------------------------------------------------------*
 *  CLASS DESCRIPTION:
 *  The verify list class handles verify list for pop down menus.
 *----------------------------------------------------------------------------
 * This keeps a display value and a real value.  The display value is
 * depending on the config setting _CFG_DISP_POLDESC.  If it's not set to 1
 * then the display value is the same as the real value.  The real value
 * is the policy list value that we use to get the policy information
 * from the server.  If the setting is 1, then the display value of the
 * item is the policy description.
 *----------------------------------------------------------------------------*/

public class VerifyList extends ArrayList implements Comparator
{
	private Object verifyList;			//	The source this list was built from
	private String type;				//	Key of this list in the cache
	private boolean verify;				//  false when the list is editable
	private boolean sorted;
	private boolean include = true;				//  true if the customized list names the entries to include, false if it names the ones to exclude
	private String customList = null;			//  Customization list, could be empty, a word (ALL) or a comma separated list of policies
	private String library;				//  Station library, used when the verify list is per library

	public VerifyList(Object source)
	{
		this(null, source);
	}

	/**
	 * When type is null the key becomes source.toString(), so source must then be non-null. The
	 * station library is captured once here for later per-library customization requests.
	 */
	public VerifyList(String type, Object source)
	{
		super();
		this.verify = true;
		this.sorted = true;
		this.verifyList = source;
		if (type == null)
			this.type = source.toString();
		else
			this.type = type;
		this.library = StationPreference.getStationLibrary();
	}

	public void setVerify(boolean verify)
	{
		this.verify = verify;
	}

	public void setSorted(boolean sorted)
	{
		this.sorted = sorted;
	}

	public boolean isEditable()
	{
		return !verify;
	}

	public boolean isCustomized()
	{
		return customList != null;
	}


	/**
	 * This is the main function to build the verify list
	 *
	 * @param	requestStack
	 */
	public void buildVerifyList(StackSpace requestStack)
    {
	   StackSpace	responseStack = new StackSpace(requestStack);
	   VelsanixFrame frame;

	   // A wait cursor is shown on the application frame while the list is fetched and filled,
	   // then reset to the default cursor.
	   frame = Subroutine.getApplicationFrame(); //	This will put a wait cursor at the top level of the screen.
		if (frame != null)
			frame.getApplicationFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String	codeString = "";
		boolean gotPolicyList = true;

	   // Since we use Lp in all policy type calls, code is ZP
	   // and if it is off line mode, we'll use uc to get data from file.
	   // when it's online mode, we'll use WP.
	   if (WorkstationSettings.getOffLine())
		{
			// The code handed to getPolicyList names the field in each Lp entry that holds the
			// policy value: uc for file data, WP for transaction data.
			gotPolicyList = getPolicyListByFile(requestStack);
			codeString = "uc";
		}
		else
		{
			gotPolicyList = getPolicyListByTransaction(requestStack);
			codeString = "WP";
		}

		// If the fetch failed, for example because the transaction was interrupted, the items
		// already in the list are kept unchanged.
		if (gotPolicyList)
			getPolicyList(requestStack, codeString);

		if (frame != null)
			frame.getApplicationFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));  // This sets the cursor back to default
	}

	protected String getCommandCode()
	{
		return "ZP";
	}

	private boolean getPolicyListByTransaction(StackSpace requestStack)
	{
		// Sends the command code followed by the FF, Fc, FE, Fb, WQ and Wb fields of requestStack,
		// in that order. Only an InterruptedIOException yields false; the reply itself is not
		// checked.
		Request	request = new Request();
		SimpleData	fieldSelection = requestStack.finddata("FF");
		SimpleData	policyIndex = requestStack.finddata("Fc");
		SimpleData	maxEntries = requestStack.finddata("FE");
		SimpleData	policyType = requestStack.finddata("Fb");
		SimpleData	policyConfig = requestStack.finddata("WQ");
		SimpleData	patronNumber = requestStack.finddata("Wb");

		request.addCommand(getCommandCode());
		request.node(fieldSelection);
		request.node(policyIndex);
		request.node(maxEntries);
		request.node(policyType);
		request.node(policyConfig);
		request.node(patronNumber);
		request.finishRequest();

		try
		{
			Session.sendAndReceive(requestStack, request);
		}
		catch (InterruptedIOException err)
		{
		   return false;
		}
		return true;
	}

	private boolean getPolicyListByFile(StackSpace requestStack)
	{
		// The key is WQ with Wb appended when Wb is non-empty, e.g. WQ "POL" and Wb "12" give
		// "POL12". A missing or empty WQ returns false, while a key with no stored entry returns
		// true and leaves the stack untouched.
		SimpleData	policyConfig = requestStack.finddata("WQ");
		SimpleData	patronNumber = requestStack.finddata("Wb");

		if (policyConfig == null || policyConfig.empty())
			return false;

		String key = policyConfig.getData();
		if (patronNumber !=null && !patronNumber.empty())
			key += patronNumber.getData();

		VerifyEntry entry = VerifyListFile.retrievePolicy(key);
		if (entry != null)
		{
			Response response = new Response(entry.getResponse());
			try {

				// INCLUDE_HEADER entries are parsed with the flag true and every other type with
				// false; a parse failure returns false.
				if (entry.getType() == VerifyEntry.INCLUDE_HEADER)
					response.parse(requestStack, true);
				else
					response.parse(requestStack,false);
			} catch (CommunicationException err) {
				return false;
			}
		}
		return true;
	}

	private boolean isVerifyPerLibrary(StackSpace stack)
	{
		// Asks the server with gp for the POLICY_TYPE setting of this type with any leading '*'
		// stripped, so type must be non-empty. The result is true only when the reply is not an
		// error and both uf and ug read true through Ulib.atob. ug is skipped when uf is false,
		// and an interrupted exchange gives false.
		boolean isVerifyPerLibrary = false;
		boolean isCustomization = false;
		String typePolicy;
		if ( type.charAt(0) == '*' )
			typePolicy = type.substring(1);
		else
			typePolicy = type;
		stack.push();
		Request request = new Request();
		SimpleData wq = new SimpleData("WQ", "POLICY_TYPE");		// Search field
		SimpleData wp = new SimpleData("WP", typePolicy);			// Search value
		request.addCommand("gp");
		request.node(wq);
		request.node(wp);
		request.finishRequest();
		try {
			Response response;
			response = Session.sendAndReceive(stack, request);
			if(response == null || response.errorResponse())
				isVerifyPerLibrary = false;
			else
			{
				SimpleData uf = stack.finddata("uf");				// On/Off Switch
				if (uf != null && uf.getData() != null)
					isCustomization = Ulib.atob(uf.getData());
				if (isCustomization)
				{
					SimpleData ug = stack.finddata("ug");			// Customization
					if (ug != null && ug.getData() != null)
						isVerifyPerLibrary = Ulib.atob(ug.getData());
				}
			}

		} catch (InterruptedIOException err) {
			;
		}
		stack.pop();
		return isVerifyPerLibrary;
	}

	private void getCustomizationInfo(StackSpace stack)
	{
		// Requests the VERIFY_ setting for the type with '*' stripped, so "*ABC" asks for
		// VERIFY_ABC. ue carries the station library only when the setting is per library and is
		// empty otherwise.
		String typePolicy;

		if (type.charAt(0) == '*')
			typePolicy = "VERIFY_" + type.substring(1);
		else
			typePolicy = "VERIFY_" + type;
		stack.push();
		Request request = new Request();
		SimpleData wq = new SimpleData("WQ", typePolicy);
		SimpleData wn = new SimpleData("Wn", "LIBR");
		SimpleData ue = null;

		if (isVerifyPerLibrary(stack))
			ue = new SimpleData("ue", library);
		else
			ue = new SimpleData("ue", "");

		request.addCommand("gp");
		request.node(wq);
		request.node(wn);
		request.node(ue);
		request.finishRequest();

		try {
			Response response;
			response = Session.sendAndReceive(stack, request);
			// On a non-error reply uf sets include and ug sets customList. A field missing from
			// the reply keeps the earlier value, so include stays true and customList stays null
			// by default.
			if(response != null && !response.errorResponse())
			{
				SimpleData uf = stack.finddata("uf");
				if (uf != null && uf.getData() != null)
					include = Ulib.atob(uf.getData());
				SimpleData ug = stack.finddata("ug");
				if (ug != null && ug.getData() != null)
					customList = ug.getData();
			}

		} catch (InterruptedIOException err) {
			;
		}
		stack.pop();
	}

	/**
	 * Fills this list from the Lp policy list on the stack.
	 *
	 * @param requestStack
	 * @param policyField field holding the policy value in each entry
	 */
	protected void getPolicyList(StackSpace	requestStack, String	policyField)
	{
      ListData policyList = requestStack.findlist("Lp");

		// With no Lp list on the stack the list is emptied instead.
		if (policyList != null)
		{
			// Customization is fetched before the loop so includeEntry sees the current include
			// and customList values.
			if (!WorkstationSettings.getOffLine() && WorkstationSettings.getShowCustomVerify())
				getCustomizationInfo(requestStack);
			int position = 0;
			DataList aList;
			SimpleData uc;
			SimpleData ud;
			boolean displayPolicyDesc = false;
			HashSet customizationList = new HashSet();
			// customList is split on commas, with each piece trimmed and empty pieces dropped, so
			// " A, B,,C" gives the set {A, B, C}.
			if (Clib.strLength(customList) > 0)
			{
				Scanner scanner = new Scanner(customList);
				scanner.useDelimiter(",");
				String singlePolicy;
				while (scanner.hasNext())
				{
					singlePolicy = scanner.next().trim();
					if (singlePolicy.length() > 0)
						customizationList.add(singlePolicy);
				}
			}

			while(position < policyList.size())
			{
				aList = (DataList)policyList.get(position++);
				if (includeEntry(aList, policyField, customizationList))
				{
			      uc = aList.finddata(policyField);			// policy number or policy description
   		      if (uc != null && !uc.empty() && uc.getData().length() > 0)
					{
       
			         // When _CFG_DISP_POLDESC is "1" and ud is non-empty, ud becomes the display
			         // and the policy field the value. Otherwise the policy value serves as both.
			         if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1"))
			            displayPolicyDesc = true;
						else
						   displayPolicyDesc = false;
						if (displayPolicyDesc)
						{
			   			ud = aList.finddata("ud");	//	policy description
							if (ud != null && !ud.empty() && ud.getData().length() > 0)
      						add(ud.getData(), uc.getData());
							else
								add(uc.getData());
			   		}
						else
							add(uc.getData());
					}
				}
			}
		}
		else
			removeRange(0,size());
	}
	private boolean includeEntry(DataList aList, String policyField, HashSet policyList)
	{
		// Filtering applies only online, with custom verify shown and a non-empty customList;
		// otherwise every entry passes, as do entries that have no policy value. With customList
		// "ALL" the result is include. In any other case a named entry passes when include is true
		// and an unnamed one passes when include is false, so include false with the set {A} keeps
		// B and drops A.
		boolean result = true;
		if (!WorkstationSettings.getOffLine() && WorkstationSettings.getShowCustomVerify() && Clib.strLength(customList) > 0)
		{
			SimpleData uc = aList.finddata(policyField);			// policy number
			if (uc != null && !uc.empty() && uc.getData().length() > 0)
			{
				if (Clib.strEqual(customList, "ALL"))
				{
					result = include;
				}
				else
				{
					if (!policyList.contains(uc.getData()))
					{
						result = !include;
					}
					else
					{
						result = true;
						if (!include)
							result = !result;
					}
				}
			}
		}
		return result;
	}
	public String getType()
	{
		return type;
	}

	/**
	 * Compares upper-cased text against each display, both as stored and as translated, and
	 * returns the first match's value or null. Removed items count too, and searching for "" can
	 * match a separator and return its empty value.
	 */
	public String getValue(String display)
	{
		VerifyItem anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (Clib.strEqual(Clib.toUpperCase(display), Clib.toUpperCase(anItem.getDisplay()))
					|| Clib.strEqual(Clib.toUpperCase(display), Clib.toUpperCase(Translation.translate(anItem.getDisplay()))))
				return anItem.getValue();
		}

		return null;
	}

	public String getValue(String display, boolean exact)
	{
		// Exact mode compares display as stored, with no case folding and no translation.
		if(!exact)
			return getValue(display);

		VerifyItem anItem;
		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (Clib.strEqual(display, anItem.getDisplay()))
				return anItem.getValue();
		}

		return null;
	}

	/**
	 * valueField must be non-null, since equals is called on it.
	 */
	public String getDisplay(String valueField)
	{
		VerifyItem anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (valueField.equals(anItem.getValue()))
				return anItem.getDisplay();
		}

		return null;
	}

	/**
	 * Separators are never checked for duplicates, and they split the sort runs in toArray.
	 */
	public void add()
	{
		add(new VerifyItem(true));
	}

	/**
	 * Skips the value when any item, removed or not, already holds it, so a name marked by
	 * remove(String) cannot be added back this way.
	 */
	public void add(String value)
	{
		if (findByValue(value) == null)
			add(new VerifyItem(value));
	}

	/**
	 * Duplicates are judged on display and value together, so two items may share one value under
	 * different displays.
	 */
	public void add(String display, String value)
	{
		if (findExact(display, value) == null)
			add(new VerifyItem(display, value));
	}

	/**
	 * Appends clones of newList's items whose value is not yet present, keeping newList's order,
	 * so the two lists share no item objects. A separator has the value "" and is skipped once
	 * this list holds any empty value, such as an earlier separator.
	 */
	public void mergeList(VerifyList newList)
	{
		VerifyItem anItem;

		for (int i = 0; i < newList.size(); i++)
		{
			anItem = (VerifyItem) newList.get(i);
			if (findByValue(anItem.getValue()) == null)
				add((VerifyItem) anItem.clone());
		}
	}

	private VerifyItem find(String display)
	{
		VerifyItem anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (display.equals(anItem.getDisplay()))
				return anItem;
		}

		return null;
	}

	private VerifyItem findByValue(String value)
	{
		VerifyItem anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (value.equals(anItem.getValue()))
				return anItem;
		}

		return null;
	}

	private VerifyItem findExact(String display, String value)
	{
		VerifyItem anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (value.equals(anItem.getValue()) && display.equals(anItem.getDisplay()))
				return anItem;
		}

		return null;
	}

	/**
	 * An item with this display is dropped outright. Otherwise a removed marker, with name as both
	 * display and value, is appended; buildVerifyList skips it, and it blocks a later add(name).
	 * remove(anItem) resolves to ArrayList.remove(Object) because anItem is not a String.
	 */
	public void remove(String name)
	{
		VerifyItem anItem;

		anItem = find(name);
		if (anItem == null)
		{
			anItem = new VerifyItem(name);
			anItem.remove();
			add(anItem);
		}
		else
			remove(anItem);
	}

	/**
	 * Writes each item that is neither removed nor a separator as display;value|, with a leading
	 * '+' when showValue is true. For example, (Red, R) and (Blue, B) give "+Red;R|+Blue;B|". An
	 * empty list gives "".
	 */
	public String buildVerifyList(boolean showValue)
	{
		StringBuffer 	stringBuffer = new StringBuffer();
		VerifyItem 		anItem;

		for (int i = 0; i < size(); i++)
		{
			anItem = (VerifyItem) get(i);
			if (!anItem.isRemoved() && !anItem.isSeparator())
			{
				if (showValue)
					stringBuffer.append("+");
				stringBuffer.append(anItem.getDisplay());
				stringBuffer.append(";");
				stringBuffer.append(anItem.getValue());
				stringBuffer.append("|");
			}
		}

		return stringBuffer.toString();
	}

	public String toString()
	{
		return buildVerifyList(false);
	}

	/**
	 * Orders items by display through Clib.strCompare; toArray passes this list as the Comparator.
	 */
	public int compare(Object o1, Object o2)
	{
		return Clib.strCompare(((VerifyItem)o1).getDisplay(),
										((VerifyItem)o2).getDisplay());
	}

	/**
	 * Returns the index of the first separator at or after startingIndex, or -1 when none remains.
	 * For [A, sep, B] that is 1 from index 0 and -1 from index 2.
	 */
	private int findNextSortingBlock(int startingIndex)
	{
		int i = startingIndex;
		while (i < size())
		{
			if (((VerifyItem)get(i)).isSeparator())
			{
				break;
			}
			i++;
		}
		if (i < size())
			return i;
		else
			return -1;
	}

	private int numberOfSeparator()
	{
		int i, result = 0;
		for (i = 0; i < size(); i++)
		{
			if (((VerifyItem)get(i)).isSeparator())
				result ++;
		}
		return result;
	}

	public Object[] toArray()
	{
		VerifyItem [] itemCopy = new VerifyItem[size()];
		Object [] destinationArray = new VerifyItem[size()-numberOfSeparator()];
		// Sorting works on this copy, so the list's own order is untouched. findNextSortingBlock
		// scans the list itself, which still lines up with the copy because sorting inside a run
		// never moves a separator.
		Object [] anArray = super.toArray();
		int currentBlockIndex = 0, position = 0, next;

		if (sorted)
		{
			// Each run between separators is sorted on its own, so [C, A, sep, D, B] becomes [A,
			// C, sep, B, D].
			while (true)
			{
				next = findNextSortingBlock(currentBlockIndex);
				if (next >= 0)
				{
					Arrays.sort(anArray, currentBlockIndex, next, this);
					currentBlockIndex = next+1;
					next = findNextSortingBlock(currentBlockIndex);
				}
				else
				{
					Arrays.sort(anArray, currentBlockIndex, anArray.length, this);
					break;
				}
			}
		}
		// Separators are dropped and each item is returned as a clone, so the sorted example
		// yields A, C, B, D. An unsorted list keeps insertion order.
		for (int i = 0; i < size(); i++)
		{
			VerifyItem anItem = (VerifyItem)anArray[i];
			if (!anItem.isSeparator())
			{
				destinationArray[position++] = anItem.clone();
			}
		}
		return destinationArray;
	}
}
