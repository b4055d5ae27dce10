package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlExpectedTab;
import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

//
// Class to handle the selection of a predicted issue.
// The state constructor accepts the selected issue action
// to determine the number of issues to predict.
//
public class SelectPredictedIssueState extends StateObject
{

// Holds the action of the predicted issue
  private int action = -1;

  /**
   * The fallback window size, used when the action's property is null or empty.
   */
  private String issuesToDisplay = "11";
  protected int index = -1;

// Maps the actions to the appropriate property name
  private static HashMap actionToPropertyName = new HashMap();
  static {
    actionToPropertyName.put( Integer.toString(1) , "PROP_CHKINRECV_NUMISSUES_D" );
    actionToPropertyName.put( Integer.toString(2) , "PROP_CONTROLNEW_NUMISSUES_D" );
    actionToPropertyName.put( Integer.toString(3) , "PROP_CONTROLDISP_NUMISSUES_D");
    actionToPropertyName.put( Integer.toString(4) , "PROP_CONTROLEDIT_NUMISSUES_D");
    actionToPropertyName.put( Integer.toString(5) , "PROP_CONTROLREMV_NUMISSUES_D" );
  }

//
// Constructor - takes the selected issue action
//
  public SelectPredictedIssueState(int action)
  {
    super();
    this.action = action;
  }

//
// Sets the number of issues to display
//
  private void setIssuesToDisplay()
  {
    // Actions 1 to 5 each read their own property. A null or empty result falls back to "11".
    this.issuesToDisplay = this.getProperty( (String) actionToPropertyName.get( Integer.toString(this.action) ) );
    if (this.issuesToDisplay == null || (this.issuesToDisplay.length() == 0 ) )
      this.issuesToDisplay = "11";
  }

//
// Opens a predicted issue prerender screen pre-positioned at the earliest
// predicted issue
//
  protected void startState() 
  {
    //
    // set the request type to start to get issues starting at the beginning 
    // of the list
    //
    this.deleteSimpleData("Nl");
    this.setSimpleData( "DA" , "START");
    this.setSimpleData( "GK" , "E");
    this.setIssuesToDisplay();
    // The window size goes out as text, "11" by default.
    this.setSimpleData( "DC", this.issuesToDisplay);
    this.setSimpleData( "aw" , "1");
    this.setSimpleData("EA","NEVER");

    int command_status = this.sendCommand("gR");

    // Zero or a negative status counts as success. A positive one shows "MA" or the code's text
    // and closes without drawing the screen.
    if (command_status <= 0) 
    {
      this.setScreenTitle("$<select_a_predicted_issue>");
      this.addButtons();
      this.drawScreen(new SelectPredictedIssueScreen() , true);

      int size = this.getListSize("LQ");
      boolean found = false;

      // Preselects the first row whose "t4" is "Y". If none matches, this loop selects nothing.
      for (int i = 0; i < size && !found; i++)
      {
        DataList entry = this.getListEntry("LQ", i);
        String showpred = this.getEntryData(entry, "t4"); 
        if ( Clib.strEqual(showpred,"Y"))
        {
          found = true;
          this.setSelectedIndex("LQ",i);
        }
      }
    } 
    else 
    {
      if (this.isSimpleDataPresent("MA"))
        this.displayErrorMessage(this.getSimpleData("MA"));
      else
        this.displayExceptionMessage(command_status);
      this.close();
    }
  }

  
  protected void addButtons() 
  {
    //
    // No next-step buttons are added for this state
    //
  }

  protected void handleUserAction(ActionObject userAction)
  {
    switch ( this.getActionType(userAction) ) 
    {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch ( this.getNextStepActionId(userAction) )
        {
          case 10009:
            this.close();
          default:
            break;
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON:
        switch( this.getScreenButtonActionId(userAction) )
        {
          case 502:
          {
            //
            // get the issue on the end of the current window
            //

            this.setSimpleData( "DA" ,  "FORWARD");
            // Pages forward from the last row's "GA", passed as "Vk". An empty list does nothing.
            DataList entry = this.getListEntry("LQ", LAST);

            if(entry != null)
            {
              this.copyFromEntry( entry , "GA");
              this.setSimpleData("Vk",  this.getSimpleData("GA"));
              this.setSimpleData( "DC", this.issuesToDisplay);
              this.setSimpleData( "aw" , "1");
              int command_status = this.sendCommand("gR");

              // A failed fetch still refreshes. The selection resets to row 0, and index to -1 so
              // remapWindow does not reapply a row from the old window.
              if( command_status > 0 )
              {
                this.displayExceptionMessage(17063);
              }
              this.refreshScreen();
              this.setSelectedIndex("LQ", 0);
              this.index = -1;
            }
            break;
          }
          case 503:
          {
            //
            // get the issue at the beginning of the current window
            //
            this.setSimpleData( "DA" , "BACKWARD");
            // Pages backward from the first row's "GA", with the same window size and reset as the
            // forward page.
            DataList entry = this.getListEntry("LQ", FIRST);
            if(entry != null)
            {
              this.copyFromEntry( entry , "GA");
              this.setSimpleData("Vk",  this.getSimpleData("GA"));
              this.setSimpleData( "DC" , this.issuesToDisplay);
              this.setSimpleData( "aw" , "1");
              int command_status = this.sendCommand("gR");

              if( command_status > 0 )
              {
              this.displayExceptionMessage(17063);
              }
              this.refreshScreen();
              this.setSelectedIndex("LQ", 0);
              this.index = -1;
            }
            break;
          }
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

//
// Sets the selected index based on the previous user selection.
//
  public void remapWindow()
  {
    // A negative index leaves the selection as super.remapWindow set it.
    super.remapWindow();
    //
    // Set the previous selected row to the index after remapping
    //
    if(index >= 0)
      this.setSelectedIndex("LQ", index);
  }

//
// Displays the predicted issues list in a table row oriented style
//
  public class SelectPredictedIssueScreen extends BasicScreen
  {

    public SelectPredictedIssueScreen()
    {
      super( false , false );
    }

    
    protected void drawScreen()
    {
      this.addScreenBlock( this.createScreenBlock( new SerctlHeaderBlock() ));
      this.newline(); 
      this.addScreenBlock( this.createScreenBlock(new SerctlExpectedTab() ));
      this.newline();
    }
  }
  


}
