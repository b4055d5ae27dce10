/*
 * Table glossary that draws a UserHistoriesGlossaryScreen built from the given list entry, setting
 * no data itself.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserHistoriesGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserHistoriesGlossary extends TableGlossaryObject {
        
        protected void startGlossary(DataList listEntry) {
            drawScreen(new UserHistoriesGlossaryScreen(listEntry));
        }

}
