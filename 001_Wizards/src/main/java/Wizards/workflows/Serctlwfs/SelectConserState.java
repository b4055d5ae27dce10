/*
 * Lets the user pick a pattern from the "Lv" list and shows that pattern's two sub-lists, "Lw" and
 * "Lx", so the caller can read back the chosen values and the pattern entry. Whenever the "Lv"
 * choice changes, handleLvSelection rebuilds both sub-lists, sends the "dP" command for the
 * pattern code and selects the first row of each. getSelected then caches the chosen "Lw" and "Lx"
 * values as strings. All three next-step buttons only close the state, and the caller tells them
 * apart through getNextStepActionId.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SelectConserScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class SelectConserState extends StateObject {
  public static final int LEVEL_ZERO = 0;
  public static final int LEVEL_ONE = 1;
  public static final int LEVEL_TWO = 2;
  public static final int LEVEL_THREE = 3;
  public static final int LEVEL_FOUR = 4;
  public static final int LEVEL_FIVE = 5;

  private boolean isSelected = false;
  /**
   * Id of the last next-step button pressed, or -1 until one is.
   */
  private int nextStepActionId = -1;
  /**
   * Index of the "Lv" row whose pattern is loaded, compared with the live selection so the pattern
   * is reloaded only when the row changes.
   */
  private int holdSelectedIndex = -1;
  private DataList selectedPatternEntry;
  private String strChronologyType; 
  private String strPublicationCycle;

  public boolean isSelected() { return isSelected; }
  public int getNextStepActionId(){ return nextStepActionId; }
  public int getHoldSelectedIndex(){ return holdSelectedIndex; }
  public void setHoldSelectedIndex(int holdSelectedIndex){ this.holdSelectedIndex = holdSelectedIndex; }

  protected void startState() {
    this.deleteSimpleDataExcept((String)null);
    this.addButtons();
    this.setScreenTitle("$<load_pattern_for_new_control:u>");
    this.createList("Lw"); 
    this.createList("Lx");
    this.drawScreen(new SelectConserScreen(),true);
    // Row 0 is selected and held before loading, so the first pattern shows at once and a later
    // select of row 0 does not reload it.
    this.setSelectedIndex("Lv",0);
    this.setHoldSelectedIndex(0);
    this.handleLvSelection();
    this.getSelected();
  }

  protected void addButtons() {
    this.addNextStep(10011,"$<load_bib_entry_pattern_nsbutton>");
    this.addNextStep(10015,"$<select_frequency_pattern_nsbutton>");
    this.addNextStep(10009,"$<nsbutton_close:u>");
    this.setDismissButton(10009);
  }

  public void handleUserAction(ActionObject object) {
    switch(this.getActionType(object)) {
      case ActionObject.ACTION_ACTION_HELPER:
        this.getNextStepActionId(object);
        break;
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        this.nextStepActionId = this.getNextStepActionId(object);
        switch(this.nextStepActionId) {
          case 10009:
            this.close();
            break;
          case 10011:
            this.close();
            break;
          case 10015:
            this.close();
            break;
          default:
            break;
        }
        break;
      case ActionObject.ACTION_TABLE_ROW:
        switch(this.getTableRowActionId(object)) {
          case TableRowAction.TABLE_ROW_ACTION_SELECT:	// Row Selected
            // Example: with row 0 held, selecting row 2 stores 2 and reloads; selecting row 2
            // again skips the reload, but getSelected below still runs so a new "Lw" or "Lx"
            // choice is picked up.
            if (this.getSelectedIndex("Lv") != this.getHoldSelectedIndex()) {
              this.setHoldSelectedIndex(this.getSelectedIndex("Lv"));
              this.handleLvSelection();
            }
            this.getSelected();
            break;
          default:
            break;
        }
        break ;
      default:
        break ;
    }
  }

  protected void handleLvSelection() {
    SimpleData data = this.getSelected("Lv").finddata("NE");
    // The lists are dropped and recreated before the command so rows from the previous pattern
    // don't remain; the tables are refreshed whichever way the command ends.
    this.removeAndCreateLists();
    this.parseConserPattern(data.getData());
    this.loadListsAndRefresh();
  }

  protected void getSelected() {
    // An empty list yields an empty string instead of reading a selection that isn't there.
    if (getListSize("Lw") > 0)
      this.strChronologyType = getSelected("Lw").finddata("Rg").getData();
    else
      this.strChronologyType = "";
    if (getListSize("Lx") > 0)
      this.strPublicationCycle = getSelected("Lx").finddata("Ri").getData();
    else
      this.strPublicationCycle = "";  
  }

  protected void removeAndCreateLists() {
    this.removeList("Lw");
    this.createList("Lw");
    this.removeList("Lx");
    this.createList("Lx");
  }

  protected void loadListsAndRefresh() {
    this.refreshTable(this.getMainScreen ().getTable("Lw"),"Lw");
    this.setSelectedIndex("Lw",0);
    this.refreshTable(this.getMainScreen().getTable("Lx"),"Lx");
    this.setSelectedIndex("Lx",0);
  }
  
  protected boolean parseConserPattern(String patternId) {
    this.setSimpleData("NE", patternId);
    int command_status = this.sendCommand("dP");
    // A positive status is an error and leaves selectedPatternEntry at its previous value; zero or
    // negative counts as success and builds a fresh entry holding the level data codes.
    if (command_status > 0) {
      this.handleStandardError(command_status);
    } else {
      this.selectedPatternEntry = new DataList((DataList)null);
      this.copyToEntry(this.selectedPatternEntry,SerctlStateObject.levelsDataCodes);
    }
    return command_status <= 0;
  }
  
  protected void handleStandardError(int exception) {
    if (isSimpleDataPresent("MA"))
      displayErrorMessage(getSimpleData("MA"));
    else 
      displayExceptionMessage(exception);
    refreshScreen();
  }
  public String getChronologyType() { return this.strChronologyType; }
  public String getPublicationCycle() { return this.strPublicationCycle; }
  public DataList getNewPatternEntry() { return this.selectedPatternEntry; }
}
