/*
 * Runs the title-modify workspace as a wizard state. startState draws a placeholder screen and
 * builds a ModifyTitlePanel. The panel's initialize reads behavior flags, creates the title view,
 * attaches toolbar, wizard-button and holdings listeners, loads the bib record named by the NQ and
 * IQ simple data, and installs the wizard panel in the internal frame. After activation, catPanel
 * switches reset and remapWindow to the wizard panel's own menu handling, and menu actions are
 * replayed as toolbar clicks. Toolbar and holdings actions start child states, and dispose
 * detaches the listeners and closes the state.
 */
package Wizards.workflows.Orderwfs;

import Screens.shared.DummyScreen;

import Wizards.shared.ItemInformationPrintTemplate;
import Wizards.workflows.Catwfs.DisplayHoldingsState;
import Wizards.workflows.Catwfs.InsertPinyinHelperState;
import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;
import Wizards.workflows.Catwfs.TitleModifiableView;
import Wizards.workflows.Catwfs.TitleModify;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.RecordEditorPanel;
import com.velsanix.hatwrapper.adapters.ItemRecordAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

public class ModifyTitleHelper extends StateObject
{
  /**
   * Created by startState; remapWindow dereferences it whenever catPanel is true.
   */
  private ModifyTitlePanel modifyTitlePanel = null;

  /**
   * Set to true only by activate, after the wizard panel has become the frame's content pane and
   * the frame is selected.
   */
  private boolean catPanel = false;

  /**
   * The DummyScreen is drawn before the panel is built. The state closes only when initialize
   * returns false, which happens when loading the record throws.
   */
  protected void startState()
  {
    setScreenTitle("$<cattb_tm_modify_title>");
    drawScreen(new DummyScreen(), true);
    modifyTitlePanel = new ModifyTitlePanel();
    modifyTitlePanel.setTitle("$<cattb_tm_modify_title>");
    if (! modifyTitlePanel.initialize(true))
      close();
  }

  /**
   * When the frame already holds the wizard panel, the menu is rebuilt from the panel's helper
   * list and its buttons are re-enabled instead of running the default reset.
   */
  public void reset()
  {
    Container c = null;
    if (container instanceof JInternalFrame
            && (c = ((JInternalFrame) container).getContentPane()) instanceof BasicWizardPanel)
    {
      resetFromList(((BasicWizardPanel) c).getHelpersMenuList());
      ((BasicWizardPanel) c).enableButtons();
    }
    else
      super.reset();
  }

  /**
   * A menu item is handled by finding the toolbar component with the same action id and clicking
   * it, so menu and toolbar share the toolbar listener's code path. Other action types are ignored
   * here.
   */
  protected void handleUserAction(ActionObject a)
  {
    JComponent item = null;
    // a menu/toolbar action
    if (getActionType(a) == ActionObject.ACTION_MENU_ITEM)
    {
      Container c = ((JInternalFrame) container).getContentPane();
      if (c instanceof BasicWizardPanel)
      {
        item = ((BasicWizardPanel) c).getToolBarComponent(((MenuAction) a)
                .getActionId());
        // doClick fires the component's action listeners just like a real click. Components that
        // are neither JButton nor JToggleButton are skipped.
        if (item instanceof JButton)
          ((JButton) item).doClick();
        else if (item instanceof JToggleButton)
          ((JToggleButton) item).doClick();
      }
    }
  }

  public boolean isSupported()
  {
    return true;
  }

  /**
   * Returns null when IQ is missing or the display command fails. Because the && short-circuits,
   * no command is sent without IQ.
   */
  public VelsanixScreenPrintTemplate getPrintTemplate()
  {
    VelsanixScreenPrintTemplate template = null;
    if (!missingRequiredSimpleData("IQ") && sendDisplay1Command())
      template = new ItemInformationPrintTemplate();
    return template;
  }

  /**
   * This method sends the Display1 command.
   */
  protected boolean sendDisplay1Command()
  {
    // IU is removed before the command is built.
    deleteSimpleData("IU");
    // NQ is deleted only when it is reported missing; a present value is kept for the command.
    if (missingRequiredSimpleData("NQ"))
      deleteSimpleData("NQ");
    // NF and DX fall back to ALL when their display property yields nothing. The other fields are
    // copied from their properties without a fallback.
    setSimpleData("NF", getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
    if (missingRequiredSimpleData("NF"))
      setSimpleData("NF", "ALL");
    setSimpleData("NC", getProperty("PROP_SR_BIBDISP_VOLS_D"));
    setSimpleData("NN", getProperty("PROP_SR_BIBDISP_COPIES_D"));
    setSimpleData("DX", getProperty("PROP_SR_BIBDISP_LIBR_D"));
    if (missingRequiredSimpleData("DX"))
      setSimpleData("DX", "ALL");
    setSimpleData("ND", getProperty("PROP_SR_BIBDISP_SHADOW_D"));
    setSimpleData("DP", getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
    setSimpleData("JK", getProperty("PROP_SR_BIBDISP_BOUND_D"));
    setSimpleData("JO", getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
    setSimpleData("JD", getProperty("PROP_SR_BIBDISP_FIXED_D"));
    // A return code of 0 from zM counts as success.
    return (sendCommand("zM") == 0);
  }

  /**
   * Once the wizard panel is active, the menu bar is reset and focus goes to the MARC holdings
   * panel; before that, the default remapping runs.
   */
  public void remapWindow()
  {
    if (catPanel)
    {
      resetMenuBar();
      modifyTitlePanel.getModifyTitleTabbedPanel().getMarcHoldingsPanel()
              .requestFocus();
    }
    else
      super.remapWindow();
  }

  /**
   * Inner class, so it uses the outer state's container, simple data, catPanel and
   * startChildState. It keeps each listener it creates so that it can later remove them.
   */
  public class ModifyTitlePanel extends TitleModify
  {
    ModifyTitleHelperProperty modifyTitleHelperProperty;

    ActionListener toolBarButtonsListener;

    ActionListener wizardButtonsListener;

    ActionListener holdingsActivationListener;

    CatalogingTabbedPanel modifyTitleTabbedPanel;

    BasicWizardPanel modifyTitleWizard;

    /**
     * With firstInit true, properties and the title view are built first. Every call then rebuilds
     * the tabbed panel and listeners and reloads the record. Returns false only when loadRecord
     * throws.
     */
    public boolean initialize(boolean firstInit)
    {
      boolean state = true;
      if (firstInit)
      {
        modifyTitleHelperProperty = new ModifyTitleHelperProperty();
        modifyTitleHelperProperty.initializeProperty();
        updateProperties(modifyTitleHelperProperty);

        // 27 is 11011 in binary, so bit 4 is clear; with ShowMarcHoldingsTab on, 27 | 4 gives 31.
        int displayFlags = 27;

        // 4 adds the MARC holdings tab
        if (getBehaviorValue("ShowMarcHoldingsTab"))
          displayFlags |= 4;

        // Bit 1 is set when control info may not be modified and bit 2 when bib info may not be;
        // with both behaviors off the value is 3.
        int modifyOptions = 0;
        if (!getBehaviorValue("ModifyControlItemInformation"))
          modifyOptions |= 1;

        if (!getBehaviorValue("ModifyBibItemInformation"))
          modifyOptions |= 2;

        m_titleView = new TitleModifiableView(this, "$<cattb_tm_modify_title>",
                displayFlags, 2,
                modifyOptions, false, true, "MainScreen");
      }

      // The previous toolbar listener is removed from the old wizard panel before the panel is
      // replaced, so a repeated initialize does not leave it attached there.
      modifyTitleTabbedPanel = null;
      if (modifyTitleWizard != null)
      {
        modifyTitleWizard.removeToolBarButtonsActionListener(toolBarButtonsListener);
        toolBarButtonsListener = null;
        modifyTitleWizard = null;
      }

      if (m_titleView != null)
      {
        /* Retrieve the CatalogingTabbedPanel again */
        modifyTitleTabbedPanel = m_titleView.createTitleModifyPanel();
        modifyTitleWizard = m_titleView.getBasicWizardPanel();

        modifyTitleWizard
                .addToolBarButtonsActionListener(toolBarButtonsListener = new ActionListener()
                {
                  public void actionPerformed(ActionEvent actionEvent)
                  {
                    // The action command must be numeric; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int actionID = Integer.parseInt(actionEvent
                            .getActionCommand());
                    SpineLabelPrint spineLabelPrintWizard = null;
                    RecordEditorPanel recordEditorPanel;
                    CatalogEditor editor;
                    switch (actionID)
                    {
                    // Cases 27 and 28 both start SpineLabelPrint on the selected items and differ
                    // only in the boolean second argument, true for 27 and false for 28.
                    case 27:
                      spineLabelPrintWizard = new SpineLabelPrint(
                              modifyTitleTabbedPanel.getSelectedItems(), true,
                              getWizardTitle());
                      startChildState(spineLabelPrintWizard.wizardStart());
                      break;
                    case 28:
                      spineLabelPrintWizard = new SpineLabelPrint(
                              modifyTitleTabbedPanel.getSelectedItems(), false,
                              getWizardTitle());
                      startChildState(spineLabelPrintWizard.wizardStart());
                      break;
                    // Does nothing when there is no record editor panel or no editor. Otherwise
                    // cell editing is stopped before the pinyin state is given the record adapter
                    // and the record policy.
                    case 29:
                      recordEditorPanel = modifyTitleTabbedPanel
                              .getRecordEditorPanel();
                      editor = (recordEditorPanel != null) ? recordEditorPanel
                              .getEditor()
                              : null;
                      // if the record editor has a active cell, close it off.
                      if (editor == null)
                        break;
                      editor.stopCellEditing();
                      startChildState(new InsertPinyinHelperState(
                              modifyTitleTabbedPanel.getVolumeCopyPanel()
                                      .getSelectedCallNumber()
                                      .createItemIdentifier(),
                              (ItemRecordAdapter) recordEditorPanel
                                      .getAdapter(), editor.getRecordPolicy()));
                      break;
                    }
                  }
                });
        modifyTitleWizard
                .addWizardButtonsActionListener(wizardButtonsListener = new ActionListener()
                {
                  public void actionPerformed(ActionEvent ae)
                  {
                    // FormatChange is filtered out first because parseInt would reject it. Command
                    // 5 opens holdings type 2 and 6 opens type 1; other ids are ignored.
                    if (!Clib.strEqual(ae.getActionCommand(), "FormatChange"))
                    {
                      switch (Integer.parseInt(ae.getActionCommand()))
                      {
                      case 5:
                        displayHoldings(2);
                        break;
                      case 6:
                        displayHoldings(1);
                        break;
                      }
                    }
                  }
                });

        // Activating an element in the MARC holdings panel opens holdings type 1, the same as
        // wizard button 6.
        modifyTitleTabbedPanel
                .getMarcHoldingsPanel()
                .addElementActivationListener(
                        holdingsActivationListener = new ActionListener()
                        {
                          public void actionPerformed(ActionEvent e)
                          {
                            displayHoldings(1);
                          }
                        });

        // The same bib identifier, built from NQ and IQ, is passed as both identifier arguments of
        // loadRecord.
        ItemIdentifier inputBib = new ItemIdentifier(getSimpleData("NQ"),
                getSimpleData("IQ"));

        try
        {
          // The frame is activated only when loadRecord returns true. An exception sets the result
          // to false and shows an error dialog.
          if (modifyTitleTabbedPanel.loadRecord(null, inputBib, inputBib))
            activate(modifyTitleWizard);
        }
        catch (Exception e)
        {
          state = false;
          e.printStackTrace();
          BuiltinDialog.displayErrorMessage(modifyTitleWizard, "$<error:u>", e.toString());
        }
      }

      return state;

    }

    /**
     * No-op when the tabbed panel or its MARC holdings panel is null. Uses the view's selected
     * item if there is one, otherwise the NQ/IQ bib, and type 2 also passes the holdings library.
     */
    private void displayHoldings(int type)
    {
      if (modifyTitleTabbedPanel != null
              && modifyTitleTabbedPanel.getMarcHoldingsPanel() != null)
      {
        ItemIdentifier inputItem = null;
        if (m_titleView.getSelectedItemId() != null)
        {
          inputItem = (ItemIdentifier) m_titleView.getSelectedItemId().clone();
        }
        else
        {
          inputItem = new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"));
        }

        DisplayHoldingsState holdingsState = new DisplayHoldingsState(
                modifyTitleTabbedPanel.getMarcHoldingsPanel(),
                modifyTitleTabbedPanel.getControlPanel(), inputItem, type);

        holdingsState.setEditorConfiguration(modifyTitleTabbedPanel
                .getEditorConfiguration());
        if (type == 2)
        {
          holdingsState.setLibrary(modifyTitleTabbedPanel
                  .getMarcHoldingsPanel().getHoldingsLibrary());
        }
        startChildState(holdingsState);
      }
    }

    /**
     * Any exception, such as Swing's PropertyVetoException from setSelected, is logged and leaves
     * catPanel false.
     */
    protected void activate(BasicWizardPanel wizard)
    {
      ((JInternalFrame) container).setContentPane(wizard);

      try
      {
        ((JInternalFrame) container).show();
        container.setVisible(true);
        ((JInternalFrame) container).setSelected(true);
        // Must follow setContentPane, so that reset sees a BasicWizardPanel and rebuilds the menu.
        reset();
        BasicScreen.requestFocus(wizard);
        catPanel = true;
      }
      catch (Exception ex)
      {
        Subroutine.printDebug("exception");
        Subroutine.printException(ex);
      }
    }

    /**
     * The holdings listener is removed before the tabbed panel reference is cleared, because
     * afterwards it could no longer be reached. super.dispose runs before close.
     */
    protected void dispose()
    {
      modifyTitleHelperProperty = null;

      if (modifyTitleTabbedPanel != null)
      {
        modifyTitleTabbedPanel.removeListeners();

        if (holdingsActivationListener != null)
        {
          modifyTitleTabbedPanel.getMarcHoldingsPanel().removeElementActivationListener(
                  holdingsActivationListener);
          holdingsActivationListener = null;
        }

        modifyTitleTabbedPanel = null;
      }
      if (modifyTitleWizard != null)
      {
        modifyTitleWizard.removeListeners();

        toolBarButtonsListener = null;
        wizardButtonsListener = null;
        modifyTitleWizard = null;
      }

      super.dispose();
      close();
    }

    /**
     * Returns null when the container is not a JInternalFrame.
     */
    public JInternalFrame getWizardInternalFrame()
    {
      if (container instanceof JInternalFrame)
        return (JInternalFrame) container;
      return null;
    }

    public CatalogingTabbedPanel getModifyTitleTabbedPanel()
    {
      return modifyTitleTabbedPanel;
    }
  }// class ModifyTitlePanel

}
