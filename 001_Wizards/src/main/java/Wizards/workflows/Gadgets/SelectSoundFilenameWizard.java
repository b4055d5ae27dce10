/*
 * Runs the SelectFileWizard flow, starting with a SelectFile state that sets a title token and
 * draws SelectSoundFilenameScreen. No file list is prepared at this point, and the screen is built
 * with no arguments, so whatever it shows comes from the screen itself.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SelectSoundFilenameScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard;

public class SelectSoundFilenameWizard extends SelectFileWizard{

  public SelectSoundFilenameWizard()
    { super(); }

  protected
  GadgetStateObject gadgetStart(){
	return new SelectSoundFilename();
  }

  protected
  class SelectSoundFilename extends SelectFileWizard.SelectFile{
	protected SelectSoundFilename()
		{super(SelectSoundFilenameWizard.this); }
	protected
	void gadgetStartState(){
	  	setScreenTitle("$<select_file:c>");
	  	screen = new SelectSoundFilenameScreen();
	  	drawScreen(screen,true);
	}
  }
}
