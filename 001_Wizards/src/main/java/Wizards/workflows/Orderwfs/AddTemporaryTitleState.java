/*
 * Runs the temporary title entry step during ordering and keeps the resulting item identifier for
 * the caller. startState builds an AddTemporaryTitle, attaches a listener for its wizard buttons,
 * draws an OrderCompositeScreen with an order folder and activates the panel, showing any creation
 * warning. Command 2 closes the state. Command 14 also records the item ID and call number.
 * "FormatChange", treated as 15, rebuilds the panel. Any creation error shows a message and closes
 * the state. handleUserAction passes only menu actions on.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

public class AddTemporaryTitleState extends OrderStateObject
{
    /**
     * Null until command 14 runs with a title that has an identifier; cleared again when both NQ
     * and IQ end up missing.
     */
    private ItemIdentifier itemIdentifier;
    private AddTemporaryTitle addTemporaryTitle;
    
    public AddTemporaryTitleState() {
        super(0);
    }
    
    protected void startState() {
        this.addTemporaryTitle = new AddTemporaryTitle();
        
        BasicWizardPanel addTitlePanel = null;
        // Set by either catch block so the state closes after an error.
        boolean doErrorClose = false;
        try {
            this.setScreenTitle("$<enter_brief_item_info>");
            this.addTemporaryTitle.createAddTitlePanel();
            addTitlePanel = this.addTemporaryTitle.getAddTitlePanel();
            if (addTitlePanel != null) {
                addTitlePanel.addWizardButtonsActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent e) {
                        int actionCommand;
                        // "FormatChange" is mapped to 15 so it shares the switch; any other
                        // command must be numeric or parseInt throws, and numbers without a case
                        // do nothing.
                        if (Clib.strEqual(e.getActionCommand(), "FormatChange")) {
                            actionCommand = 15;
                        }
                        else {
                            actionCommand = Integer.parseInt(e.getActionCommand());
                        }
                        switch (actionCommand) {
                            case 2: {
                                // When canClose is false the panel stays open; otherwise the state
                                // is closed before the title is cleaned up.
                                if (AddTemporaryTitleState.this.addTemporaryTitle.canClose()) {
                                    AddTemporaryTitleState.this.close();
                                    AddTemporaryTitleState.this.addTemporaryTitle.cleanup();
                                    break;
                                }
                                break;
                            }
                            
                            case 14: {
                                if (AddTemporaryTitleState.this.addTemporaryTitle.canClose()) {
                                    AddTemporaryTitleState.this.itemIdentifier = AddTemporaryTitleState.this.addTemporaryTitle.getItemIdentifier();
                                    if (AddTemporaryTitleState.this.itemIdentifier != null) {
                                        AddTemporaryTitleState.this.setSimpleData("NQ", AddTemporaryTitleState.this.itemIdentifier.getItemID());
                                        AddTemporaryTitleState.this.setSimpleData("IQ", AddTemporaryTitleState.this.itemIdentifier.getCallNumber());
                                        // The identifier is dropped only when both values are
                                        // missing; for example an item ID with an empty call
                                        // number keeps it.
                                        if (AddTemporaryTitleState.this.missingRequiredSimpleData("NQ") && AddTemporaryTitleState.this.missingRequiredSimpleData("IQ")) {
                                            AddTemporaryTitleState.this.itemIdentifier = null;
                                        }
                                    }
                                    AddTemporaryTitleState.this.close();
                                    AddTemporaryTitleState.this.addTemporaryTitle.cleanup();
                                    break;
                                }
                                break;
                            }
                            
                            case 15: {
                                // The container is assumed to be a JInternalFrame. On success
                                // changeFormat has built a new panel, so this same listener is
                                // attached to it and it is activated; on failure nothing is
                                // reactivated.
                                if (AddTemporaryTitleState.this.addTemporaryTitle.changeFormat(e, ((JInternalFrame)AddTemporaryTitleState.this.container).getContentPane())) {
                                    final BasicWizardPanel addTitlePanel = AddTemporaryTitleState.this.addTemporaryTitle.getAddTitlePanel();
                                    addTitlePanel.addWizardButtonsActionListener(this);
                                    AddTemporaryTitleState.this.activate(addTitlePanel);
                                    break;
                                }
                                break;
                            }
                        }
                    }
                });
                // The order folder is added before the screen is drawn and the panel activated.
                this.addFolder(3, "$<order:u>");
                this.drawScreen(new OrderCompositeScreen(), true);
                this.activate(addTitlePanel, false);
                final String warning = this.addTemporaryTitle.getCreateWarningMessage();
                if (warning != null) {
                    this.displayWarningMessage(warning);
                    // Focus returns to the panel after the warning is shown.
                    BasicScreen.requestFocus(addTitlePanel);
                }
            }
        }
        catch (HatWrapperException hw) {
            this.displayErrorMessage(hw.getMessage());
            doErrorClose = true;
        }
        catch (Exception e) {
            this.displayErrorMessage("$<cattb_ta_serios_creation_error_occured>");
            e.printStackTrace();
            doErrorClose = true;
        }
        // Also closes when no panel was built but no exception occurred.
        if (addTitlePanel == null || doErrorClose) {
            this.close();
        }
    }
    
    public ItemIdentifier getItemIdentifier() {
        // Null unless command 14 kept an identifier.
        return this.itemIdentifier;
    }
    
    protected void handleUserAction(final ActionObject ao) {
        // Only menu item actions reach the parent. The wizard buttons are handled by the listener
        // added in startState.
        if (this.getActionType(ao) == ActionObject.ACTION_MENU_ITEM) {
            super.handleUserAction(ao);
        }
    }
    
}
