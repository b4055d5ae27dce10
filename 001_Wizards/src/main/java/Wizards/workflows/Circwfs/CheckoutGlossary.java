package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CheckoutGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Glossary for a checkout table row; it draws one screen from the row it is given.
 */
public class CheckoutGlossary extends TableGlossaryObject {

    /**
     * Called when the glossary object is initialized; draws the checkout
     * glossary screen for the current row.
     */
    protected void startGlossary(DataList currentRow) {
        drawScreen(new CheckoutGlossaryScreen(currentRow));
    }
}
