/*
 * Table glossary that draws a UserInterestGlossaryScreen built from the given list entry, setting
 * no data itself.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserInterestGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserInterestGlossary extends TableGlossaryObject {
        
        protected void startGlossary(DataList listEntry) {
            drawScreen(new UserInterestGlossaryScreen(listEntry));
        }

}
