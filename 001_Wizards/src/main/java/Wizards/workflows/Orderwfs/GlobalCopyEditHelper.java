/*
 * Runs a global copy edit wizard as a helper inside this state's internal frame. startState pushes
 * the current item fields (NQ, IQ, IB, IA, IS, IU) to CurrentAPI, draws a placeholder DummyScreen,
 * then creates and initializes the inner wizard panel. The panel's activate puts its own panel
 * into the frame as content pane and calls the outer reset, which then builds from that panel's
 * helpers menu. Menu actions are passed on as clicks on the matching toolbar button, and disposing
 * the panel closes this state.
 */
package Wizards.workflows.Orderwfs;

import Screens.shared.DummyScreen;

import Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditWizard;

import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

public class GlobalCopyEditHelper extends StateObject {
  
  private GlobalCopyEditHelperPanel globalCopyEditHelperPanel;
  
  protected void startState() {
  
  	setScreenTitle("$<global_copy_edit_cs>");
  CurrentAPI.updateCurrentItem(
		getSimpleData("NQ"),
		getSimpleData("IQ"),
		getSimpleData("IB"),
		getSimpleData("IA"),
		getSimpleData("IS"),
		getSimpleData("IU"));
		
        drawScreen( new DummyScreen(), true);
		
        globalCopyEditHelperPanel = new GlobalCopyEditHelperPanel();
        globalCopyEditHelperPanel.initialize();
    }
    
    /**
     * Once activate has installed a BasicWizardPanel as content pane, reset rebuilds from its
     * helpers menu list and re-enables its buttons. Before that, or in any other container, it
     * falls back to the default reset.
     */
    public void reset() {
      Container  parent = null;
      if (container instanceof JInternalFrame)
      	parent = ((JInternalFrame) container).getContentPane();
      
      if (parent instanceof BasicWizardPanel) {
      	resetFromList( ((BasicWizardPanel) parent).getHelpersMenuList());
        ((BasicWizardPanel) parent).enableButtons();  
      	} else {
    		super.reset();
      	}
      }
      
    protected void handleUserAction(ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_MENU_ITEM:
            // Here container is cast without a check, so it must already be a JInternalFrame.
            Container  parent = ((JInternalFrame) container).getContentPane();
            
            if (parent instanceof BasicWizardPanel) {
                MenuAction menuAction = (MenuAction) action;
                // The menu action id is used as the key of a toolbar component, and doClick fires
                // that component's listeners as a user press would. Any component that is neither
                // a JButton nor a JToggleButton is ignored.
                JComponent selected = ((BasicWizardPanel) parent).getToolBarComponent(menuAction.getActionId());
                if (selected instanceof JButton) {
                    ((JButton) selected).doClick();
                } else if (selected instanceof JToggleButton) {
                    ((JToggleButton) selected).doClick();
                }
            }
         
            break;
     } 
   }
   class GlobalCopyEditHelperPanel extends GlobalCopyEditWizard
   {
      public GlobalCopyEditHelperPanel()
      {
         super(true);

      }

      /**
       * The wizard is started and set to edit selected copies before the lookup panel's
       * current-record button, if one exists, is pressed programmatically.
       */
      protected void initialize()
      {
         super.startWizard();
         editSelectedCopies();
         
         ItemLookupPanel ilp = (ItemLookupPanel)m_wzrdLookup.getLookupPanel();
         AbstractButton currentRecordButton = ilp.getCurrentRecordButton();
         if (currentRecordButton != null)
            currentRecordButton.doClick();
      }

      protected void updateProperties()
      {
         // Swaps in GlobalCopyEditHelperProperty so the wizard reads the helper's own property
         // names.
         updateProperties(new GlobalCopyEditHelperProperty());
      }
      
      /**
       * The panel must be the content pane before reset is called, so that reset takes its
       * BasicWizardPanel branch. Any exception from showing or selecting the frame is logged and
       * not rethrown.
       */
      protected void activate(BasicWizardPanel panel)
      {
         ((JInternalFrame) GlobalCopyEditHelper.this.container).setContentPane(panel);

         try
         {
              ((JInternalFrame) GlobalCopyEditHelper.this.container).show();
              ((JInternalFrame) GlobalCopyEditHelper.this.container).setVisible(true);
              ((JInternalFrame) GlobalCopyEditHelper.this.container).setSelected(true);
              GlobalCopyEditHelper.this.reset();
              BasicScreen.requestFocus(panel);
         }
         catch (Exception e)
         {
              Subroutine.printDebug("exception");
              Subroutine.printException(e);
         }
      }

      protected void dispose()
      {
         super.dispose();
         // Disposing the wizard also closes the outer state, so closing the panel ends the helper.
         GlobalCopyEditHelper.this.close();
      }
    
   }

}
