package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.ProduceOrderReportScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Property editor for Produce Order Report helper.
 */
public class ProduceOrderReportProperty extends SubroutineProperty
{
	/**
	 * Indicates whether there are defaults to set.
	 * @return Always true.
	 */

	public boolean isPresentDefaults ()	{ return true; }
	/**
	 * Indicates whether there are helpers to specify.
	 * @return Always false.
	 */
	public boolean isPresentHelpers ()	{ return false; }
	/**
	 * Indicates whether there are behaviors.
	 * @return Always false.
	 */
	public boolean isPresentBehaviors ()	{ return false; }
	/**
	 * Get property data for this property.
	 */
	@Override
	public void initializeProperty()
	{
		// These six property-to-code pairs must match setDefaultsFromProperties in
		// ProduceOrderReportHelperState, which loads the same defaults.
		setSimpleData("p1", getProperty("PROP_SR_ORDERREPORT_PRINT_LIBRARY_ADDRESS"));
		setSimpleData("p3", getProperty("PROP_SR_ORDERREPORT_NOTICE_TEXT"));
		setSimpleData("p4", getProperty("PROP_SR_ORDERREPORT_COUNT_NOTICE_MAILED"));
		setSimpleData("p5", getProperty("PROP_SR_ORDERREPORT_VENDOR_ADDRESS"));
		setSimpleData("p6", getProperty("PROP_SR_ORDERREPORT_NOTICE_TYPE"));
		setSimpleData("p8", getProperty("PROP_SR_ORDERREPORT_LIBRARY_ADDRESS"));
	}
	/**
	 * Set property data for this property.
	 */
	@Override
	protected boolean finalizeProperty()
	{
		// All six properties are written back unconditionally, and the method always reports
		// success.
		setProperty("PROP_SR_ORDERREPORT_PRINT_LIBRARY_ADDRESS", getSimpleData("p1"));
		setProperty("PROP_SR_ORDERREPORT_NOTICE_TEXT", getSimpleData("p3"));
		setProperty("PROP_SR_ORDERREPORT_COUNT_NOTICE_MAILED", getSimpleData("p4"));
		setProperty("PROP_SR_ORDERREPORT_VENDOR_ADDRESS", getSimpleData("p5"));
		setProperty("PROP_SR_ORDERREPORT_NOTICE_TYPE", getSimpleData("p6"));
		setProperty("PROP_SR_ORDERREPORT_LIBRARY_ADDRESS", getSimpleData("p8"));
		return true;
	}
	@Override
	protected void drawPropertyScreen()
	{
		// This reuses the helper's screen so the editor shows the same p-code fields.
		setScreenTitle(" $<set_properties>");
		drawScreen(new ProduceOrderReportScreen(), true);
	}

}
