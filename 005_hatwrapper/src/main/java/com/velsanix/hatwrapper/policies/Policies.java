package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.authority.AuthorityIndex;
import com.velsanix.hatwrapper.policies.authority.AuthorizationLevel;
import com.velsanix.hatwrapper.policies.item.BrowseItemIndex;
import com.velsanix.hatwrapper.policies.item.ItemCategory1;
import com.velsanix.hatwrapper.policies.item.ItemCategory2;
import com.velsanix.hatwrapper.policies.item.ItemType;
import com.velsanix.hatwrapper.policies.item.MediaDesk;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.ShelvingScheme;
import com.velsanix.hatwrapper.policies.transactions.DisplayPolicy;
import com.velsanix.hatwrapper.policies.transactions.GetFormatPolicyLists;
import com.velsanix.hatwrapper.policies.transactions.GetPolicyList;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Scanner;

public final class Policies
{
	public final static String PURPOSE_AUTHORITY = "PURPOSE|AUTHORITY";
	public final static String PURPOSE_CATALOG = "PURPOSE|CATALOG";
	public final static String PURPOSE_HOLDING = "PURPOSE|HOLDING";
	public final static String PURPOSE_COMMUNITY = "PURPOSE|COMMUNITY_INFO";

	private final static String LOCKED = "LOCKED";
	private final static String UNLOCKED = "UNLOCKED";

	private StackSpace stack;
	/**
	 * Shared by all instances. It holds Policy lists, CustomizeVerify and CustomizedPolicyList
	 * objects under distinct keys. Entries are never expired; they leave only through the useCache
	 * false paths and clearCachedPolicy.
	 */
	private static HashMap policyCache = new HashMap();

	// physical description, material type
	private static HashMap mapPhysDesc007MaterialIdToCode;
	private static HashMap mapPhysDesc007MaterialCodeToId;

	// physical description for community info, material type
	private static HashMap mapPhysDesc007ForCommInfoMaterialIdToCode;
	private static HashMap mapPhysDesc007ForCommInfoMaterialCodeToId;

	// physical description names by material type code
	private static HashMap mapPhysDesc007Name;
	private static HashMap mapPhysDesc007ForCommInfoName;

	// false once the server reports the format policy lists command as not configured
	private boolean bCommandConfigured = true;

	// format elements by format code
	private HashMap mapRecordFormatToFormat = new HashMap();

	//station library code, used for policies with library specific customization
	private static String library = StationPreference.getStationLibrary();
	/**
	 * Lock state per file name, LOCKED or UNLOCKED; created on the first setProperty.
	 */
	private static Properties properties = null;


	public Policies(StackSpace stackSpace)
	{
		stack = stackSpace;
	}

	public static String getProperty(String propertyName)
	{
		String propertyValue = null;

		// Before any lock or unlock call, every lookup gives null.
		if (properties != null)
			propertyValue = properties.getProperty (propertyName);

		return propertyValue;
	}

	public synchronized static Object setProperty(String propertyName, String value)
	{
		if (properties == null)
			properties = new Properties();

		return properties.setProperty(propertyName, value);
	}

    public Policy getCollectionMaterialTypeList(boolean camKeys) throws HatWrapperException
    {
        return getPolicyList(new CollectionMaterialType(), null, null, camKeys, true);
    }

    public Policy getCollectionCategoryList(boolean camKeys) throws HatWrapperException
    {
        return getPolicyList(new CollectionCategory(), null, null, camKeys, true);
    }

    public CollectionMaterialCategoryPolicy getCollectionMaterialCategoryList(boolean camKeys) throws HatWrapperException
    {
    	return getCollectionMaterialCategoryList(null, camKeys);
    }

    public CollectionMaterialCategoryPolicy getCollectionMaterialCategoryList(String materialType, boolean camKeys) throws HatWrapperException
    {
    	String materialTypeKey = null;
    	// A null type gives the unfiltered list. A type X becomes the policy info
    	// "TYPE_OF_MATERIAL|X", which is also part of the cache key.
    	if(materialType != null)
    	{
    		materialTypeKey = "TYPE_OF_MATERIAL|" + materialType;
    	}
        return (CollectionMaterialCategoryPolicy) getPolicyList(new CollectionMaterialCategory(), materialTypeKey, null, camKeys, true);
    }

    public Policy getLocationContactTypeList() throws HatWrapperException
    {
        return getPolicyList(new LibraryContactType(), null, null,true);
    }

    public Policy getExchangeLocationStatusList() throws HatWrapperException
    {
        return getPolicyList(new ExchangeLibraryStatus(), null, null,true);
    }

    public Policy getExchangeLocationTypeList() throws HatWrapperException
    {
        return getPolicyList(new ExchangeLibraryType(), null, null,true);
    }

    public Policy getSendModeList() throws HatWrapperException
    {
        return getPolicyList(new SendMode(), null, null,true);
    }

    public Policy getLibraryList() throws HatWrapperException
    {
        return getPolicyList(new Library(), null, null,true);
    }

	/**
	 * @return library policies, without the libraries the server lists for the station library
	 * @throws HatWrapperException
	 */
	public Policy getAvailableLibraryList() throws HatWrapperException
	{
		// Fetched without the cache, so removing entries below leaves any cached library list
		// unchanged.
		Policy libraryPolicy = getPolicyList(new Library(), null, null, false);
		HashSet availLibraries = new HashSet();

		Request req = new Request(null, "DQ");
		req.addNode("FE", StationPreference.getStationLibrary());

		DataSpace dataSpace = req.sendAndReceive();

		ListData libs = dataSpace.findlist("LL");

		// If the reply has no "LL" list, the full library list is returned.
		if (libs != null && libraryPolicy != null)
		{
			for (int i = 0; i < libs.size(); ++i)
			{
				DataList rec = (DataList) libs.get(i);

				if (rec != null)
				{
        			SimpleData data  = rec.finddata("zL");
        			if (data != null)
        			{
        				availLibraries.add(data.getData());
        			}
				}
			}

			Iterator it = libraryPolicy.iterator();
			while (it.hasNext())
			{
				PolicyElement lib = (PolicyElement) it.next();

				if (availLibraries.contains(lib.getCode()))
					it.remove();
			}
		}

		return  libraryPolicy;
	}

	/**
	 * look for policy in cache and return immediately
	 * @param policyType
	 * @param policyInfo
	 * @return cached policy
	 */
	public final Policy getCachedPolicy(String policyType, String policyInfo)
	{
		String key = createCacheKey(policyType, policyInfo, null);

		return (Policy) policyCache.get (key);
	}

	/**
	 * look for policy in cache and return immediately
	 *
	 * @param policyType
	 * @param policyInfo
	 * @param libraryKey
	 * @param cachePolicy
	 * @return cached policy
	 */
	public final Policy getCachedPolicy(String policyType, String policyInfo, String libraryKey, boolean cachePolicy)
	{
		String key = createCacheKey(policyType, policyInfo, libraryKey, cachePolicy);

		return (Policy) policyCache.get (key);
	}

	/**
	 * @return libraries of the station library's group
	 * @throws HatWrapperException
	 */
	public Policy getAvailableLibraries() throws InterruptedIOException, CommunicationException,
			HatWrapperException
	{
		return getAvailableLibraries(StationPreference.getStationLibrary(), "uE", true);
	}

	public Policy getAvailableLibraries(String fields, boolean groupPolicy) throws HatWrapperException
	{
		return getAvailableLibraries(StationPreference.getStationLibrary(),
			fields, groupPolicy);
	}

	/**
	 * get LibraryGroup policy element
	 * @param libGroupCode Library Group code
	 * @return LibraryGroup policy element instance
	 */
	public LibraryGroup getLibraryGroup(String libGroupCode)
	{
		LibraryGroup lib = null;

		// Errors are printed, not thrown; the result is null when the group cannot be loaded.
		try
		{
			lib = (LibraryGroup) getPolicyElement(new LibraryGroup(), null, libGroupCode, null, false);
		}
		catch (HatWrapperException ex)
		{
			ex.printStackTrace();
		}

		return lib;
	}

	/**
	 * @param libMnemonic library whose group is listed
	 * @param fields library field naming the group
	 * @param groupPolicy true to put the group's own library first
	 * @return sorted libraries of the group
	 * @throws HatWrapperException
	 */
	public Policy getAvailableLibraries(String libMnemonic,
		String fields, boolean groupPolicy) throws HatWrapperException
	{
		String policyType = "LIBR";
		// groupPolicy is part of the cache key, so the two orderings are cached separately.
		Policy libList = getCachedPolicy(policyType, libMnemonic, fields, groupPolicy);

		if (libList == null)
		{
			//get parent library
			Library lib = (Library) getPolicyElement(new Library(), null, libMnemonic, fields, groupPolicy);

			//get all libraries
			LibraryGroup lg = (lib == null) ? null : (LibraryGroup) getPolicyElement(new LibraryGroup(), null,
				lib.getLibrary(fields), null, false);

			if (lg != null)
			{
				lg.setAddLibGroup(groupPolicy);
				libList = lg.getLibrariesList();

				// The list is cached before the sort and reorder below. It is the same object, so
				// the cache ends up holding the sorted list with the group's own library first.
				policyCache.put (createCacheKey(policyType, libMnemonic, fields, groupPolicy), libList);

				ICodeValuePair mainLib = null;

				// When groupPolicy is false, mainLib stays null and the list is only sorted.
				if (groupPolicy)
				{
					// take the group's own library out so it can go first
					mainLib = libList.find(lib.getLibrary(fields));

					// remove from the list
					if (mainLib != null)
						libList.remove(mainLib);
				}

				// sort the list
				libList.sort(true);

				// put the group's own library first
				if (mainLib != null)
					libList.add(0, mainLib);
			}
		}

		return libList;
	}

	public Policy getEntryIDList(String string)throws HatWrapperException
	{
		return getPolicyList(new EntryID(), string, null,true);
	}

	/**
	 * @return record formats; UNIMARC formats only if display_unimarc_format is Y
	 * @throws HatWrapperException
	 */
	public Policy getFormatList(String policyInfo) throws HatWrapperException
	{
		// With useCache true this is the cached list, so UNIMARC entries are removed from the
		// cached list itself and stay removed for later callers.
		Policy formats = getPolicyList(new Format(), policyInfo, null, true,true);
		if (!Clib.strEqual(ConfigLib.getSystem("display_unimarc_format"), "Y"))
		{
			// i advances only when nothing is removed, because a removal shifts the next entry
			// into slot i.
			for (int i = 0; i < formats.size();)
			{
				Format format = (Format) formats.get(i);
				if (Clib.strEqual(format.getRecordType(), "UNIMARC"))
				{
					formats.remove(i);
				}
				else
				{
					i++;
				}
			}
		}
		return formats;
	}

	/**
	 * @param sBytecode - format code
	 * @return Format instance
	 * @throws HatWrapperException
	 */
	public Format getFormat(String sBytecode) throws HatWrapperException
	{
		Format format = null;

		if (sBytecode != null)
		{
			// The map belongs to this instance and only ever gains entries.
			format = (Format) mapRecordFormatToFormat.get(sBytecode);
			if (format == null)
			{
				// not cached
				Policy formats = getFormatList("");
				if (formats != null)
				{
					for (int i = 0, size = formats.size(); i < size; ++i)
					{
						format = (Format) formats.get(i);
						if (format.getCode().equals(sBytecode))
						{
							// cache a clone since the Format is also held in the policy cache
							mapRecordFormatToFormat.put(sBytecode, format.clone());
							return format;
						}
					}
					// Reset so that the last entry checked is not returned when no code matches.
					format = null;
				}
			}
		}
		return format;
	}

	/**
	 *
	 * @param policyInfo
	 * @param fieldType uk, ut, ul or un
	 * @return
	 * @throws HatWrapperException
	 */
	public Policy getFormatList(String policyInfo, String fieldType) throws HatWrapperException
	{
		Policy format = null;

		if (policyInfo != null && fieldType != null)
		{
			if (bCommandConfigured)
			{
				try
				{
					format = getFormatPolicyLists(policyInfo, fieldType);
				}
				catch(HatWrapperException ex)
				{
					// Only error 3899 switches to the per-field fallback; any other server error
					// reaches the caller. The flag belongs to this instance, so each Policies
					// object probes the command once.
					if (ex.getErrorCode() != 3899)
						throw ex;

					// command not available; use the per-field policies from now on
					bCommandConfigured = false;
				}
			}

			// The fallback covers only uk, ul and un; for ut the result stays null.
			if (!bCommandConfigured)
			{
				Format policyElement = getFormat(policyInfo);
				if (policyElement != null)
				{
					String desc = null;
					BasePolicyElement policy = null;

					if ("uk".equals(fieldType))
					{
						policy = new Fixed();
						desc = policyElement.getFixedDesc();
					}
					else if ("ul".equals(fieldType))
					{
						policy = new Entry();
						desc = policyElement.getEntryDesc();
					}
					else if ("un".equals(fieldType))
					{
						policy = new Display();
						desc = policyElement.getDisplayDesc();
					}

					if (policy != null && desc != null)
						format = getPolicyList(policy, desc, fieldType, null, null, true);
				}
			}
		}
		return format;
	}

	/** Find a particular fixed field format.
	 * @param sBytecode - format code
	 * @param uE - type of entry
	 * @param field_id - field number and type
	 * @param uJ - type of material
	 * @return Fixed instance
	 * @throws HatWrapperException
	 */
	public Fixed getFixedFormat(String sBytecode, String uE, String field_id,
		String uJ) throws HatWrapperException
	{
		if (sBytecode != null && uE != null && field_id != null)
		{
			Policy fields = getFormatList(sBytecode, "uk");
			String matType = null;
			Fixed fixed = null;
			int cAddedTypeLen; // length of added material type string
			int cFixedMatLen; // length of fixed field added material type string

			if (fields != null)
			{
				cAddedTypeLen = (uJ != null ? uJ.length() : 0);

				int i = 0;
				for (int size = fields.size(); i < size; ++i)
				{
					fixed = (Fixed) fields.get(i);
					matType = fixed.getAddedMatTypes();
					cFixedMatLen = (matType != null ? matType.length() : 0);

					// An entry matches when the entry id and field id are equal and either both
					// added material types are empty (null counts as empty) or uJ equals the
					// entry's type exactly.
					if (uE.equals(fixed.getEntryId())
						&& field_id.equals(fixed.getFixedId())
						&& ((cAddedTypeLen == 0 && cFixedMatLen == 0)
						|| (uJ != null && uJ.equals(matType))))
					{
						break;
					}
				}

				// fixed still holds the last entry checked, so only i being below size
				// distinguishes a match from an exhausted loop.
				if (i < fields.size())
					return fixed;
			}
		}

		return null;
	}

	/** Find a particular fixed field format.
	  * @param sBytecode - format code
	  * @param uE - type of entry
	  * @param field_id - field position
	  * @param uJ - type of material
	  * @return Fixed instance
	  * @throws HatWrapperException
	  */
	public Fixed getFixedFormat(String sBytecode, String uE,
		int field_id, String uJ) throws HatWrapperException
	{
		if (sBytecode != null && uE != null)
		{
			Policy fields = getFormatList(sBytecode, "uk");
			String matType = null;
			Fixed fixed = null;
			int cAddedTypeLen; // length of added material type string
			int cFixedMatLen; // length of fixed field added material type string

			if (fields != null)
			{
				cAddedTypeLen = (uJ != null ? uJ.length() : 0);

				int i = 0;
				for (int size = fields.size(); i < size; ++i)
				{
					fixed = (Fixed) fields.get(i);
					matType = fixed.getAddedMatTypes();
					cFixedMatLen = (matType != null ? matType.length() : 0);

					// Looser than the String overload. An entry with no added material type
					// matches whatever uJ is; an entry with one needs a non-empty uJ equal to it.
					// The first match in list order wins.
					if (uE.equals(fixed.getEntryId())
						&& field_id == fixed.getPosition()
						&& (cFixedMatLen == 0
						|| (cAddedTypeLen > 0 && uJ.equals(matType))))
					{
						break;
					}
				}

				if (i < fields.size())
					return fixed;
			}
		}

		return null;
	}

	/** Find a particular coded field format.
	  * @param E - type of entry
	  * @param field_id - field number and type
	  * @return Coded instance
	  * @throws HatWrapperException
	  */
	public Coded getCodedFormat(String sBytecode, String E, String field_id, int offset)
		throws HatWrapperException
	{
		if (sBytecode != null && E != null)
		{
			Policy coded = getFormatList(sBytecode, "ut");

			if (coded != null)
			{
				int i = 0;
				Coded code;
				for(int size = coded.size(); i < size; ++i)
				{
					code = (Coded) coded.get(i);
					// Matches on entry id, subfield and position, with offset compared to the
					// position.
					if (E.equals(code.getEntryId())
						&& field_id.equals(code.getSubField())
						&& offset == code.getPosition())
					{
						break;
					}
				}

				if (i < coded.size())
					return (Coded) coded.get(i);
			}
		}

		return null;
	}

	/** Find a particular entry field format.
	  * @param E - type of entry
	  * @return Entry instance
	  * @throws HatWrapperException
	  */
	public Entry getEntryFormat(String sBytecode, String E)
		throws HatWrapperException
	{
		Entry entry = null;

		if (sBytecode != null && E != null)
		{
			Policy entries = getFormatList(sBytecode, "ul");

			if (entries != null)
			{
				int i = 0;
				for (int size = entries.size(); i < size; ++i)
				{
					entry = (Entry) entries.get(i);
					if (E.equals(entry.getEntryId()))
						break;
				}

				if (i < entries.size())
					return (Entry) entries.get(i);
			}
		}

		return null;
	}

	/** Find the displayed fields of an entry.
	  * @param E - type of entry
	  * @return Display instances
	  * @throws HatWrapperException
	  */
	public Display[] getDisplayFormat(String sBytecode, String E)
		throws HatWrapperException
	{
		Display[] displayType = null;
		Display disp;

		if (sBytecode != null)
		{
			Policy disps = getFormatList(sBytecode, "un");

			if (disps != null)
			{
				// Returns null when no entry of type E exists, and an empty array when that entry
				// has no displayed fields. It is also null when sBytecode is null or the list
				// cannot be loaded.
				Entry entry = getEntryFormat(sBytecode, E);
				if (entry == null) return null;
				int entryNum = entry.getEntryNumber();

				ArrayList displayList = new ArrayList();

				for (int i = 0, size = disps.size(); i < size; ++i)
				{
					disp = (Display) disps.get(i);
					if (entryNum == disp.getEntryNumber())
					{
						displayList.add(disp);
					}
				}

				displayType = (Display[]) displayList.toArray(new Display[displayList.size()]);
			}
		}

		return displayType;
	}

	public Policy getPhysicalDescription007List() throws HatWrapperException
    {
        // The empty policy info makes the cache key the bare policy type.
        return getPolicyList(new PhysicalDescription007(), "", null,
                true);
    }

    public PhysicalDescription007 getPhysicalDescription007(String code)
            throws HatWrapperException
    {
        PhysicalDescription007 retVal = null;

        if (code != null)
        {
            Policy pdList = getPhysicalDescription007List();

            if (pdList != null)
            {
                for (int i = 0, size = pdList.size(); i < size; ++i)
                {
                    PhysicalDescription007 pd007 = (PhysicalDescription007) pdList
                            .get(i);
                    if (code.equals(pd007.getCode()))
                    {
                        retVal = pd007;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public Policy getLayoutList(char materialType) throws HatWrapperException
    {
        // An unknown code gives a null id, and therefore a null list.
        return getLayoutList(getPhysicalDescription007MaterialIdFromCode(materialType));
    }

    public Policy getLayoutList(String materialTypeId)
            throws HatWrapperException
    {
        Policy retVal = null;

        if (materialTypeId != null)
        {
            PhysicalDescription007 pd007 = getPhysicalDescription007(materialTypeId);

            if (pd007 != null)
            {
                retVal = getPolicyList(new Layout(), pd007.getLayoutPolicy(),
                        "", null, null, true);
            }
        }

        return retVal;
    }

    public Layout getLayout(char materialType, String layoutId)
            throws HatWrapperException
    {
        return getLayout(getPhysicalDescription007MaterialIdFromCode(materialType),
                layoutId);
    }

    public Layout getLayout(String materialTypeId, String layoutId)
            throws HatWrapperException
    {
        Layout retVal = null;

        if (materialTypeId != null && layoutId != null)
        {
            Policy layoutList = getLayoutList(materialTypeId);

            if (layoutList != null)
            {
                for (int i = 0, size = layoutList.size(); i < size; ++i)
                {
                    Layout layout = (Layout) layoutList.get(i);
                    if (layoutId.equals(layout.getLayoutId()))
                    {
                        retVal = layout;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public Layout getLayout(char materialType, int start)
            throws HatWrapperException
    {
        return getLayout(getPhysicalDescription007MaterialIdFromCode(materialType),
                start);
    }

    public Layout getLayout(String materialTypeId, int start)
            throws HatWrapperException
    {
        Layout retVal = null;

        if (materialTypeId != null)
        {
            Policy layoutList = getLayoutList(materialTypeId);

            if (layoutList != null)
            {
                for (int i = 0, size = layoutList.size(); i < size; ++i)
                {
                    Layout layout = (Layout) layoutList.get(i);
                    if (start == layout.getStart())
                    {
                        retVal = layout;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public String getPhysicalDescription007MaterialIdFromCode(char materialType)
    {
        // The map is static and built once from the first list that loads, so later server changes
        // are not seen. If the list cannot be loaded the map stays null, null is returned, and the
        // next call retries. When type codes repeat, the last entry wins.
        if (mapPhysDesc007MaterialCodeToId == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007List();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return null;

            mapPhysDesc007MaterialCodeToId = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007 pd007 = (PhysicalDescription007) pdList.get(i);
                mapPhysDesc007MaterialCodeToId.put(pd007.getTypeCode(),
                        pd007.getCode());
            }
        }

        // The char is looked up as a one-character string.
        return (String) mapPhysDesc007MaterialCodeToId.get(String.valueOf(materialType));
    }

    public char getPhysicalDescription007MaterialCodeFromId(String materialTypeId)
    {
        // Same lazy, retry-on-failure build as the code-to-id map, keyed the other way.
        if (mapPhysDesc007MaterialIdToCode == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007List();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return (char) 0;

            mapPhysDesc007MaterialIdToCode = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007 pd007 = (PhysicalDescription007) pdList.get(i);
                mapPhysDesc007MaterialIdToCode.put(pd007.getCode(),
                        pd007.getTypeCode());
            }
        }

        String sVal = (String) mapPhysDesc007MaterialIdToCode.get(materialTypeId);

        // Only the first character of the stored type code is used; a missing or empty code gives
        // (char) 0.
        return ((sVal != null && sVal.length() > 0) ? sVal.charAt(0) : (char) 0);
    }

    public char getPhysicalDescription007ForCommInfoMaterialCodeFromId(String materialTypeId)
    {
        // Same lazy build, using the community info list.
        if (mapPhysDesc007ForCommInfoMaterialIdToCode == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007ForCommInfoList();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return (char) 0;

            mapPhysDesc007ForCommInfoMaterialIdToCode = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007ForCommInfo pd007 = (PhysicalDescription007ForCommInfo) pdList.get(i);
                mapPhysDesc007ForCommInfoMaterialIdToCode.put(pd007.getCode(),
                        pd007.getTypeCode());
            }
        }

        String sVal = (String) mapPhysDesc007ForCommInfoMaterialIdToCode.get(materialTypeId);

        return ((sVal != null && sVal.length() > 0) ? sVal.charAt(0): (char) 0);
    }

    public Policy getPhysicalDescription007ForCommInfoList()
            throws HatWrapperException
    {
        return getPolicyList(new PhysicalDescription007ForCommInfo(),
                "", null, true);
    }

    public PhysicalDescription007ForCommInfo getPhysicalDescription007ForCommInfo(String code)
            throws HatWrapperException
    {
        PhysicalDescription007ForCommInfo retVal = null;

        if (code != null)
        {
            Policy pdList = getPhysicalDescription007ForCommInfoList();

            if (pdList != null)
            {
                for (int i = 0, size = pdList.size(); i < size; ++i)
                {
                    PhysicalDescription007ForCommInfo pd007 = (PhysicalDescription007ForCommInfo) pdList.get(i);
                    if (code.equals(pd007.getCode()))
                    {
                        retVal = pd007;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public String getPhysicalDescription007ForCommInfoMaterialIdFromCode(char materialType)
    {
        // Same lazy build, using the community info list.
        if (mapPhysDesc007ForCommInfoMaterialCodeToId == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007ForCommInfoList();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return null;

            mapPhysDesc007ForCommInfoMaterialCodeToId = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007ForCommInfo pd007 = (PhysicalDescription007ForCommInfo) pdList.get(i);
                mapPhysDesc007ForCommInfoMaterialCodeToId.put(
                        pd007.getTypeCode(), pd007.getCode());
            }
        }

        return (String) mapPhysDesc007ForCommInfoMaterialCodeToId.get(String.valueOf(materialType));
    }

    public Policy getCommInfoLayoutList(char materialType)
            throws HatWrapperException
    {
        return getCommInfoLayoutList(getPhysicalDescription007ForCommInfoMaterialIdFromCode(materialType));
    }

    public Policy getCommInfoLayoutList(String materialTypeId)
            throws HatWrapperException
    {
        Policy retVal = null;

        if (materialTypeId != null)
        {
            PhysicalDescription007ForCommInfo pd007 = getPhysicalDescription007ForCommInfo(materialTypeId);

            if (pd007 != null)
            {
                retVal = getPolicyList(new LayoutCommInfo(),
                        pd007.getLayoutPolicy(), "", null, null, true);
            }
        }

        return retVal;
    }

    public LayoutCommInfo getCommInfoLayout(char materialType, String layoutId)
            throws HatWrapperException
    {
        return getCommInfoLayout(getPhysicalDescription007ForCommInfoMaterialIdFromCode(materialType),
                layoutId);
    }

    public LayoutCommInfo getCommInfoLayout(String materialTypeId, String layoutId)
            throws HatWrapperException
    {
        LayoutCommInfo retVal = null;

        if (materialTypeId != null && layoutId != null)
        {
            Policy layoutList = getCommInfoLayoutList(materialTypeId);

            if (layoutList != null)
            {
                for (int i = 0, size = layoutList.size(); i < size; ++i)
                {
                    LayoutCommInfo layout = (LayoutCommInfo) layoutList.get(i);
                    if (layoutId.equals(layout.getLayoutId()))
                    {
                        retVal = layout;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public LayoutCommInfo getCommInfoLayout(char materialType, int start)
            throws HatWrapperException
    {
        return getCommInfoLayout(getPhysicalDescription007ForCommInfoMaterialIdFromCode(materialType),
                start);
    }

    public LayoutCommInfo getCommInfoLayout(String materialTypeId, int start)
            throws HatWrapperException
    {
        LayoutCommInfo retVal = null;

        if (materialTypeId != null)
        {
            Policy layoutList = getCommInfoLayoutList(materialTypeId);

            if (layoutList != null)
            {
                for (int i = 0, size = layoutList.size(); i < size; ++i)
                {
                    LayoutCommInfo layout = (LayoutCommInfo) layoutList.get(i);
                    if (start == layout.getStart())
                    {
                        retVal = layout;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    public String getPhysicalDescription007NameFromCode(char materialType)
    {
        // Same lazy build; maps each type code to its description.
        if (mapPhysDesc007Name == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007List();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return null;

            mapPhysDesc007Name = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007 pd007 = (PhysicalDescription007) pdList.get(i);
                mapPhysDesc007Name.put(pd007.getTypeCode(),
                        pd007.getDescription());
            }
        }

        return (String) mapPhysDesc007Name.get(String.valueOf(materialType));
    }

    public String getPhysicalDescription007ForCommInfoNameFromCode(char materialType)
    {
        // Same lazy build, using the community info list.
        if (mapPhysDesc007ForCommInfoName == null)
        {
            Policy pdList = null;
            try
            {
                pdList = getPhysicalDescription007ForCommInfoList();
            }
            catch (Exception ex)
            {
            }

            if (pdList == null)
                return null;

            mapPhysDesc007ForCommInfoName = new HashMap();

            for (int i = 0, size = pdList.size(); i < size; ++i)
            {
                PhysicalDescription007ForCommInfo pd007 = (PhysicalDescription007ForCommInfo) pdList.get(i);
                mapPhysDesc007ForCommInfoName.put(pd007.getTypeCode(),
                        pd007.getDescription());
            }
        }

        return (String) mapPhysDesc007ForCommInfoName.get(String.valueOf(materialType));
    }

    public Policy getLanguageList() throws HatWrapperException
    {
        return getPolicyList(new Language(), null, null, true,true);
    }

    public Policy getLocationList() throws HatWrapperException
    {
        return getPolicyList(new Location(), null, null, true,true);
    }

    public Policy getShelvingSchemeList() throws HatWrapperException
    {
        return getPolicyList(new ShelvingScheme(), null, null, true,true);
    }

    public Policy getItemTypeList() throws HatWrapperException
    {
        return getPolicyList(new ItemType(), null, null, true,true);
    }

    /**
	 * @param bWantLockStatus
	 * @return list of label templates
	 * @throws HatWrapperException
	 */
	public Policy getLabelTemplateList(boolean bWantLockStatus) throws HatWrapperException
    {
        // Without the cache a fresh list is built each call, so setLocked below never touches a
        // cached list.
        Policy labelTemplates = getPolicyList(new LabelTemplatePolicy(), null, null,false);

        if (bWantLockStatus)
        {
        	LabelTemplatePolicy pol;
        	for (int i = 0, size = labelTemplates.size(); i < size; ++i)
        	{
        		pol = (LabelTemplatePolicy) labelTemplates.get(i);
        		// isLocked may lock and then unlock the file on the server, so this costs at least
        		// one round trip per template.
        		pol.setLocked(isLocked(pol.getFileName()));
        	}
        }

        return labelTemplates;
    }

    public Policy getItemCategory1List() throws HatWrapperException
    {
        return getPolicyList(new ItemCategory1(), null, null, true,true);
    }

    public Policy getItemCategory2List() throws HatWrapperException
    {
        return getPolicyList(new ItemCategory2(), null, null, true,true);
    }

    public Policy getMediaDeskList() throws HatWrapperException
    {
        return getPolicyList(new MediaDesk(), null, null, true,true);
    }

    public Policy getProposeAuthorityMapList() throws HatWrapperException
    {
        return getPolicyList(new ProposeAuthorityMapElement(), null, null, true,true);
    }

    public Policy getReviewStatusList() throws HatWrapperException
    {
        return getPolicyList(new ReviewStatus(), null, null, true,true);
    }

    public Policy getUserAccessTypeList() throws HatWrapperException
    {
        return getPolicyList(new UserAccessType(), null, null, false);
    }

	/**
	 * @return list of user access policies
	 * @throws HatWrapperException
	 */
	public Policy getUserAccessList() throws HatWrapperException
    {
        return getPolicyList(new UserAccess(), null, null,true);
    }

	public Policy getCommandList(String type) throws HatWrapperException
    {
        return getPolicyList(new Command(type), null, null, false);
	}

    public Policy getQualifierList() throws HatWrapperException
    {
        return getPolicyList(new Qualifier(), null, null,true,true);
    }

    public Policy getAuthorityIndexList() throws HatWrapperException
    {
        return getPolicyList(new AuthorityIndex(), null, null,true,true);
    }

    public Policy getAuthorizationLevel() throws HatWrapperException
    {
        return getPolicyList(new AuthorizationLevel(), null, null,true,true);
    }

    public Policy getBrowseItemIndexList() throws HatWrapperException
    {
        return getPolicyList(new BrowseItemIndex(), null, null,true);
    }

    public Policy getExchangeGroupList() throws HatWrapperException
    {
        return getPolicyList(new ExchangeGroupPolicy(), null, null,false);
    }

    /**
     * Remove the cached Policy for the element's policy type, policy info and fields.
     * @param policy PolicyElement instance
     * @param policyInfo
     * @param strLibraryGroupKey
     * @return previously cached Policy instance
     */
    public Policy clearCachedPolicy(PolicyElement policy, String policyInfo, String strLibraryGroupKey)
    	throws HatWrapperException
    {
    	// Only the list under the three-argument key is removed; the cached verify and
    	// customization entries stay.
    	String key = createCacheKey(policy.getPolicyType(), policyInfo, strLibraryGroupKey);
		return (Policy) policyCache.remove (key);
    }

    /**
     * add PolicyElement to the memory cache and to the server
     * @param policy - policy list to add policy element
     * @param policyElement - PolicyElement instance
     * @return the policy list
     * @throws HatWrapperException
     */
    public Policy addPolicy (Policy policy, PolicyElement policyElement)
    	throws HatWrapperException
    {
    	// The server add runs first, so the element carries the server key when it enters the
    	// list. If the add fails, nothing is added locally.
    	internalAdd (policyElement);
    	policy.add (policyElement);
    	return policy;
    }

    /**
     * add PolicyList to the memory cache only
     * @param policy
     * @param policyList
     * @throws HatWrapperException
     */
    public void addPolicy(Policy policy, Policy policyList)
    	throws HatWrapperException
    {
    	// Local only; nothing is sent to the server. Elements whose key is already present are
    	// skipped. Each addition is checked against the growing list, so later duplicates within
    	// policyList are skipped too. A null list adds nothing.
    	if (policyList != null)
    	{
    		PolicyElement element;
    		for (int i = 0; i < policyList.size(); ++i)
    		{
    			element = (PolicyElement) policyList.get(i);
    			if (policy.find(element.getKey()) == null)
    				policy.add(element);
    		}
    	}
    }

    /**
     * remove PolicyElement from the memory cache and from the server
     * @param policy - policy list to remove policy element
     * @param policyElement - PolicyElement instance
     * @return the policy list
     * @throws HatWrapperException
     */
    public Policy removePolicy (Policy policy, PolicyElement policyElement)
    	throws HatWrapperException
    {
    	// remove policyElement from cached policy also
    	internalRemove (policy, policyElement.getPolicyType(), policyElement);

    	// Also drops every entry whose code equals the element's code, duplicates included.
    	for (Iterator i = policy.iterator(); i.hasNext();)
    	{
    		if (((PolicyElement) i.next()).getCode().equals(policyElement.getCode()))
    			i.remove();
    	}

    	return policy;
    }

	/**
	 * update policy element; this method will sync the data in memory and on
	 * the server
	 * @param policyElement - instance of PolicyElement
	 * @throws HatWrapperException
	 */
	public void updatePolicy(PolicyElement policyElement)
		throws HatWrapperException
	{
		// The element is reloaded from the server reply, so it reflects any values the server
		// changed.
		DataSpace dataSpace = internalUpdate (policyElement);
		DataList updatedValues = dataSpace.getDataList();
		policyElement.getValues (this, updatedValues);
	}

	/**
	 * send the batch's removals, additions and updates, save the policy
	 * and refresh it from the server
	 * @param batchUpdater - BatchUpdater instance
	 * @throws HatWrapperException
	 */
	public void updatePolicy(PolicyBatchUpdater batchUpdater)
		throws HatWrapperException
	{
		// Order of steps: removals, then additions, then updates, and only then the save. The list
		// is fetched again only after the save.
		Iterator iterator = batchUpdater.iteratorRemove();
		for (; iterator.hasNext();)
		{
			PolicyElement policyElement = (PolicyElement) iterator.next();
			internalRemove (batchUpdater.getPolicy(), batchUpdater.getPolicyType(), policyElement);
		}

		iterator = batchUpdater.iteratorAdd();
		for (; iterator.hasNext();)
		{
			PolicyElement policyElement = (PolicyElement) iterator.next();
			internalAdd (policyElement);
		}

		iterator = batchUpdater.iteratorUpdate();
		for (; iterator.hasNext();)
		{
			PolicyElement policyElement = (PolicyElement) iterator.next();
			internalUpdate (policyElement);
		}

		// refresh the list
		String policyInfo = batchUpdater.getPolicyInfo();
		String fields = batchUpdater.getFields();
		savePolicy(batchUpdater.getPolicy());
		batchUpdater.clear();

		// refresh the policy from the server
		Policy refreshedPolicyList = retrievePolicyList(batchUpdater.getElementType(), policyInfo, fields);
		batchUpdater.updatePolicy(refreshedPolicyList);
	}

    /**
     * save policy on the server
     * @param policy - Policy instance
     * @throws HatWrapperException
     */
    public void savePolicy (Policy policy)
    	throws HatWrapperException
    {
    	Request req;

    	// With no stack, a different request code is sent.
    	if (stack != null)
    		req = new Request (stack, "Zd");
    	else
    		req = new Request (null, "gd");

		req.addNode ("WQ", policy.getPolicyType());
   		req.sendAndReceive();

   		String key = createCacheKey(policy.getPolicyType(), policy.getPolicyInfo(), policy.getFields());

		// Only an already cached list is refreshed. The refresh stores a new list object under the
		// key, so callers still holding the old Policy do not see the new data.
		if (policyCache.containsKey(key))
			retrievePolicyList(policy.getElementType(), policy.getPolicyInfo(), policy.getFields());
    }

    public void discardPolicyUpdates (Policy policy)
    	throws HatWrapperException
    {
    	Request req = new Request (stack, "gx");
    	req.addNode ("WQ", policy.getPolicyType());
   		req.sendAndReceive();

   		// refresh the list with original data
   		String key = createCacheKey(policy.getPolicyType(), policy.getPolicyInfo(), policy.getFields());

		// Same refresh rule as savePolicy: only a list already cached is reloaded.
		if (policyCache.containsKey(key))
		{
			retrievePolicyList(policy.getElementType(), policy.getPolicyInfo(), policy.getFields());
		}
    }

    /**
     * search PolicyType and return PolicyElement instance for the specified key
     * @param policyElement - instance of PolicyElement
     * @param policyInfo - policy info of the cached list
     * @param policyKey - key value
     * @return PolicyElement instance
     * @throws HatWrapperException
     */
    public PolicyElement getPolicyElement (PolicyElement policyElement,
    	String policyInfo, int policyKey)
    	throws HatWrapperException
    {
    	// The cache lookup uses the two-argument key, so only lists cached without fields are
    	// searched. Unlike the string-key overload, server errors here reach the caller.
    	PolicyElement element = null;
    	Policy policy = getCachedPolicy(policyElement.getPolicyType(), policyInfo);

    	if (policy != null)
    	{
    		element = policy.find(policyKey);
    	}

		if (element == null)
		{
    		// search on the server
    		Request req = new Request (stack, "gp");
    		req.addNode ("WQ", policyElement.getPolicyType());
    		req.addNode ("Ws", policyKey);
    		DataSpace dataSpace = req.sendAndReceive();
    		DataList dataList = dataSpace.getDataList();

    		policyElement.getValues (this, dataList);

    		element = policyElement;
    	}

    	return element;
    }

	/**
	 * look into cache first and then the server
	 * @param elementType e.g., Location
	 * @param policyInfo
	 * @param fields
	 * @return list of policies
	 * @throws HatWrapperException
	 */
	public Policy getPolicyList (PolicyElement elementType, String policyInfo, String fields, boolean useCache)
    	throws HatWrapperException
	{
		return getPolicyList(elementType, elementType.getPolicyType(), policyInfo, fields, null, useCache);
	}

	/**
	 * look into cache first and then the server
	 * @param elementType e.g., Location
	 * @param policyInfo
	 * @param fields
	 * @return list of policies
	 * @throws HatWrapperException
	 */
	public Policy getPolicyList (PolicyElement elementType, String policyInfo,
		String fields, boolean useCache, boolean sort) throws HatWrapperException
	{
		return getPolicyList(elementType, elementType.getPolicyType(),
			policyInfo, fields, null, useCache, sort);
	}

	/**
	 * look into cache first and then the server, requesting only the specified fields
	 * @param elementType PolicyElement
	 * @param policyInfo
	 * @param fieldIdList field ids */
	public Policy getPolicyFieldListList (PolicyElement elementType,
		String policyInfo, String fieldIdList, boolean useCache, boolean sort)
		throws HatWrapperException
	{
		return getPolicyList(elementType, elementType.getPolicyType(),
			policyInfo, null, fieldIdList, useCache, sort);
	}

	public Policy getPolicyList (PolicyElement elementType, String policyType,
			String policyInfo, String fields, String fieldIdList,
			boolean useCache, boolean sort) throws HatWrapperException
	{
		Policy policyList = getPolicyList(elementType, policyType, policyInfo, fields, fieldIdList, useCache);
		// With useCache true this may be the cached object, so the call acts on the cached list as
		// well.
		policyList.sort(sort);
		return policyList;
	}

	/**
	 * look into cache first and then the server
	 * @param elementType PolicyElement
	 * @param policyType policy type
	 * @param policyInfo
	 * @param fields
	 * @param fieldIdList subfields
	 * @return list of policies
	 * @throws HatWrapperException
	 */
	public Policy getPolicyList (PolicyElement elementType, String policyType,
			String policyInfo, String fields, String fieldIdList,
			boolean useCache) throws HatWrapperException
	{
    	// With useCache false, both the cached list and the cached verify info for this type are
    	// dropped, and the fresh list is not put back. A failed verify lookup is not an error; the
    	// list is then built without customization filtering.
    	Policy policyList = null;
    	CustomizeVerify verify = null;

    	String key = createCacheKey (policyType, policyInfo, fields);

    	if (useCache)
    		policyList = (Policy) policyCache.get (key);
    	else
    		policyCache.remove(key);

    	if (policyList == null)
    	{
    		String verifyKey = createCacheKey("POLICY_TYPE", policyType, null);

    		if (useCache)
    			verify = (CustomizeVerify) policyCache.get(verifyKey);
    		else
    			policyCache.remove(verifyKey);

    		if (verify == null)
    		{
	    		DisplayPolicy display = new DisplayPolicy();
	    		display.setPolicy("POLICY_TYPE", policyType);
	    		try
	    		{
					verify = new CustomizeVerify(display.sendAndReceive());
					if (useCache)
						policyCache.put(verifyKey, verify);
				}
				catch(HatWrapperException ex)
				{
					verify = null;
				}
    		}

    		// Retrieved unsorted; the overloads that take a sort flag sort it afterwards.
    		policyList = retrievePolicyList(elementType, policyType, policyInfo, fields, fieldIdList, useCache, verify, false);
    	}

    	return policyList;
	}

	public Policy getFormatPolicyLists (String policyInfo, String fieldType)
		throws HatWrapperException
	{
    	Policy policyList = null;
		String key = createCacheKey(policyInfo, fieldType, null);
		policyList = (Policy) policyCache.get(key);

		if (policyList == null)
			policyList = retrieveFormatPolicyLists(policyInfo, fieldType);

		return policyList;
	}

	/**
	 * One server call returns all four format lists. Each is cached under
	 * createCacheKey(policyInfo, field type, null), the key getFormatPolicyLists looks up, so
	 * later calls for the other three field types are served from the cache.
	 */
	private Policy retrieveFormatPolicyLists(String policyInfo, String fieldType)
		throws HatWrapperException
	{
		Policy fixed = null;
		Policy coded = null;
		Policy entry = null;
		Policy disp = null;

		GetFormatPolicyLists message = new GetFormatPolicyLists(policyInfo);
		DataSpace dataSpace = message.sendAndReceive();

		fixed = buildList(new Fixed(), policyInfo, "uk", null, true, dataSpace, "LS", null);

		coded = buildList(new Coded(), policyInfo, "ut", null, true, dataSpace, "Lf", null);

		entry = buildList(new Entry(), policyInfo, "ul", null, true, dataSpace, "LV", null);

		disp = buildList(new Display(), policyInfo, "un", null, true, dataSpace, "LW", null);

		if ("uk".equals(fieldType))
			return fixed;
		else if ("ut".equals(fieldType))
			return coded;
		else if ("ul".equals(fieldType))
			return entry;

		// Any field type other than uk, ut or ul gets the display list.
		return disp;
	}

	/**
	 * check if the file is locked on the server
	 * @param fileName unique file name
	 * @return true if file is locked
	 */
	public static boolean isLocked(String fileName)
	{
		boolean bLocked = false;

		if (LOCKED.equals(getProperty(fileName)))
		{
			bLocked = true;
		}
		else
		{
			try
			{
				lock(fileName);
			}
			catch(HatWrapperException ex)
			{
				if (ex.getErrorCode() == 116)
				{
					bLocked = true;
				}
    		}

			if (!bLocked)
			{
				try
				{
					unlock(fileName);
				}
				catch(HatWrapperException ex)
				{
				}
			}
		}

		return bLocked;
	}

	/**
	 * lock server file
	 * @param fileName unique file name
	 * @throws HatWrapperException
	 */
	public static void lock(String fileName) throws HatWrapperException
	{
		// create a temporary stack
		Request req = new Request (new StackSpace(null), "gv");
		req.addNode ("WQ", fileName);
		req.sendAndReceive();

		// Recorded only after the server accepts the request; on failure the record keeps its
		// previous value.
		setProperty(fileName, LOCKED);
	}

	/**
	 * unlock server file
	 * @param fileName unique file name
	 * @throws HatWrapperException
	 */
	public static void unlock(String fileName) throws HatWrapperException
	{
		// create a temporary stack
		Request req = new Request(new StackSpace(null), "gw");
		req.addNode("WQ", fileName);
		req.sendAndReceive();

		setProperty(fileName, UNLOCKED);
	}

	/**
	 * search PolicyType and return PolicyElement instance for the specified key
	 * @param policyElement - instance of PolicyElement
	 * @param policyInfo - policy info of the cached list
	 * @param policysubfield_key - policy id to look up
	 * @param libr_key - fields part of the cache key
	 * @return PolicyElement instance; null if not found
	 * @throws HatWrapperException
	 */
	PolicyElement getPolicyElement (PolicyElement policyElement, String policyInfo,
			String policysubfield_key, String libr_key, boolean useCache)
		throws HatWrapperException
	{
    	// Looks in the cached list under the four-argument key first. Server errors are swallowed,
    	// so null means either not found or failed. The element passed in is filled and returned,
    	// so each call needs its own instance.
    	PolicyElement element = null;

		Policy policy = getCachedPolicy (policyElement.getPolicyType(), policyInfo, libr_key, useCache);

    	if (policy != null)
    	{
    		element = (PolicyElement) policy.find(policysubfield_key);
    	}

		if (element == null)
		{
    		String policyType = policyElement.getPolicyType();

    		// search on the server
    		Request req;

    		// LIBR and LIBG use the "mp" request with an explicit field list; all other types use
    		// "gp".
    		if (policyType == "LIBR" || policyType == "LIBG")
    		{
    			req = new Request (stack, "mp");
        		req.addNode ("WQ", policyElement.getPolicyType());
        		req.addNode ("WP", policysubfield_key);

        		if (policyType == "LIBR")
        		{
        			req.addNode ("Wz",
						"POLNAME|POLDESC|DISP_LIBR|MAINT_LIBR|SERDISP_LIBR|SERMAINT_LIBR|CIR_D_LIBR|CIR_M_LIBR|CAT_D_LIBR|CAT_M_LIBR|USER_D_LIBR|USER_M_LIBR|BILL_D_LIBR|BILL_M_LIBR");
        		}
        		else
        		{
        			req.addNode ("Wz", "POLDESC|LIBRARIES");
        		}
    		}
    		else
    		{
    			req = new Request (stack, "gp");
        		req.addNode ("WQ", policyType);
        		req.addNode ("WP", policysubfield_key);
    		}

    		try
    		{
	    		DataSpace dataSpace = req.sendAndReceive();
	    		DataList dataList = dataSpace.getDataList();

	    		policyElement.getValues (this, dataList);
	    		element = policyElement;
    		}
    		catch(HatWrapperException ex)
    		{
    			element = null;
    		}
    	}

    	return element;
	}
	private void internalAdd (PolicyElement policyElement)
		throws HatWrapperException
	{
		Request req;

		if (stack != null)
			req = new Request (stack, "Za");
		else
			req = new Request (stack, "ga");

		req.addNode ("WQ", policyElement.getPolicyType());
		req.addNode ("WP", policyElement.getCode());
		policyElement.addValues (req);

		DataSpace dataSpace = req.sendAndReceive();

		// The server-assigned key is stored on the element. internalRemove and internalUpdate send
		// getKey(), so an element whose reply has no "ub" keeps its old key.
		SimpleData data = dataSpace.finddata("ub");

		if (data != null)
		{
			policyElement.setKey (data.getInteger());
		}
	}

	/**
	 * deletes policy entry from local cache and from the server
	 * @param policy Policy instance
	 * @param policyType policy type
	 * @param policyElement PolicyElement instance
	 * @throws HatWrapperException
	 */
	private void internalRemove (Policy policy, String policyType, PolicyElement policyElement)
		throws HatWrapperException
	{
		// The element is removed locally before the server request. If the request fails, it is
		// already gone from the list.
		policy.removePolicy(policyElement);

		Request req;

		if (stack != null)
			req = new Request (stack, "Zc");
		else
			req = new Request (stack, "gc");

		req.addNode ("WQ", policyType);
		req.addNode ("Ws", policyElement.getKey());

		req.sendAndReceive();
	}

	private DataSpace internalUpdate (PolicyElement policyElement)
		throws HatWrapperException
	{
		// commit (save)
		Request req = new Request (stack, "gs");
		req.addNode ("WQ", policyElement.getPolicyType());
		req.addNode ("Ws", policyElement.getKey());
		policyElement.addValues (req);

		return req.sendAndReceive();
	}

	private Policy retrievePolicyList (PolicyElement policy, String policyInfo, String fields)
		throws HatWrapperException
	{
		String key = createCacheKey(policy.getPolicyType(), policyInfo, fields);
		// useCache is true only when a list is already cached under the key, so a refresh replaces
		// an existing entry but never adds one.
		boolean useCache = policyCache.containsKey(key);

		return retrievePolicyList(policy, policy.getPolicyType(), policyInfo, fields, useCache, null);
	}

	private Policy retrievePolicyList (PolicyElement policyElement,
		String policyType, String policyInfo, String fields, boolean useCache,
		CustomizeVerify verify) throws HatWrapperException
	{
		return retrievePolicyList(policyElement, policyType, policyInfo, fields, null, useCache, verify, true);
	}

	private Policy retrievePolicyList (PolicyElement policyElement, String policyType,
		String policyInfo, String fields, String fieldIdList, boolean useCache,
		CustomizeVerify verify, boolean sort) throws HatWrapperException
	{
		GetPolicyList msg = new GetPolicyList(policyElement.isReadOnly());
		msg.setPolicyType(policyType);
		msg.setPolicyInfo(policyInfo);
		msg.setFields(fields);
		msg.setFieldIdList(fieldIdList);
		msg.setSort(sort);

		DataSpace dataSpace;

		// With a field id list the reply goes to buildListDesc, which applies no customization
		// filter.
		if (fieldIdList == null || fieldIdList.length() == 0)
		{
			dataSpace = msg.sendAndReceive();

			return buildList(policyElement, policyType, policyInfo, fields, useCache, dataSpace, null, verify);
		}

		dataSpace = msg.sendAndReceive();
		return buildListDesc(policyElement, policyType, policyInfo, fields, useCache, dataSpace);
	}

	/**
	 * populate policy list and cache it using the specified policyInfo
	 * as certain tables may have one or more policies stored.
	 * @param policyElement An instance of PolicyElement for the specified type of policy.
	 * @param policyType Policy Type used to find correct policy
	 * @param policyInfo Policy Information used to identify the policy list in the table
	 * @param fields Subfields that should be populated
	 * @param useCache true if cache is used
	 * @param dataSpace The dataspace content of the server response.
	 * @return A populated policy list.
	 * @throws HatWrapperException from server returned error.
	 */
	private Policy buildListDesc(PolicyElement policyElement,
			String policyType, String policyInfo, String fields,
			boolean useCache, DataSpace dataSpace) throws HatWrapperException
	{
		PolicyElement elem;
		DataList dataList;

		// As in buildList, the list is cached before it is filled.
		Policy policyList = policyElement.createPolicyList(policyInfo, fields);
		String key = createCacheKey(policyType, policyInfo, fields);

		if (useCache)
			policyCache.put(key, policyList);

		try
		{
			ListData libList = dataSpace.findlist("Lp");

			if (libList != null)
			{
				policyList.ensureCapacity(libList.size());
				for (int i = 0; i < libList.size(); ++i)
				{
					dataList = (DataList) libList.get(i);
					elem = policyElement.createEmptyElement();
					elem.getValues(this, dataList);
					policyList.add(elem);
				}
			}
		}
		catch(IllegalAccessException ex)
		{
		}
		catch(InstantiationException eix)
		{
		}

		return policyList;
	}

	/**
	 * populate policy list and cache it using the specified policyInfo
	 * as certain tables may have one or more policies stored. Entries are
	 * filtered by the verify customization when it is shown.
	 * @param policyElement An instance of PolicyElement for the specified type of policy.
	 * @param policyType Policy Type used to find correct policy
	 * @param policyInfo Policy Information used to identify the policy list in the table
	 * @param fields Subfields that should be populated
	 * @param useCache true if cache is used
	 * @param dataSpace The dataspace content of the server response.
	 * @param policyList list code to read; null for the default list
	 * @return A populated policy list.
	 * @throws HatWrapperException from server returned error.
	 */
	private Policy buildList (PolicyElement policyElement, String policyType,
		String policyInfo, String fields, boolean useCache, DataSpace dataSpace,
		String policyList, CustomizeVerify verify) throws HatWrapperException
	{
		PolicyElement elem;
		DataList dataList;
		ListData listData;

		Policy policy = policyElement.createPolicyList(policyInfo, fields);
		CustomizedPolicyList customized = null;
		String key = createCacheKey(policyType, policyInfo, fields);

		// The list is cached before it is filled. It is the same object, so the entries added
		// below also appear in the cache.
		if (useCache)
			policyCache.put(key, policy);

		try
		{
			if (policyList == null)
				policyList = "Lp";

			listData = dataSpace.findlist(policyList);

			if (listData != null)
			{
				// Customization filtering applies only when the workstation shows custom verify;
				// otherwise every entry is included.
				if (WorkstationSettings.getShowCustomVerify())
					customized = getCustomizationInfo(verify, useCache);

				boolean include;
				policy.ensureCapacity(listData.size());

				// split up customized list
				HashSet entries = new HashSet();
				// "A, B,,C" becomes {A, B, C}, with blanks skipped. The policy is marked
				// customized only if at least one code remains.
				if (customized != null)
				{
					String list = customized.getCustomizedList();

					if (Clib.strLength(list) > 0)
					{
						Scanner scanner = new Scanner (list);
						scanner.useDelimiter(",");

						while (scanner.hasNext())
						{
							String entry = scanner.next().trim();
							if (entry.length() > 0)
							{
								entries.add (entry);
							}
						}
						if (!entries.isEmpty())
							policy.setCustomized(true);
					}
				}

				for (Iterator hit = listData.iterator(); hit.hasNext();)
				{
					dataList = (DataList) hit.next();

					include = includeEntry(customized, dataList, entries);

					if (include)
					{
						elem = policyElement.createEmptyElement();
						elem.getValues(this, dataList);
						policy.add(elem);
					}
				}
			}
		}
		catch(IllegalAccessException ex)
		{
		}
		catch(InstantiationException eix)
		{
		}

		return policy;
	}

	/**
	 * retrieve customization info from server or local cache
	 * @param verify
	 * @param useCache
	 * @return CustomizePolicyList instance
	 */
	private CustomizedPolicyList getCustomizationInfo(
		CustomizeVerify verify, boolean useCache)
	{
		CustomizedPolicyList customized = null;
		String[] fields = new String[1], values = new String[1];

		if (verify != null)
		{
			fields[0] = "ue";
			String display = "VERIFY_" + verify.getType();

			if (isVerifyPerLibrary(verify))
				values[0] = library;
			else
				values[0] = "";

			// The key holds only the verify type, not the library. values[0] comes from the
			// station library, which is read once when the class loads, so the key is unique for
			// the process.
			String key = createCacheKey(display, null, null);

			if (useCache)
				customized = (CustomizedPolicyList) policyCache.get(key);
			else
				policyCache.remove(key);

			if (customized == null)
			{
				DisplayPolicy display_verify = new DisplayPolicy();

				display_verify.setPolicy(display, null,
					"LIBR", fields, values);

				try
				{
					customized = new CustomizedPolicyList(display_verify.sendAndReceive());

					if (useCache)
						policyCache.put(key, customized);
				}
				catch(HatWrapperException ex)
				{
					// customize policy not found, use standard policy
					customized = null;
				}
			}
		}

		return customized;
	}

	/**
	 * @param verify
	 * @return true if verify customization needs to be defined for a specific library
	 */
	private boolean isVerifyPerLibrary(CustomizeVerify verify)
	{
		// A verify is per library only when customization is enabled and is also set to be per
		// library.
		boolean perLibOnly = false;

		if (verify != null)
		{
			perLibOnly = verify.enabledCustomization();
			if (perLibOnly)
				perLibOnly = verify.customizePerLibrary();
		}

		return perLibOnly;
	}

	/**
	 * @param customized
	 * @param dataList
	 * @param customizedEntries
	 * @return true if customization does not forbid policy, or policy is valid customized
	 */
	private boolean includeEntry (
		CustomizedPolicyList customized, DataList dataList,
			HashSet customizedEntries)
	{
		boolean include = true;

		if (customized != null)
		{
			// includeList flag determines if policies in the customization policy
			// are the ONLY ones allowed in the library policies, or if they should
			// be excluded.
			String list = customized.getCustomizedList();
			boolean includeList = customized.includeList();

			// only bother with this if we have entries in the customized list
			if (Clib.strLength(list) > 0)
			{
				SimpleData code = dataList.finddata("uc");

				if (code == null || code.empty() || code.getData().length() == 0)
				{
					include = true;
				}
				else
				{
					// if the list's value is ALL then we need to check the
					// includeList value. If true then
					// we have ALL policies being that of the includeList.
					// If includeList is false then we need to return false
					// as exclude list has ALL values and nothing should be
					// included.
					if (Clib.strEqual(list, "ALL"))
					{
						include = includeList;
					}
					else
					{
						if (customizedEntries.contains(code.getData()) == false)
						{
							include = !includeList;
						}
						else
						{
							// we have the code so we include it if includeList
							// is true. If includeList is false then the code
							// should be excluded.
							include = true;
							if (includeList == false)
								include = !include;
						}
					}
				}
			}
		}

		return include;
	}

	/**
	 * Key for the list cache. With no info the key is the bare policy type, and fields is then
	 * ignored. Otherwise fields is appended with no separator, and a null fields adds the text
	 * "null": ("LOCN", "X", null) gives "LOCN|Xnull", and ("LOCN", "X", "uE") gives "LOCN|XuE".
	 * getFormatPolicyLists and buildList depend on this form yielding the same key for the same
	 * three values.
	 */
	private final String createCacheKey(String aPolicyType, String info, String fields)
    {
    	String return_key = aPolicyType;
    	if (info != null && info.length() > 0)
    	{
    		StringBuffer buf = new StringBuffer (aPolicyType);
    		buf.append ("|");
    		buf.append (info);
    		buf.append (fields);
    		return_key = buf.toString();
    	}

    	return return_key;
    }

	/**
	 * Second key form, used by the four-argument getCachedPolicy and by getAvailableLibraries. It
	 * differs from the three-argument form whenever fields is non-null: ("LIBR", "MAIN", "uE",
	 * true) gives "LIBR|MAIN|uEtrue", where the other form gives "LIBR|MAINuE", so a list stored
	 * under one form is not found by the other. With fields null it gives "LIBR|MAIN" and the flag
	 * is left out.
	 */
	private final String createCacheKey(String aPolicyType, String info, String fields,
		boolean useCache)
    {
    	String return_key = aPolicyType;

    	if (info != null && info.length() > 0)
    	{
    		StringBuffer buf = new StringBuffer (aPolicyType);
    		buf.append ("|");
    		buf.append (info);

    		if (fields != null)
    		{
    			buf.append ("|");
    			buf.append (fields);
    			// The flag is part of the key, so lists built with and without the group's own
    			// library first are cached apart.
    			buf.append (String.valueOf(useCache));
    		}
    		return_key = buf.toString();
    	}

    	return return_key;
    }

    public Policy getBarcodeList() throws HatWrapperException
    {
        return getPolicyList(new BarcodePolicy(), null, null, false);
    }

    public Policy getAddedMaterialTypes006List() throws HatWrapperException
    {
        // Fetched without the cache on every call, and never stored in it.
        AddedMaterialTypes006 element = new AddedMaterialTypes006();
		return getPolicyList(element,
			element.getPolicyType(), "", null, null, false, true);
    }

    public Policy getMailRuleList() throws HatWrapperException
    {
        return getPolicyList(new MailRule(), null, null, true);
    }
}
