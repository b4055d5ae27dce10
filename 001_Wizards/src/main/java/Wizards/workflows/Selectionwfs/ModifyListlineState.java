package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.HashMap;

/**
 * This state shows the user an existing listline and allows edit capabilities.
 * 
 */
public class ModifyListlineState extends CommonListlineState {

    /**
     * Constructor.
     * 
     * @param listlineItemsData
     *          The entry item data from the selectionlist entry.
     */
    public ModifyListlineState(final DataList listlineItemsData, final HashMap changedFieldsMap) {
        super(listlineItemsData, changedFieldsMap, true);
        screenTitle = new StringBuffer("$<mod_listline>");
    }

    protected void addButtons() {
        addNextStep(1, "$<mod_listline>");
        addCommonButtons();
    } // end addButtons

    /**
     * Decides whether fields on a screen are editable or not. Fields are always editable in this state.
     */
    protected boolean isEditable() {
        return true;
    }

    /**
     * @return true if everything OK, false if not
     */
    protected boolean onWizardAction() {
        // Fetch any screen fields that were changed:
        fetchScreenData();

        // The && short-circuits, so validateISXN runs only when updateListline succeeds.
        return updateListline() && validateISXN();
    }

} // end ModifyListlineState
