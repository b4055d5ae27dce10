/*
 * Collects a library code in "tz" and a holding code in "sA", checks each with the "gp" command,
 * and on OK stores both and closes with isSelected set.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SelectLibraryScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectLibraryState extends StateObject
{

  private String library = null;
  private String holdingCode = null;
  private boolean isSelected = false;

  public String getLibrary() { return this.library; }
  public String getHoldingCode() { return this.holdingCode; }
  public boolean isSelected() { return this.isSelected; }

  protected void startState()
  {
    int commandStatus = 0;
    
    this.addButtons();
    this.setScreenTitle("$<library_for_new_control:u>");
    this.drawScreen(new SelectLibraryScreen(),true);
    this.focusSimpleDataField("tz");
  }
  
  /**
   * Both fields are checked so each missing one shows its own message, with focus left on the last
   * one found; the library lookup runs only when both are present.
   */
  protected boolean selectLibrary()
  {
    boolean isValid = true;
    int commandStatus = 0;
    
    if (this.missingRequiredSimpleData("tz"))
    {
      isValid = false;
      this.displayExceptionMessage(17117);
      this.refreshScreen();
      this.focusSimpleDataField("tz");
    }
    if (this.missingRequiredSimpleData("sA"))
    {
      isValid = false;
      this.displayExceptionMessage(17116);
      this.refreshScreen();
      this.focusSimpleDataField("sA");
    }

    if (true == isValid)
    {
      this.setSimpleData("WQ","LIBR");
      this.setSimpleData("WP",this.getSimpleData("tz"));
      commandStatus = this.sendCommandHandleError("gp");
    }

    // Any non-zero status fails here, negatives and 942 included; 17073 is shown on top of any
    // message sendCommandHandleError already displayed.
    if (0 != commandStatus)
    {
      isValid = false;
      this.displayExceptionMessage(17073);
      this.refreshScreen();
      this.focusSimpleDataField("tz");
    }
    return isValid;
  }

  protected boolean checkHoldingCode()
  {
    boolean isValid = true;
    int commandStatus = 0;

    // Same request as the library check, with a different type in "WQ" and the holding code in
    // "WP".
    this.setSimpleData("WQ","HLDC");
    this.setSimpleData("WP",this.getSimpleData("sA"));

    if (0 != this.sendCommandHandleError("gp"))
    {
      isValid = false;
      this.displayExceptionMessage(17072);
      this.refreshScreen();
      this.focusSimpleDataField("sA");
    }
    return isValid;
  }


  protected void addButtons()
  {
    this.addNextStep(10003,"$<nsbutton_ok:u>");
    this.addNextStep(10009,"$<nsbutton_cancel>");
    this.setDismissButton(10009);
  }

  public void handleUserAction(ActionObject object)
  {
    switch (this.getActionType(object))
    {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (this.getNextStepActionId(object))
        {
          case 10003:
            this.fetchScreenData();
            if (this.selectLibrary())
            {
              // The holding code is looked up only after the library passes, and the fields are
              // stored only when both pass; otherwise the state stays open.
              if (this.checkHoldingCode())
              {
                this.library = this.getSimpleData("tz");
                this.holdingCode = this.getSimpleData("sA");
                this.isSelected = true;
                this.close();
                break;
              }
            }
            break;
          case 10009:
            this.close();
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * Runs a command and shows its error only for a positive status other than 942, preferring the
   * text in "MA" over the numeric message; the status is returned unchanged for the caller to
   * judge.
   */
  public int sendCommandHandleError(String command_targets)
  {
    int command_status = 0;
    String err = null;
    err = this.getSimpleData("FF");
    command_status = this.sendCommand(command_targets);
    if ((command_status != 942) && command_status > 0)
    {
      if (isSimpleDataPresent("MA"))
        displayErrorMessage(getSimpleData("MA"));
      else 
        displayExceptionMessage(command_status);
    }
    return command_status;
  }

}
