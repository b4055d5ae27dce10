package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
 * What the policy states share: the policy data codes, the purpose and format codes of format
 * policies (the type codes their entry-id lists are kept under), the element types of gateway
 * elements, and the closed-date ranges of library policies.
 */
public class Policy
{
	/**
	 * The codes a policy's fields come back in ("ua" to "uz"), cleared before a policy is read.
	 */
	public static final String[] policyDatacodes = ListPolicies.policyDatacodes;

	/**
	 * Set by the gateway element list from the NETW policy: a name server is configured.
	 */
	public static boolean nameServerConfigured = false;

	/**
	 * The list codes a policy list entry of this type carries on to its policy, or null when the
	 * type has none. A format policy entry carries its format ("ue", the TYPE column).
	 */
	public static String[] getDynamicLists(String type)
	{
		if (Clib.strEqual(type, "FORM"))
			return new String[] {"ue"};
		return null;
	}

	// Formats

	public static boolean isMarcFormat(String format)
	{
		return Clib.strEqual(format, "MARC");
	}

	public static boolean isUnimarcFormat(String format)
	{
		return Clib.strEqual(format, "UNIMARC");
	}

	// Purposes of format policies

	public static boolean isCatalogPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "CATALOG");
	}

	public static boolean isRequestPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "REQUEST");
	}

	public static boolean isAuthorityPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "AUTHORITY");
	}

	public static boolean isUserExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "USER_EXT");
	}

	public static boolean isVendorExtendInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "VENDOR_EXT");
	}

	public static boolean isFundExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "FUND_EXT");
	}

	public static boolean isOrderExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "ORDER_EXT");
	}

	public static boolean isInvoiceExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "INV_EXT");
	}

	public static boolean isAuthExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "AUTH_EXT");
	}

	public static boolean isRimPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "RIM");
	}

	public static boolean isInvlineExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "INVLIN_EXT");
	}

	public static boolean isOrderlineExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "ORDLIN_EXT");
	}

	public static boolean isUserAddress1Purpose(String purpose)
	{
		return Clib.strEqual(purpose, "USER_ADDR1");
	}

	public static boolean isUserAddr2Purpose(String purpose)
	{
		return Clib.strEqual(purpose, "USER_ADDR2");
	}

	public static boolean isUserAddr3Purpose(String purpose)
	{
		return Clib.strEqual(purpose, "USER_ADDR3");
	}

	public static boolean isZ3950Purpose(String purpose)
	{
		return Clib.strEqual(purpose, "Z3950");
	}

	public static boolean isVendorAddrPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "VEND_ADDR");
	}

	public static boolean isCourseExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "COURSE_EXT");
	}

	public static boolean isResctlExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "RESCTL_EXT");
	}

	public static boolean isRefdbPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "REFDB");
	}

	public static boolean isHoldingPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "HOLDING");
	}

	public static boolean isEdiAddrPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "VENDOR_EDI");
	}

	public static boolean isLoadPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "LOAD");
	}

	public static boolean isMeshPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "MESH");
	}

	public static boolean isHyperionExtendedAttrPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "HYPER_EXT");
	}

	public static boolean isSerialExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "SERXINFO");
	}

	public static boolean isBookingExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "BOOKINGXINFO");
	}

	public static boolean isOclcPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "OCLC");
	}

	public static boolean isSelectionListExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "SELECTIONLISTXINFO");
	}

	public static boolean isListLineExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "LISTLINEXINFO");
	}

	public static boolean isDecisionExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "DECISIONXINFO");
	}

	public static boolean isItemExtendedInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "ITEMXINFO");
	}

	public static boolean isCommunityInfoPurpose(String purpose)
	{
		return Clib.strEqual(purpose, "COMMUNITY_INFO");
	}

	/**
	 * The purposes whose entries are kept as variable extended data (the "...XINFO" purposes),
	 * numbered from 9000.
	 */
	public static boolean isVEDEntryPurpose(String purpose)
	{
		return isSerialExtendedInfoPurpose(purpose) || isBookingExtendedInfoPurpose(purpose)
			|| isSelectionListExtendedInfoPurpose(purpose) || isListLineExtendedInfoPurpose(purpose)
			|| isDecisionExtendedInfoPurpose(purpose) || isItemExtendedInfoPurpose(purpose);
	}

	// Element types of gateway elements

	public static boolean isGroupElementType(String type)
	{
		return Clib.strEqual(type, "GROUP");
	}

	public static boolean isZ3950SearchElementType(String type)
	{
		return Clib.strEqual(type, "Z3950");
	}

	public static boolean isReferenceDBElementType(String type)
	{
		return Clib.strEqual(type, "REFDB");
	}

	public static boolean isCatalogAccessElementType(String type)
	{
		return Clib.strEqual(type, "CATALOG");
	}

	public static boolean isCatalogBulletinElementType(String type)
	{
		return Clib.strEqual(type, "BULLETIN");
	}

	public static boolean isRequestElementType(String type)
	{
		return Clib.strEqual(type, "REQUEST");
	}

	public static boolean isAnotherElementType(String type)
	{
		return Clib.strEqual(type, "ANOTHER");
	}

	public static boolean isCustomPageElementType(String type)
	{
		return Clib.strEqual(type, "CUSTOM");
	}

	public static boolean isArchiveElementType(String type)
	{
		return Clib.strEqual(type, "ARCHIVE");
	}

	public static boolean isUserStatusElementType(String type)
	{
		return Clib.strEqual(type, "USER_STATUS");
	}

	public static boolean isUserPinElementType(String type)
	{
		return Clib.strEqual(type, "USER_PIN");
	}

	public static boolean isBrowseCallnumberElementType(String type)
	{
		return Clib.strEqual(type, "BROWSE_CALLNUM");
	}

	public static boolean isRenewUserElementType(String type)
	{
		return Clib.strEqual(type, "RENEW_USER");
	}

	// Closed dates

	/**
	 * Joins a list of start dates and the list of their end dates (both comma separated, as a
	 * policy keeps them) into the ranges a user edits: "start-end" each, a single date where the
	 * end is empty or the same, separated by commas. Null when either list is missing or the
	 * two do not pair up.
	 */
	public static String mergeDateRanges(String starts, String ends)
	{
		if (starts == null || ends == null)
			return null;
		ScanToken start = new ScanToken(starts, ",");
		ScanToken end = new ScanToken(ends, ",");
		StringBuffer ranges = new StringBuffer();
		while (start.more())
		{
			if (!end.more())
				return null;
			String from = start.getString().trim();
			String to = end.getString().trim();
			if (ranges.length() > 0)
				ranges.append(",");
			ranges.append(from);
			if (to.length() > 0 && !Clib.strEqual(from, to))
				ranges.append("-").append(to);
		}
		return end.more() ? null : ranges.toString();
	}

	/**
	 * The start dates (start true) or the end dates of the ranges a user entered ("start-end" or
	 * a single date, comma separated), comma separated; a single date ends on itself. Null when
	 * the ranges are missing or one has more than one dash.
	 */
	public static String parseDateRanges(String ranges, boolean start)
	{
		if (ranges == null)
			return null;
		StringBuffer dates = new StringBuffer();
		ScanToken range = new ScanToken(ranges, ",");
		while (range.more())
		{
			String[] pair = range.getString().trim().split("-", -1);
			if (pair.length > 2)
				return null;
			if (dates.length() > 0)
				dates.append(",");
			dates.append((start ? pair[0] : pair[pair.length - 1]).trim());
		}
		return dates.toString();
	}
}
