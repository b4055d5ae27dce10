package Wizards.workflows.Policywfs.Verify;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;

/***********************************************
 * <p><b>TITLE:</b> CatalogFORM.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down box containing list of purpose:FORM from Policy table </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 ***********************************************
 */
        
public class CatalogFORM extends PolicyVerifyList
{
	/**
	 * CatalogFORM constructor
	 */
	public CatalogFORM ()
	{
		// call constructor from super class.
		// this will set the Verify kind and purposes in the VerifyList
		super("FORM","PURPOSE|CATALOG");
	}

	/**
	 * Initialize
	 */
	protected void initialize ()
	{
		// call super class's initialize method to do the basics.
		super.initialize();

		// These settings are made after the base setup has run.
		setSimpleData("Wz","POLDESC|TYPE");
		// Two purposes joined by ':', so entries of either purpose are listed.
		setSimpleData("Wb","PURPOSE|CATALOG:PURPOSE|COMMUNITY_INFO");
		// Ulib.itoa(1) gives "1", the same Wr value SrchAndNonsrchKIND sets as a literal.
		setSimpleData("Wr",Ulib.itoa(1));
	}

	/** Determines whether to include the entries dependent on ENV settings. */
	protected boolean includeEntry (DataList entry)
	{
		// The UNIMARC check below only narrows what the base accepted; an entry the base rejects
		// stays out.
		boolean included = super.includeEntry(entry);

		// UNIMARC entries are only shown when display_unimarc_format is Y.
		if (included)
			included = Clib.strEqual(ConfigLib.getSystem("display_unimarc_format"), "Y")
				|| !Clib.strEqual(getEntryData(entry, "ue"), "UNIMARC");

		return (included);
	}
}
