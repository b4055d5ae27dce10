package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserNeedToKnowGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Summary information gathering for User Need To Know Glossary.
 *
 */
public class UserNeedToKnowGlossaryInfo extends TableGlossaryObject {

    /**
     * Hands the selected entry straight to the screen without copying any of its fields into
     * simple data first.
     */
    protected void startGlossary(DataList list) {
        drawScreen(new UserNeedToKnowGlossaryScreen(list));
    }

}
