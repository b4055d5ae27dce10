/*
 * Loads the add-brief-title helper properties into simple-data slots with short keys, draws
 * AddBriefTitleHelperPropertyScreen, and writes the slots back to the same properties.
 * initializeProperty and finalizeProperty must use identical slot-to-property pairs. A slot is the
 * only link between a loaded value and the value saved, so a mismatch would store a value under
 * the wrong property.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AddBriefTitleHelperPropertyScreen;

public class AddBriefTitleHelperProperty extends AddBriefTitleProperty
{
	/**
	 * Copies each stored property into its slot, for example PROP_SR_TITLEBRADD_LIB_D into wz.
	 */
	public void initializeProperty()
	{
		setSimpleData("wm",getProperty("PROP_SR_TITLEBRADD_AUTOID_NS")); 
		
		// Slots wd through wi hold the access properties for library, item type, home location,
		// item id and the two item categories.
		setSimpleData("wd",getProperty("PROP_SR_TITLEBRADD_LIB_ACCESS"));
		setSimpleData("we",getProperty("PROP_SR_TITLEBRADD_ITEMTYPE_ACCESS"));
		setSimpleData("wf",getProperty("PROP_SR_TITLEBRADD_HOMELOCN_ACCESS"));
		setSimpleData("wg",getProperty("PROP_SR_TITLEBRADD_ITEMID_ACCESS"));
		setSimpleData("wh",getProperty("PROP_SR_TITLEBRADD_ICAT1_ACCESS"));
		setSimpleData("wi",getProperty("PROP_SR_TITLEBRADD_ICAT2_ACCESS"));
		setSimpleData("wn",getProperty("PROP_SR_TITLEBRADD_FORMAT_D"));		
		setSimpleData("wu",getProperty("PROP_SR_TITLEBRADD_TITLSHAD_D"));
		setSimpleData("wz",getProperty("PROP_SR_TITLEBRADD_LIB_D"));
		setSimpleData("ww",getProperty("PROP_SR_TITLEBRADD_CREATE_COPY_S"));		
		// Slots wo through wt hold the item type, home location, both item category, perm and circ
		// defaults.
		setSimpleData("wo",getProperty("PROP_SR_TITLEBRADD_ITEMTYPE_D"));
		setSimpleData("wp",getProperty("PROP_SR_TITLEBRADD_HOMELOCN_D"));
		setSimpleData("wq",getProperty("PROP_SR_TITLEBRADD_ICAT1_D"));
		setSimpleData("wr",getProperty("PROP_SR_TITLEBRADD_ICAT2_D"));
		setSimpleData("ws",getProperty("PROP_SR_TITLEBRADD_PERM_D"));
		setSimpleData("wt",getProperty("PROP_SR_TITLEBRADD_CIRC_D"));
		setSimpleData("wv",getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"));
		setSimpleData("wx",getProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D"));
		setSimpleData("wl",getProperty("PROP_SR_TITLEBRADD_ISXNDIALOG_NS"));
	}

	/**
	 * Writes every slot back to the property it was loaded from. It returns true unconditionally,
	 * so no entered value is rejected here.
	 */
	protected boolean finalizeProperty()
	{

		setProperty("PROP_SR_TITLEBRADD_AUTOID_NS", getSimpleData("wm") ); // autogenerate id
		
		setProperty("PROP_SR_TITLEBRADD_LIB_ACCESS", getSimpleData("wd") );
		setProperty("PROP_SR_TITLEBRADD_ITEMTYPE_ACCESS", getSimpleData("we") );
		setProperty("PROP_SR_TITLEBRADD_HOMELOCN_ACCESS", getSimpleData("wf") );
		setProperty("PROP_SR_TITLEBRADD_ITEMID_ACCESS", getSimpleData("wg") );
		setProperty("PROP_SR_TITLEBRADD_ICAT1_ACCESS", getSimpleData("wh") );
		setProperty("PROP_SR_TITLEBRADD_ICAT2_ACCESS", getSimpleData("wi") );
		setProperty("PROP_SR_TITLEBRADD_FORMAT_D", getSimpleData("wn") );
		setProperty("PROP_SR_TITLEBRADD_TITLSHAD_D", getSimpleData("wu") );
		setProperty("PROP_SR_TITLEBRADD_LIB_D", getSimpleData("wz") );
		
		setProperty("PROP_SR_TITLEBRADD_CREATE_COPY_S", getSimpleData("ww") ); // create item
		setProperty("PROP_SR_TITLEBRADD_ITEMTYPE_D", getSimpleData("wo") );
		setProperty("PROP_SR_TITLEBRADD_HOMELOCN_D", getSimpleData("wp") );
		setProperty("PROP_SR_TITLEBRADD_ICAT1_D", getSimpleData("wq") );
		setProperty("PROP_SR_TITLEBRADD_ICAT2_D", getSimpleData("wr") );
		setProperty("PROP_SR_TITLEBRADD_PERM_D", getSimpleData("ws") );
		setProperty("PROP_SR_TITLEBRADD_CIRC_D", getSimpleData("wt") );
		// Slots wv and wx carry the template and template-entry defaults, matching the load above.
		setProperty("PROP_SR_TITLEBRADD_TEMPLATE_D", getSimpleData("wv") );
		setProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D", getSimpleData("wx") );
		setProperty("PROP_SR_TITLEBRADD_ISXNDIALOG_NS", getSimpleData("wl") ); // replace dialog
		return true;
	}

	protected String getScreenTitle()
	{
		// Joins two $<...> tokens into one title string with no separator between them.
		return "$<add_brief_title_helper:1>$<set_properties>";
	}

	protected void callDrawScreen()
	{
		drawScreen( new AddBriefTitleHelperPropertyScreen( true ) , true );
	}

}
