/*
 * Edits the PROP_STAND_RESERVE_DESK_POLICY property through the RJ field on
 * RenewReservePropScreen. The value is copied into RJ on initialization and written back when the
 * property is finalized.
 */
package Wizards.standalone.Reservewfs;

import Screens.standalone.Reservewfs.RenewReservePropScreen;

import Wizards.shared.SubroutineProperty;

public class RenewReserveProp extends SubroutineProperty
{

	public RenewReserveProp()
	{
	}

	public void initializeProperty()
	{
		setSimpleData("RJ", getProperty("PROP_STAND_RESERVE_DESK_POLICY"));
	}

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<property:u>");
		drawScreen(new RenewReservePropScreen(), true);
	}

	protected boolean finalizeProperty()
	{
		// The return is true after every write, so any RJ value is stored, even an empty one.
		setProperty("PROP_STAND_RESERVE_DESK_POLICY", getSimpleData("RJ"));
		return true;
	}

	public boolean isPresentDefaults()
	{
		return true;
	}

	public boolean isPresentHelpers()
	{
		return false;
	}

	public boolean isPresentBehaviors()
	{
		return false;
	}

}
