/*
 * Extends the single-fund wizard so that searching and the initial list both need the QT and AH
 * fields. When either is missing at start, they are filled from acquisition-session properties,
 * with QT taken from FE or a library property depending on configuration. The "YH" command is sent
 * only once both are present; otherwise a message is set in MA.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.ConfigLib;

public class SelectFundWizard extends SingleFundWizard
{
  /**
   * Stays false unless the three-argument constructor sets it; it decides which library property
   * fills QT when _CFG_MULTI is configured to one.
   */
  private boolean maintAccess = false;

  public SelectFundWizard()
  {
    super();
  }

  public SelectFundWizard(boolean updateCaller, boolean singleMaintainUsers)
  {
    super(updateCaller, singleMaintainUsers);
  }

  public SelectFundWizard(boolean updateCaller, boolean singleMaintainUsers, boolean maintenanceSession)
  {
    super(updateCaller, singleMaintainUsers);
    maintAccess = maintenanceSession;
  }

  protected GadgetStateObject gadgetStart()
  {
    return new SelectFundState();
  }

  protected class SelectFundState extends SingleFundState
  {
    public SelectFundState()
    {
      super();
    }

    protected void drawBrowseScreen()
    {
      super.drawBrowseScreen();
      focusSimpleDataField("w1");
    }

    protected void find()
    {
      // QT is checked before AH, so when both are missing only the QT error is shown; super.find
      // runs only when both are present.
      if (missingRequiredSimpleData("QT"))
      {
        displayErrorMessage("$(16503)");
        focusSimpleDataField("QT");
      }
      else if (missingRequiredSimpleData("AH"))
      {
        displayErrorMessage("$(16500)");
        focusSimpleDataField("AH");
      }
      else
      {
        super.find();
      }
    }

    protected int getInitialList()
    {
      // Stays -1 when the fields are still missing, so the caller gets an error without any
      // command being sent.
      int errorcode = -1;
      
      // if the account cycle or the library is missing,
      // fetch them from the acquisition session properties
      if (missingRequiredSimpleData("AH") || missingRequiredSimpleData("QT"))
      {
        // Both fields are refilled together, so a value already typed in AH is replaced as well.
        setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
        // Without _CFG_MULTI set to one, QT is copied from FE; with it, the maintenance or display
        // library property is used.
        if (!ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
          setSimpleData("QT", getSimpleData("FE"));
        }
        else
        {
          setSimpleData("QT", maintAccess ? getProperty("PROP_ACQSESSION_MAINT_LIBR_D") : getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
        }
      }
      // Checked again because the session properties may themselves be empty.
      if (!missingRequiredSimpleData("AH") && !missingRequiredSimpleData("QT"))
      {
        errorcode = sendCommand("YH");
      }
      else
      {
        setSimpleData("MA", "$<acq_session_setting_not_defined>");
      }
      
      return errorcode;
    }

    protected int sendBrowseCommand()
    {
      // Browsing sends the same "YH" command but skips the QT and AH checks.
      return sendCommand("YH");
    }
  }
}
