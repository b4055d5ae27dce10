package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BillGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Glossary whose only behavior is drawing the results in a BillGlossaryScreen.
 */
public class BillGlossary extends TableGlossaryObject {
    /**
     * Draws the glossary screen for the given results.
     *
     * @param results
     *            DataList
     */

    protected void startGlossary(DataList results) {
        drawScreen(new BillGlossaryScreen(results));
    }
}
