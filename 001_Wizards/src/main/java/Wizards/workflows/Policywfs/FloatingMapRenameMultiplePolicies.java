package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.FloatingMapRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * Rename of several floating map policies. All arguments pass unchanged to RenameMultiplePolicies;
 * only the rename screen differs.
 */
public class FloatingMapRenameMultiplePolicies extends RenameMultiplePolicies {

    /**
     * @param list
     * @param message
     * @param dependencyExist
     * @param returnDisplayValue
     */
    public FloatingMapRenameMultiplePolicies(DataList list, DataList[] message, boolean dependencyExist,
            int returnDisplayValue) {
        super(list, message, dependencyExist, returnDisplayValue);
    }

    /**
     * Draws rename policy screen
     * 
     * @param values
     * @param verType
     * @param langCode
     */
    @Override
    protected void drawRenameScreen(DataList values, String verType, boolean langCode) {
        drawScreen(new FloatingMapRenameMultipleScreen(values, verType, langCode), true);
    }
}
