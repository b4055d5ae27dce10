/*
 * Policy type codes: each policy element subclass returns one from getPolicyType, and
 * PolicyBatchUpdater compares these strings with equals to reject elements of another type. Values
 * are plain strings compared exactly, so any change here alters which elements are treated as the
 * same type.
 */
package com.velsanix.hatwrapper.policies;

/**
 * Contains constant strings that represent policy types.
 */

public final class PolicyTypes {
	
	public static final String AddedMaterialTypes = "MAT_TYPES";
	public static final String AuthorityIndex = "AIND";
	public static final String AuthorizationLevel = "AUTH_LEVEL";
	public static final String BrowseItemIndex = "BIND";
	public static final String Coded = "CODED";
	public static final String CollectionCategory = "XCATEGORY";
	public static final String CollectionMaterialCategory = "XMATERIALCATEGORY";
	public static final String CollectionMaterialType = "XMATERIALTYPE";
	public static final String Display = "DISP";
	public static final String Entries = "ENTRY";
	public static final String ExchangeLocationStatus = "XLOCATIONSTATUS";
	public static final String ExchangeLocationType = "XLOCATIONTYPE";
	public static final String FixedFields = "FIXED";
	public static final String Format = "FORM";
	public static final String ItemCategory1 = "ICT1";
	public static final String ItemCategory2 = "ICT2";
	public static final String ItemType = "ITYP";
	public static final String LabelTemplatePolicy = "LABEL_TEMPLATE";
	public static final String Language = "LANG";
	public static final String Layout = "LAYOUT";
	public static final String LayoutCommInfo = "LAYOUT_CINFO"; //layout for communication info page
	public static final String Library = "LIBR";
	/**
	 * Returned by LibraryGroup, whose getLibrariesList expands the group into individual
	 * libraries.
	 */
	public static final String LibraryGroup = "LIBG";
	/**
	 * Returned by Location from both getPolicyType and getBasePolicyType.
	 */
	public static final String Location = "LOCN";
	/**
	 * Returned by LibraryContactType, so contact types are filed under this location constant.
	 */
	public static final String LocationContactType = "XCONTACT_TYPE";
	public static final String MediaDesk = "MDSK";
	/**
	 * Distinct from the next code, so batches of the two physical description elements stay
	 * separate.
	 */
	public static final String PhysicalDescription007 = "PHYSDESC007";
	public static final String PhysicalDescription007ForCommInfo = "PHYSDESC007_CINFO";  
	public static final String Qualifier = "CATLOOKUP";
	public static final String ShelvingScheme = "CLAS";
	public static final String SendMode = "XMSG_SEND_MODE";
	public static final String UserAccess = "UACS";
	public static final String UserAccessType = "UACS_TYPE";
    public static final String EntryID = "ENID";
    public static final String CE_LIBRARY_GROUP = "XRULESGROUP";
    public static final String ProposeAuthorityMap = "BIB_AUTH_MAP";
    public static final String ReviewStatus = "RVST";
    public static final String BarcodePolicy = "BARL";
    /**
     * Returned by MailRule, whose entries match on library and user profile.
     */
    public static final String MailRulePolicy = "MRUL";
}
