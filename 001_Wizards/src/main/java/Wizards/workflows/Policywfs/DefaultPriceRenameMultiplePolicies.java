package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DefaultPriceRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * Rename of several default price policies. All arguments pass unchanged to
 * RenameMultiplePolicies; only the rename screen differs.
 */
public class DefaultPriceRenameMultiplePolicies extends RenameMultiplePolicies {
    /**
     * @param list
     * @param message
     * @param dependencyExist
     * @param returnDisplayValue
     */
    public DefaultPriceRenameMultiplePolicies(DataList list, DataList[] message, boolean dependencyExist,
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
        drawScreen(new DefaultPriceRenameMultipleScreen(values, verType, langCode), true);
    }
}
