/*
 * Shows the volume/copy tree for the item given by the call number in IQ and the item ID in NQ,
 * and lets the user pick one node from it. startState builds the panel and an OK/Cancel wrapper
 * around it, then puts the wrapper in the helper's internal frame. On OK, the single selected node
 * is stored in selectedNode and the helper closes once validateItem accepts it; on Cancel, the
 * node is cleared and the helper closes. validateItem, selectItem and addListeners have default
 * bodies that subclasses can override, and addItemSelectionListener can tie the OK button to the
 * node type.
 */
package Wizards.workflows.Circwfs;

import Screens.shared.DummyScreen;

import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CircInfoViewPanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.DisplayItemModel;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JToolBar;
import javax.swing.tree.TreePath;

/**
 * Volume/Copy selection helper.
 */
public class SelectVolumeCopyHelper extends StateObject 
{

   /**
    * Loads the item and holds its tree; null before createVolumeCopyPanel runs and again after
    * dispose.
    */
   private SelectVolumeCopyPanel selectVolumeCopyPanel;
   private BasicWizardPanel wizardPanel;
   private ActionListener wizardPanelListener;
   /**
    * Kept so that dispose can detach it from the panel.
    */
   private ActionListener itemSelectionListener;
   /**
    * Node chosen with OK, or null after Cancel; once the selection listener is installed, it also
    * tracks each single selection.
    */
   public CatalogingTreeNode selectedNode;

   // getScreenTitle
   protected String getScreenTitle() 
   {
      // Empty by default; startState passes whatever this returns to setScreenTitle.
      return "";
   }

   // startState
   protected void startState() 
   {
      // Because || short-circuits, no panel is built when IQ is missing, and the helper just
      // closes.
      if (missingRequiredSimpleData("IQ") || !createVolumeCopyPanel()) 
      {
         close();
      }
      else 
      {
         setScreenTitle(getScreenTitle());
         // A placeholder screen is drawn, then activate replaces the container's content pane with
         // the wizard panel.
         drawScreen(new DummyScreen(), true);
         activate(wizardPanel);
      }
   }
   
   //	 createVolumeCopyPanel
   private boolean createVolumeCopyPanel()
   {
	      // create panel
	      selectVolumeCopyPanel = new SelectVolumeCopyPanel(this.getAssociatedWizard(), null, 0);
	
	      // configure select volume/copy tree
	      selectVolumeCopyPanel.getVolumeCopiesPanel().setViewer(new CircInfoViewPanel(), false);
	      selectVolumeCopyPanel.updateItem();
	      
	      // The wrapper has only OK (10003) and Cancel (10008). The toolbar and enableButtons are
	      // empty, so OK changes state only through enableWizardButton.
	      wizardPanel = new BasicWizardPanel() 
	      {
	         // configureWizardButtons
	         protected void configureWizardButtons(ButtonsPanel buttonsPanel) 
	         {
	            buttonsPanel.addButton(10003, "$<OK>", "$<shortcut_key_ok>", "", true);
	            buttonsPanel.addButton(10008, "$<Cancel>", "$<shortcut_key_cancel>", "", true);
	         }
	         
	         // configureToolBarButtons
	         protected void configureToolBarButtons(JToolBar toolBar) 
	         {
	         }
	         
	         // enableButtons
	         public void enableButtons() 
	         {
	         }
	         
	      };
	      
	      wizardPanel.setWizardPanel(getAssociatedWizard(), selectVolumeCopyPanel, false);
	      wizardPanel.addWizardButtonsActionListener(wizardPanelListener = new ActionListener() 
	      {
	         // actionPerformed
	         public void actionPerformed(ActionEvent actionEvent) 
	         {
	            List selectedPaths;
	            TreePath treePath;
	            
	            // The action command carries the button ID as text; a non-numeric command makes
	            // parseInt throw.
	            switch (Integer.parseInt(actionEvent.getActionCommand())) 
	            {
	            case 10003:
	               VolumeCopiesCorePanel panelTree = selectVolumeCopyPanel.getVolumeCopiesPanel();
	               selectedPaths = panelTree != null? panelTree.getSelectionPaths(): null;
	               // Exactly one selected path is needed; with none or several, only a warning is
	               // shown.
	               if (selectedPaths != null && selectedPaths.size() == 1) 
	               {
	                  treePath = (TreePath)selectedPaths.get(0);
	                  // The node is stored before validateItem so an override can inspect it; if
	                  // validation fails, the helper stays open and still holds the rejected node.
	                  selectedNode = (CatalogingTreeNode)treePath.getLastPathComponent();
	                  if (validateItem() == true)
	                  {
	                	  close();
	                  }  
	               }
	               else 
	               {
	                  displayWarningMessage("$<please_select>");
	               }
	               break;
	               
	            case 10008:
	               // Clearing the node before closing lets a caller tell a cancel from a choice by
	               // the null.
	               selectedNode = null;
	               close();
	               break;
	               
	            default:
	               break;
	            }
	         }
	      });
	      
	      // Runs after the button listener is attached; it is empty here, and an override can call
	      // addItemSelectionListener from it.
	      addListeners();
	      
	      // returns success
	      return wizardPanel != null;
   }

   protected void addListeners() 
   {
   }
   
   // addItemSelectionListener
   protected void addItemSelectionListener() 
   {
	      if (selectVolumeCopyPanel != null) 
	      {
	         // Fires on each tree selection. With exactly one path selected, OK is enabled only
	         // when the node's element type is 2.
	         selectVolumeCopyPanel.addItemSelectionListener(itemSelectionListener = new ActionListener() 
	         {
	            // actionPerformed
	            public void actionPerformed(ActionEvent actionEvent) 
	            {
	               List selectedPaths;
	               TreePath nodePath;
	               VolumeCopiesCorePanel panelTree = selectVolumeCopyPanel.getVolumeCopiesPanel();
	               selectedPaths = panelTree != null? panelTree.getSelectionPaths(): null;
	               // With zero or several paths selected, the OK button keeps its current state.
	               if (selectedPaths != null && selectedPaths.size() == 1) 
	               {
	                  nodePath = (TreePath)selectedPaths.get(0);
	                  selectedNode = (CatalogingTreeNode)nodePath.getLastPathComponent();
	                  if (selectedNode != null) 
	                  {
	                     // Assumes the node's user object is a CatalogingTreeElement; any other
	                     // type makes the cast throw.
	                     CatalogingTreeElement element = (CatalogingTreeElement)selectedNode.getUserObject();
	                     wizardPanel.enableWizardButton(10003, element.getType() == 2);
	                  }
	                  else 
	                  {
	                     wizardPanel.enableWizardButton(10003, false);
	                  }
	               }
	            }
	         });
	      }
   }
   
   // dispose
   protected void dispose() 
   {
      // Each step is guarded because the helper may close from startState before either panel was
      // built, leaving both null.
      super.dispose();
      if (selectVolumeCopyPanel != null) 
      {
         if (itemSelectionListener != null) 
         {
        	 selectVolumeCopyPanel.removeItemSelectionListener(itemSelectionListener);
            itemSelectionListener = null;
         }
         selectVolumeCopyPanel.removeListeners();
         selectVolumeCopyPanel = null;
      }
      if (wizardPanel != null) 
      {
         wizardPanel.removeListeners();
         wizardPanelListener = null;
         wizardPanel = null;
      }
   }
   
   // activate
   private void activate(BasicWizardPanel panel) 
   {
      ((JInternalFrame) container).setContentPane(panel);
      // JInternalFrame.setSelected can throw PropertyVetoException. The catch only logs it, so the
      // frame stays as far as it got.
      try 
      {
         ((JInternalFrame) container).show();
         ((JInternalFrame) container).setVisible(true);
         ((JInternalFrame) container).setSelected(true);
         BasicScreen.requestFocus(panel);
      }
      catch (Exception exception) 
      {
         Subroutine.printDebug("exception");
         Subroutine.printException(exception);
      }
   }
   
   // handleUserAction
   protected void handleUserAction(ActionObject actionObject) 
   {
   }
   
   // validateItem
   protected boolean validateItem() 
   {
	  // Default accepts any node; an override returning false keeps the helper open after OK.
	  return true;
   }
   
   // selectItem
   protected boolean selectItem() 
   {
	   // Default false skips preselecting the NQ/IQ item in the tree after it loads.
	   return false;
   }
   
   // getSelectedNode
   public CatalogingTreeNode getSelectedNode() 
   {
	   return selectedNode;
   }
   
   /**
    * Item panel that fetches the item given by IQ and NQ and lists all its copies and holdings.
    */
   private class SelectVolumeCopyPanel extends DisplayItemTabPanel 
   {
      // SelectVolumeCopyPanel
      public SelectVolumeCopyPanel(String parent, VolumeCopiesCorePanel viewerPanel, int unused) 
      {
         super(parent, viewerPanel, unused);
      }
      // viewItem
      protected void viewItem() 
      {
         DataSpace dataSpace = null;
         Display1Item display1 = new Display1Item();
         ItemIdentifier itemIdentifier = display1.getItemIdentifier();
         itemIdentifier.setCallNumber(SelectVolumeCopyHelper.this.getSimpleData("IQ"));
         itemIdentifier.setItemID(SelectVolumeCopyHelper.this.getSimpleData("NQ"));
         DisplayItemOptions displayOptions = display1.getDisplayOptions();
         // All copies plus bib and item holdings are requested so the tree covers every volume and
         // copy.
         displayOptions.setAllCopies(Flag.YES);
         displayOptions.setDisplayBibHoldings(Flag.YES);
         displayOptions.setDisplayHoldings(Flag.YES);
         displayOptions.setViewOfRecords("ALL");
         // The request is sent only for a valid identifier; otherwise dataSpace stays null and the
         // panel is cleared.
         if (itemIdentifier.isValid()) 
         {
            try 
            {
               dataSpace = display1.sendAndReceive();
            }
            catch (HatWrapperException exception) 
            {
               // On failure the error is shown, yet any data space carried by the exception is
               // still displayed.
               SelectVolumeCopyHelper.this.displayChildStateErrorMessage(exception.getMessage());
               dataSpace = exception.getDataSpace();
            }
         }
         if (dataSpace != null) 
         {
            DisplayItemModel model = new DisplayItemModel(dataSpace);
            // Rebuilt from the identifier that was sent, with the item ID first and the call
            // number second.
            updateModel(model, dataSpace, new ItemIdentifier(itemIdentifier.getItemID(), itemIdentifier.getCallNumber()));
            if (SelectVolumeCopyHelper.this.selectItem()) 
            {
               getVolumeCopiesPanel().selectItem(new ItemIdentifier(SelectVolumeCopyHelper.this.getSimpleData("NQ"), SelectVolumeCopyHelper.this.getSimpleData("IQ")));
            }
         }
         else 
         {
            clear();
         }
      }
      
      // getSelectedType
      protected int getSelectedType() 
      {
         // Always reports type 7, whatever is selected.
         return 7;
      }
   }
   
}
