/*
 * Property page for MARC order import. On initialisation it copies the
 * PROP_MARCORDIMP_CATALOG_FORMAT property into JT, shows JT on MarcOrderImportPropertyScreen, and
 * writes JT back to that property when finalised.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcOrderImportPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class MarcOrderImportProperty extends SubroutineProperty {

	/**
	 * Only defaults are offered; helpers and behaviors are switched off.
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return false;
	}

	public boolean isPresentBehaviors() {
		return false;
	}

	@Override
	public void initializeProperty() {
	    setSimpleData("JT", getProperty("PROP_MARCORDIMP_CATALOG_FORMAT"));
	}

	@Override
	protected void drawPropertyScreen() {
		setScreenTitle("$<property:u>");
	    drawScreen(new MarcOrderImportPropertyScreen(), true);
	}

	@Override
	protected boolean finalizeProperty() {
	    setProperty("PROP_MARCORDIMP_CATALOG_FORMAT", getSimpleData("JT"));
		// Always returns true, so finalising never rejects the value in JT.
		return true;
	}

}
