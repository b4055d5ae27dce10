/*
 * Property page with one editable setting, PROP_REPORT_DISP_NOTICE_HELPER, held in field wa.
 * initializeProperty loads it, and finalizeProperty writes it back and always accepts. Of the
 * three sections, only helpers is reported as present. getContext makes the stored context depend
 * on the associated wizard.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.ReportPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;

public class ReportProperty extends SubroutineProperty {

  public void initializeProperty() {
    setSimpleData ("wa", getProperty ("PROP_REPORT_DISP_NOTICE_HELPER"));
  }

  protected void drawPropertyScreen() {
    setScreenTitle ("$<property:u>");
    drawScreen(new ReportPropertyScreen(), true);
  }

  protected boolean finalizeProperty () {
    setProperty("PROP_REPORT_DISP_NOTICE_HELPER", getSimpleData("wa"));
    return true;
  }

  public boolean isPresentDefaults () {
  	return false;
  }

  public boolean isPresentHelpers () {
  	return true;
  }

  public boolean isPresentBehaviors () {
  	return false;
  }

    /* Appends the associated wizard, if any, so that it gets its own context */
  public String getContext() {
    final String context = super.getContext();
    final String wizard = getAssociatedWizard();

    // Example: context "C" with wizard "W" returns "C_W". An empty wizard name returns "C"
    // unchanged.
    if( Clib.strLength( wizard ) > 0 ) {
      return context + "_" + wizard;
    } else
      return context;
  }
}
