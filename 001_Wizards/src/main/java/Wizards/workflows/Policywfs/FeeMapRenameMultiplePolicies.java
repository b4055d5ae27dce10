package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.FeeMapRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * Rename of several fee map policies. All arguments pass unchanged to RenameMultiplePolicies; only
 * the rename screen differs.
 */
public class FeeMapRenameMultiplePolicies extends RenameMultiplePolicies {
    /**
     * @param list
     * @param message
     * @param dependencyExist
     * @param returnDisplayValue
     */
    public FeeMapRenameMultiplePolicies(DataList list, DataList[] message, boolean dependencyExist,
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
        drawScreen(new FeeMapRenameMultipleScreen(values, verType, langCode), true);
    }
}
