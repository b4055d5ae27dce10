/*
 * Property wizard whose start state is the inner ReportSession, which edits session-level report
 * settings. initializeProperty copies each report property into a screen field.
 * ReportSessionScreen edits those fields, and finalizeProperty writes each field back to the same
 * property. The field-to-property pairs must match in both methods, or an edit would be saved
 * under the wrong property or lost. Missing-variable checking is turned off, and the initial
 * review depends on one property.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.ReportSessionScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicSessionState;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReportSessionWizard extends PropertyWizard {

  /**
   * Return the wizard's start state.
   * @return the start state of the wizard
   */
  protected StateObject wizardStart() {
    // Builds a new ReportSession for each start. It is an inner, non-static class, so it belongs
    // to this wizard instance.
    return new ReportSession();
  }

  /**
   *  Session Sub-routines each will have their own set of session variables
   *  normally checkMissingSessionVariables will vary on each Distribution session.
   */
  public class ReportSession extends BasicSessionState {

    /**
     * True only when the property is exactly "Y". Any other value, such as "y", "N" or unset,
     * returns false.
     */
    public boolean checkReviewSessionProperty() {
      return Clib.strEqual( getProperty("PROP_REPORT_SESSION_INITIAL_REVIEW"), "Y"  );
    }

    /**
     * Always reports nothing missing, whatever the argument is.
     */
    public boolean checkMissingSessionVariables( boolean isTrapDataVerify ) {
      return false;
    }


    public void initializeProperty() {
      // Only the view and print executable properties pass the extra true, both here and in
      // finalizeProperty. Keep that flag the same on each read and write pair.
      setSimpleData ("wa", getProperty ("PROP_REPORT_VIEW_EXEC", true));
      setSimpleData ("wb", getProperty ("PROP_REPORT_PRINT_EXEC", true));
      setSimpleData ("wc", getProperty ("PROP_REPORT_SESSION_INITIAL_REVIEW"));
      setSimpleData ("wd", getProperty ("PROP_REPORT_DISP_FORMAT"));
      setSimpleData ("we", getProperty ("PROP_REPORT_PRINT_LABEL_EXEC"));
      setSimpleData ("wf", getProperty ("PROP_REPORT_DISP_SOURCE_COLUMN"));
      setSimpleData ("o0", getProperty ("PROP_REPORT_FORMAT_RESULT"));
      setSimpleData ("ok", getProperty ("PROP_REPORT_NOTICES"));
      setSimpleData ("ro", getProperty ("PROP_REPORT_PRESERVE_OWNER"));
      setSimpleData ("o9", getProperty ("PROP_REPORT_SELECT_NOTICES"));
      setSimpleData ("oW", getProperty ("PROP_REPORT_PAGE_LENGTH"));
      setSimpleData ("oX", getProperty ("PROP_REPORT_PAGE_WIDTH"));
      setSimpleData ("oY", getProperty ("PROP_REPORT_TOP_MARGIN"));
      setSimpleData ("oZ", getProperty ("PROP_REPORT_BOTTOM_MARGIN"));
      setSimpleData ("kc", getProperty ("PROP_REPORT_DISTRIBUTE_LOG"));
      setSimpleData ("kd", getProperty ("PROP_REPORT_DISTRIBUTE_RESULT"));
      setSimpleData ("ke", getProperty ("PROP_REPORT_CHAR_TABLE"));
      setSimpleData ("oR", getProperty ("PROP_REPORT_NOTIFY_OWNER"));
    }

    protected void drawPropertyScreen() {
      drawScreen(new ReportSessionScreen(), true);
    }

    /**
     * Writes back in the same order and with the same pairs as initializeProperty. It always
     * returns true, so finalizing is never refused.
     */
    protected boolean finalizeProperty() {
      setProperty ("PROP_REPORT_VIEW_EXEC", getSimpleData("wa"), true);
      setProperty ("PROP_REPORT_PRINT_EXEC", getSimpleData("wb"), true);
      setProperty ("PROP_REPORT_SESSION_INITIAL_REVIEW", getSimpleData("wc"));
      setProperty ("PROP_REPORT_DISP_FORMAT", getSimpleData("wd"));
      setProperty ("PROP_REPORT_PRINT_LABEL_EXEC", getSimpleData("we"));
      setProperty ("PROP_REPORT_DISP_SOURCE_COLUMN", getSimpleData("wf"));
      setProperty ("PROP_REPORT_FORMAT_RESULT", getSimpleData("o0"));
      setProperty ("PROP_REPORT_NOTICES", getSimpleData("ok"));
      setProperty ("PROP_REPORT_PRESERVE_OWNER", getSimpleData("ro"));
      setProperty ("PROP_REPORT_SELECT_NOTICES", getSimpleData("o9"));
      setProperty ("PROP_REPORT_PAGE_LENGTH", getSimpleData("oW"));
      setProperty ("PROP_REPORT_PAGE_WIDTH", getSimpleData("oX"));
      setProperty ("PROP_REPORT_TOP_MARGIN", getSimpleData("oY"));
      setProperty ("PROP_REPORT_BOTTOM_MARGIN", getSimpleData("oZ"));
      setProperty ("PROP_REPORT_DISTRIBUTE_LOG", getSimpleData("kc"));
      setProperty ("PROP_REPORT_DISTRIBUTE_RESULT", getSimpleData("kd"));
      setProperty ("PROP_REPORT_CHAR_TABLE", getSimpleData("ke"));
      setProperty ("PROP_REPORT_NOTIFY_OWNER", getSimpleData("oR"));
      return true;
    }
  }
}
