/*
 * Wizard state that shows one item's detailed display inside the state's internal frame.
 * startState draws a placeholder screen, then builds a DetailedItemDisplay whose initialize loads
 * saved item properties, wires the toolbar and loads the record given at construction. The inner
 * wizard reads the outer state's record, item identifier and container, and disposing it closes
 * the state, so the two share one lifetime.
 */
package Wizards.shared;

import Screens.shared.DummyScreen;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.DisplayItem.DisplayItemPropertyWizard;
import Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

public class LookupDetailedDisplayState extends StateObject
{
  private IRecordSetElement     record;
  private ItemIdentifier        itemIdentifier;
  private DetailedItemDisplay   detailedItemDisplay;

  public LookupDetailedDisplayState(IRecordSetElement record, ItemIdentifier itemIdentifier) {
    this.record = record;
    this.itemIdentifier = itemIdentifier;
  }

  /**
   * Must run before remapWindow, which reads detailedItemDisplay and would fail while that field
   * is still null.
   */
  protected void startState() {
    setScreenTitle("$<cat_isd_detailed_display>");
    drawScreen(new DummyScreen(), true);

    detailedItemDisplay = new DetailedItemDisplay();
    detailedItemDisplay.initialize();
  }

  /**
   * Does nothing here; the only action handling in this state is the toolbar listener set up in
   * initialize.
   */
  protected void handleUserAction(ActionObject actionObject) {
  }

  public void remapWindow() {
    // Need to set back to this class menu handler
    resetMenuBar();

    // Need to put focus back to the panel so that the panel can handle all
    // events, especially the menu bar events.  With this, button validation
    // will happened on the panel
    BasicScreen.requestFocus(detailedItemDisplay.getWizardPanel());
  }

  /**
   * Gives the display wizard access to createBasicProperty so it can fetch the saved item display
   * properties.
   */
  class DisplayItemProperty extends DisplayItemPropertyWizard {
    public BasicProperty getBasicProperty() {
      return createBasicProperty();
    }
  }

  class DetailedItemDisplay extends DisplayItemWizard {
    public DetailedItemDisplay() {
      super(true);
    }

    public BasicWizardPanel getWizardPanel() {
      return m_wzrdDetailedItemDisplay;
    }

    public void initialize() {
      // Retrieve any item maintenance properties set by the user
      BasicProperty itemProps = (new DisplayItemProperty()).getBasicProperty();
      // The properties are initialized and applied before any panel is created or any record is
      // loaded.
      itemProps.initializeProperty();
      updateProperties(itemProps);

      // With no record, no editor panel, listener or activation happens, so the frame keeps the
      // placeholder screen.
      if (LookupDetailedDisplayState.this.record != null) {
        createEditorPanel();

        m_wzrdDetailedItemDisplay.addToolBarButtonsActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Action commands must be integer strings; a non-numeric command makes parseInt throw
            // NumberFormatException. Only button 6 is handled, and it opens the bibliographic
            // description helper for the item currently in the panel.
            int buttonPressed = Integer.parseInt(e.getActionCommand());
            switch (buttonPressed) {
              case 6:
                  LookupDetailedDisplayState.this.startChildState(new BibliographicDescriptionHelper(
                      m_pnlDetailedItemDisplay.getItemIdentifier()));
                  break;
            }
          }
        });
        
        try {
          // The panel is activated only when loadRecord reports success; a false return leaves it
          // unshown and gives no error message.
          if (m_pnlDetailedItemDisplay.loadRecord(LookupDetailedDisplayState.this.record,
              LookupDetailedDisplayState.this.itemIdentifier)) {
            activate(m_wzrdDetailedItemDisplay);
          }
        }
        catch (HatWrapperException e) {
          e.printStackTrace();
          BuiltinDialog.displayErrorMessage(m_wzrdDetailedItemDisplay,
              "$<error:u>", e.getMessage());
        }
      }
    }

    /**
     * Assumes the outer state's container is a JInternalFrame; any other type fails the cast
     * before the try block is reached.
     */
    protected void activate(BasicWizardPanel panel) {
      ((JInternalFrame)LookupDetailedDisplayState.this.container).setContentPane(panel);
      // setSelected can throw a veto exception, so showing, focusing and enabling buttons share
      // one try, and any failure is only logged.
      try {
        ((JInternalFrame)LookupDetailedDisplayState.this.container).show();
        ((JInternalFrame)LookupDetailedDisplayState.this.container).setVisible(true);
        ((JInternalFrame)LookupDetailedDisplayState.this.container).setSelected(true);
        BasicScreen.requestFocus(panel);
        panel.enableButtons();
      }
      catch (java.lang.Exception e) {
        Subroutine.printDebug("exception");
        Subroutine.printException(e);
      }
    }

    protected void dispose() {
      super.dispose();
      // Close the owning state as well
      LookupDetailedDisplayState.this.close();
    }
  }
}
