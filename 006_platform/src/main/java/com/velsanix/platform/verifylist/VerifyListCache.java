package com.velsanix.platform.verifylist;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The VerifyListCache class is a Hashtable of verify lists keyed by their type.
 * Lists are built from verify strings, "FLOW:" wizard classes, BuildVerifyList objects
 * or given VerifyList objects.
 */
public class VerifyListCache {

	/**
	 * A string source starting with this prefix names a BuildVerifyList class to run.
	 */
	public static final String FLOW = "FLOW:";

	/**
	 * The cache is shared by all callers and keyed by type. It stays null until
	 * initializeVerifyListCache, so add() must not be called before then.
	 */
	private static Hashtable cache = null;
	/**
	 * In get() this only turns true. parseVerifyList likewise only turns it true for each '*' list it builds.
	 */
	private static boolean isCustomized = false;

	/**
	 * The cache is created only once. The offline verify file is loaded at that time.
	 */
	private VerifyListCache() {
			if (cache == null)
			{
				cache = new Hashtable();

				if (WorkstationSettings.getOffLine())
				{
					VerifyListFile.loadVerifyList();
				}
			}
	}

	public static void initializeVerifyListCache()
	{
		new VerifyListCache();
	}

	/**
	 * This neither reloads the verify file nor resets isCustomized.
	 */
	public static void purgeVerifyListCache()
	{
		cache = null;
		cache = new Hashtable();
	}
	public static void add(VerifyList verifyList)
	{
		cache.put(verifyList.getType(), verifyList);
	}

	/**
	 * Any source other than a String or VerifyTypeInterface is keyed by class name, so all
	 * instances of one class share an entry.
	 */
	private static String getVerifyType(Object source)
	{
		if (source != null)
		{
			if (source instanceof String)
				return (String)source;
			else if (source instanceof VerifyTypeInterface)
				return ((VerifyTypeInterface) source).getTypeString();
			else
				return source.getClass().getName();
		}
		return null;
	}

	public static VerifyList find(Object source)
	{
		if (cache != null)
		{
			String type = getVerifyType(source);
			if (type != null)
				return (VerifyList) cache.get(type);
		}
		return null;
	}

	/**
	 * On a miss the list is parsed and looked up again. The result stays null when parsing cached
	 * nothing under this key.
	 */
	public static VerifyList get(StackSpace requestStack, Object source)
	{
		VerifyList result = find(source);

		if (result == null)
		{
			parseList(requestStack, source);
			result = find(source);
			if (result != null && !isCustomized)
				isCustomized = result.isCustomized();
		}
		return result;
	}

	public static boolean isCustomized()
	{
		return isCustomized;
	}

	/** Purpose is to delete the verify list, if any, for a fcombo which has a
	 * wizard to gather it. **/
	public static void flush(Object source)
	{
		VerifyList listObject = find(source);
		if (listObject != null)
		{
			String type = getVerifyType(source);
			if (type != null)
				cache.remove(type);
			else
				Subroutine.printDebug("THIS SHOULD NOT HAVE HAPPENED");
		}
	}

	/**
	 * This is used to parse the verify list string for flow files.
	 *
	 * @param	requestStack The current stack space
	 * @param	source Either a string in the format of "FLOW:WIZARD_NAME", a BuildVerifyList or a VerifyList
	 * @return	returns either a VerifyList or a String of raw verify list.
	 */
	public static Object parseFlowVerifyString(StackSpace requestStack, Object source)
	{
		BuildVerifyList bvl = null;
		String className = "";
		boolean canRun = true;
		Object result = null;

		try
		{
			if (source instanceof String)
			{
				className = ((String)source).substring(FLOW.length());
				bvl = (BuildVerifyList) Class.forName(className).newInstance();
			}
			else if (source instanceof BuildVerifyList)
				bvl = (BuildVerifyList) source;

			if (bvl!=null)
			{
				if (WorkstationSettings.getOffLine())
					canRun = bvl.canRunOffLineMode();

				if (canRun)
				{
					bvl.init(requestStack);
					result = bvl.getVerifyReturnData();
				}
			}
			else
			{
				if (source instanceof VerifyList)
					result = ((VerifyList)source).buildVerifyList(true);
				else
					BasicWizard.displayUnableToRunMessage();
			}
		}
		catch (ClassNotFoundException cnf)
		{
			if (source instanceof String)
			{
				System.out.println("The wizard " + className + " is not implemented yet");
			}
			else
			{
				System.out.println("The wizard " + source.getClass().getName() + " is not implemented yet");
			}
			Subroutine.printException(cnf);
		}
		catch (InstantiationException ie)
		{
			Subroutine.printException(ie);
		}
		catch (IllegalAccessException ea)
		{
			Subroutine.printException(ea);
		}

		return result;
	}

	/**
	 * Parse the verify list source into a verify list object and add it to the cache.
	 *
	 * @param	requestStack The current stack space
	 * @param	source A verify list string, a BuildVerifyList or a VerifyList
	 */
	public static void parseList(StackSpace requestStack, Object source)
	{
		Object flowResult;
		StackSpace responseStack = new StackSpace(requestStack);

		String verifyType;

		VerifyList verifyList;

		verifyType = getVerifyType(source);
		if (verifyType!=null)
		{
			if (source instanceof String)
			{
				verifyList = new VerifyList(verifyType, source);
				// Plain "FLOW:" with nothing after it is parsed as an ordinary verify string.
				if (verifyType.length() > FLOW.length() && FLOW.equals(verifyType.substring(0, FLOW.length())))
				{
					flowResult = parseFlowVerifyString(responseStack, verifyType);
					// A returned VerifyList is cached under its own getType(), which must equal
					// this string for get() to find it.
					if (flowResult instanceof VerifyList)
						add((VerifyList) flowResult);
					else if (flowResult instanceof String)
						parseVerifyList(responseStack, verifyList, (String)flowResult);
				}
				else
					parseVerifyList(responseStack, verifyList, verifyType);
			}
			else if (source instanceof BuildVerifyList)
			{
				((BuildVerifyList)source).init(responseStack);
				flowResult = ((BuildVerifyList)source).getVerifyReturnData();
				if (flowResult instanceof String)
					parseVerifyList(responseStack, new VerifyList(verifyType, source), (String)flowResult);
				else if (flowResult instanceof VerifyList)
					add((VerifyList) flowResult);
			}
			else if (source instanceof VerifyList)
				add((VerifyList) source);
		}

		// The response data is discarded so it does not stay on the caller's stack.
		responseStack.clear();
	}

	/**
	 * Parse a raw verify list string into the given verify list and add it to the cache.
	 *
	 * @param	requestStack The current stack space
	 * @param	verifyList The list to fill
	 * @param	verifyString Entries separated by '|'
	 */
	public static void parseVerifyList(StackSpace	requestStack, VerifyList verifyList, String verifyString)
	{
		ScanToken
			token = new ScanToken(verifyString, "|"),
			newList;

		SimpleData	ucData;
		SimpleData	wbData;

		String stringField;

		int startIndex;

		while (token.more())
		{
			stringField = token.getString();

			//	an empty entry is a separator
			if (stringField.length() == 0)
			{
				verifyList.add();
				continue;
			}

			switch (stringField.charAt(0))
			{
				//	charater represents the command code
				case '%' :
					verifyList.setVerify(false);
					break;
				case '+' :
					if (Clib.strIndex(stringField.substring(1), ";") < 0)
						verifyList.add(stringField.substring(1));
					else
					{
						newList = new ScanToken(stringField.substring(1), ";");
						stringField = newList.getString();

						if (newList.more())
							verifyList.add(stringField, newList.getString());
						else
							verifyList.add(stringField, "");
					}
					break;
				case '-' :
					newList = new ScanToken(stringField.substring(1), ";");
					stringField = newList.getString();
					// Only the text before ';' is used.
					verifyList.remove(stringField);
					break;
				case '*' :
					// WQ is created when missing so setData below has a target.
					ucData = requestStack.finddata("WQ");
					if (ucData == null)
					{
						ucData = new SimpleData("WQ", "");
						requestStack.addSimpleData(ucData);
					}

					// Policy lists are cached under the whole entry, such as "*ITYPE:123", and
					// reused by later verify strings.
					VerifyList newVerifyList = find(stringField);
					if (newVerifyList == null)
					{
						newVerifyList = new VerifyList(stringField);

						startIndex = stringField.indexOf(':');
						if (startIndex >= 0)
						{
							wbData = requestStack.finddata("Wb");
							if (wbData == null)
							{
								wbData = new SimpleData("Wb", null);
								requestStack.addSimpleData(wbData);
							}

							// For "*ITYPE:123", WQ becomes "ITYPE" and Wb becomes ":123", with the
							// colon kept.
							ucData.setData(stringField.substring(1, startIndex));	// Config 1

							wbData.setData(stringField.substring(startIndex));			// Patron #
						}
						else
						{
							ucData.setData(stringField.substring(1));	// Config 1

							// Wb is cleared so a patron from an earlier entry is not sent again.
							wbData = requestStack.finddata("Wb");
							if (wbData != null)
								wbData.clearData();
						}
						newVerifyList.buildVerifyList(requestStack);
						isCustomized = isCustomized || newVerifyList.isCustomized();
						add(newVerifyList);
					}
					verifyList.mergeList(newVerifyList);
					break;
				}
			}
		add(verifyList);
	}

	public String toString()
	{
		StringBuffer stringresult = new StringBuffer();
		VerifyList temporary;

		Enumeration cacheList = cache.elements();

		while (cacheList.hasMoreElements())
		{
			temporary = (VerifyList)cacheList.nextElement();
			stringresult.append( temporary.getType() + ":" + temporary + "\n" );
		}
		return stringresult.toString();
	}


}
