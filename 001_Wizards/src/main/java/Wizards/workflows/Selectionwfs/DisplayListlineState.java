package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.util.HashMap;

/**
 * This state displays the details of a listline from the selectionlist editor.
 */
public class DisplayListlineState extends CommonListlineState {
    public DisplayListlineState(final DataList listlineItemsData, final HashMap hashmap) {
        // The changed-fields map is passed through to CommonListlineState unchanged.
        super(listlineItemsData, hashmap);
        screenTitle = new StringBuffer(Translation.translate("$<dsp_listline> "));
    }

    /**
     * Offered only when SHOW_BIBDESCRIPTION_HELPER is Y.
     */
    protected void addHelpers() {
        if (Clib.strEqual(getPropertyValue("SHOW_BIBDESCRIPTION_HELPER"), "Y")) {
            addActionHelper(1, "0bib", "$<display_description:c>");
        }
    } // end addHelpers
} // end DisplayListlineState
