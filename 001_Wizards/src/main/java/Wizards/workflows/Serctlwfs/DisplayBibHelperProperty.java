package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.DisplayBibHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Stores the properties to configure the Bibliographic Description Helper Display
 * <pre>za libraries             PROP_SR_BIBDISP_LIBR_D</pre>
 * <pre>zb entries               PROP_SR_BIBDISP_ENTRIES_D</pre>
 * <pre>zc use shadow            PROP_SR_BIBDISP_SHADOW_D</pre>
 * <pre>zd volumes               PROP_SR_BIBDISP_VOLS_D</pre>
 * <pre>ze copies                PROP_SR_BIBDISP_COPIES_D</pre>
 * <pre>zf marc hold field      PROP_SR_BIBDISP_MARCHOLD_D</pre>
 * <pre>zg fixed through form   PROP_SR_BIBDISP_FIXED_D</pre>
 * <pre>zh bound                 PROP_SR_BIBDISP_BOUND_D</pre>
 * <pre>zi order summary         PROP_SR_BIBDISP_ORDERSUM_D</pre>
 */

public class DisplayBibHelperProperty extends SubroutineProperty
{
	/**
	 * @see SubroutineProperty#isPresentDefaults()
	 */
	public boolean isPresentDefaults()
	{
		// Only the defaults page is offered; helpers and behaviors report false.
		return true;
	} // isPresentDefaults

	/**
	 * @see SubroutineProperty#isPresentHelpers()
	 */
	public boolean isPresentHelpers()
	{
		return false;
	} // isPresentHelpers

	/**
	 * @see SubroutineProperty#isPresentBehaviors()
	 */
	public boolean isPresentBehaviors()
	{
		return false;
	} // isPresentBehaviors

	/**
	 * @see SubroutineProperty#initializeProperty()
	 */
	public void initializeProperty()
	{
		// Each property goes into its own datacode, as listed in the table above, and
		// finalizeProperty reads the same codes back.
		setSimpleData("za", getProperty("PROP_SR_BIBDISP_LIBR_D"));
		setSimpleData("zb", getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
		setSimpleData("zg", getProperty("PROP_SR_BIBDISP_FIXED_D"));
		setSimpleData("zh", getProperty("PROP_SR_BIBDISP_BOUND_D"));
		setSimpleData("zc", getProperty("PROP_SR_BIBDISP_SHADOW_D"));
		setSimpleData("zd", getProperty("PROP_SR_BIBDISP_VOLS_D"));
		setSimpleData("ze", getProperty("PROP_SR_BIBDISP_COPIES_D"));
		setSimpleData("zi", getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
		setSimpleData("zf", getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
	} //initializeProperty

	/**
	 * @see SubroutineProperty#drawPropertyScreen()
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<bibliographic_description_helper:1>$<set_properties>");
		drawScreen(new DisplayBibHelperPropertyScreen(), true);
	} // drawPropertyScreen

	/**
	 * @see SubroutineProperty#finalizeProperty()
	 */
	protected boolean finalizeProperty()
	{
		// Each pair must match initializeProperty, or a value would be saved under another
		// property.
		setProperty("PROP_SR_BIBDISP_LIBR_D", getSimpleData("za"));
		setProperty("PROP_SR_BIBDISP_ENTRIES_D", getSimpleData("zb"));
		setProperty("PROP_SR_BIBDISP_FIXED_D", getSimpleData("zg"));
		setProperty("PROP_SR_BIBDISP_BOUND_D", getSimpleData("zh"));
		setProperty("PROP_SR_BIBDISP_SHADOW_D", getSimpleData("zc"));
		setProperty("PROP_SR_BIBDISP_VOLS_D", getSimpleData("zd"));
		setProperty("PROP_SR_BIBDISP_COPIES_D", getSimpleData("ze"));
		setProperty("PROP_SR_BIBDISP_ORDERSUM_D", getSimpleData("zi"));
		setProperty("PROP_SR_BIBDISP_MARCHOLD_D", getSimpleData("zf"));
		// Always accepts; no value is checked before saving.
		return true;
	} // finalizeProperty
} // end declaration of class DisplayBibHelperProperty
