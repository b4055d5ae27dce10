/*
 * Shows a single-instance outreach policy: startState adds the buttons and one folder, loads the
 * instance for "ORUR", then draws DisplayOutreach.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOutreach;

public class ModifyOutreachPolicy extends ModifySingleInstancePolicy  {

  public static final int FOLDER_ID	= 1;
    
  public ModifyOutreachPolicy(boolean writable) {
    super(writable);
  }
  
  protected void startState() {
    addButtons();
    addFolder(FOLDER_ID, "$<outreach:u>");
    getSingleInstancePolicy("ORUR");  
    drawScreen(new DisplayOutreach(), writable);
  } 
 
}
