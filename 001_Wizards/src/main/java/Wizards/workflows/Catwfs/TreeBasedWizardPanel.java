/*
 * Lookup panel that adds a tree viewer toggle to the inherited toolbar. configureToolBarButtons
 * lets the parent build its buttons first, then appends a separator, the toggle with command 1024,
 * and a listener. On command 1024 the listener passes the toggle's selected state to the operation
 * panel of the lookup results. The panel adds no wizard buttons.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.SpecialCatFunctionsResultPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 *
 * This class provides BasicLookupPanel features adding the Tree Viewer feature.
 *  
 */
public class TreeBasedWizardPanel extends BasicLookupPanel {
  /**
   * TreeBasedWizardPanel Constructor.
   */
  public TreeBasedWizardPanel(String helpIsbn, String helpIsxn) {
    super(helpIsbn, helpIsxn);
  }

  /**
   * Empty override, so no wizard buttons are added.
   */
  protected void configureWizardButtons(ButtonsPanel panel) {
  }

  protected void configureToolBarButtons(JToolBar toolBar) {
    super.configureToolBarButtons(toolBar);

    toolBar.addSeparator();
    // 1024 is the command id of the tree viewer toggle button
    addToolBarToggleButton(1024, "Images/Helpers", "0showtreeviewer", "$<show_treepanel_viewer>", true);

    addToolBarButtonsActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Toolbar action commands must be numeric strings, because Integer.parseInt throws
        // NumberFormatException on anything else.
        int cmd = Integer.parseInt(e.getActionCommand());
        AbstractButton button = (AbstractButton) e.getSource();
        switch (cmd) {
        case 1024:
          // The results panel must be a SpecialCatFunctionsResultPanel here, otherwise the cast
          // throws ClassCastException.
          VolumeCopiesCorePanel vcp = ((SpecialCatFunctionsResultPanel) m_pnlLookupResults).getOperationPanel();
          AbstractButton abstBut = (AbstractButton) getToolBarComponent(1024);
          // The state is read from the component registered under 1024 rather than from the event
          // source; if none is found, the viewer is left unchanged.
          if (abstBut != null) {
            vcp.showViewer(abstBut.isSelected());
          }
          break;
        }
      }
    });
  }

}
