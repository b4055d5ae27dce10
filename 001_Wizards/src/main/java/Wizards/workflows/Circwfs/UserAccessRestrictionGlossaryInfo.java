/*
 * Shows the user access restriction glossary; the framework supplies the data list, and it goes
 * straight to the screen unchanged.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAccessRestrictionGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserAccessRestrictionGlossaryInfo extends TableGlossaryObject{
	protected void startGlossary(DataList data){
                drawScreen(new UserAccessRestrictionGlossaryScreen(data));
	}
}
