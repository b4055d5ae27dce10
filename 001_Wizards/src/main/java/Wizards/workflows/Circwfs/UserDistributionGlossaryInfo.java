/*
 * Table glossary that draws a UserDistributionGlossaryScreen built from the given list entry,
 * setting no data itself.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserDistributionGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserDistributionGlossaryInfo extends TableGlossaryObject {
        
        protected void startGlossary(DataList listEntry) {
            drawScreen(new UserDistributionGlossaryScreen(listEntry));
        }
}
