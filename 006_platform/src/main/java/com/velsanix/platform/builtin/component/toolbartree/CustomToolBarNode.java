package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;

import javax.swing.JMenuItem;

/**
  * The <code>CustomToolBarNode</code> class defines a custom miniapplication
  * and its associated wizards.  This node is also the root
  * for the group, wizard, and separator nodes if any exist.
  *
  */

public class CustomToolBarNode extends ToolBarNode
  {
  /**
   * Constructor for CustomToolBarNode.
   * @param info
   * @param tree
   * @param local
   */
  public CustomToolBarNode(ToolBarInfo info, ToolBarTree tree, boolean local)
    {
    // Defaults to a node that may not have children.
    this(info, tree, local, false);
    }

  /**
   * Constructor for CustomToolBarNode.
   * @param info
   * @param tree
   * @param local
   * @param mayHaveChildren
   */
  public CustomToolBarNode(ToolBarInfo info, ToolBarTree tree, boolean local, boolean mayHaveChildren)
    {
    super(info, tree, local, mayHaveChildren);
    }

  /**
   * Method initializeToolBarFile.
   * @return ToolBarFile
   */
  protected ToolBarFile initializeToolBarFile() 
    {
    // Reads the toolbar's file from Toolcust under the toolbar name.
    return new ToolBarFile("Toolcust", getToolbarName(), false);
    }  

  /**
   * Method getPopupMenuItems.
   * @return Object
   */
  protected Object[] getPopupMenuItems()
    {
    Object[] menuItems = null;

    if (!local)
      {
      int menuIndex = 0;
      // The array length must equal the number of entries filled below. Adding an item without
      // raising it throws ArrayIndexOutOfBoundsException.
      menuItems = new Object[10];
      menuItems[menuIndex++] = new JMenuItem(new CopyToLocalAction(this));
      menuItems[menuIndex++] = new JMenuItem(new PasteAction(this));
      ((JMenuItem)menuItems[menuIndex-1]).setEnabled(toolbartree.getPendingNode() != null);
      menuItems[menuIndex++] = new JMenuItem(new ModifyToolbarAction(this));
      menuItems[menuIndex++] = new JMenuItem(new RemoveAction(this));
      menuItems[menuIndex++] = new JMenuItem(new SaveAsAction(this));
      menuItems[menuIndex++] = new JMenuItem(new FunctionKeyMappingAction(this));
      // Separates the toolbar-level commands from the add commands.
      menuItems[menuIndex++] = new MenuSeparator();
      menuItems[menuIndex++] = new JMenuItem(new AddWizardAction(this));
      menuItems[menuIndex++] = new JMenuItem(new AddGroupAction(this));
      menuItems[menuIndex++] = new JMenuItem(new AddSeparatorAction(this));
      }
    else
      {
      // In local mode custom toolbars are read-only: only copying and key mapping are offered.
      menuItems = new Object[2];
      menuItems[0] = new JMenuItem(new CopyToLocalAction(this));
      menuItems[1] = new JMenuItem(new FunctionKeyMappingAction(this));
      }

    return menuItems;
    }  
    
  /**
   * Method getFilePath.
   * @return String
   */
  public String getFilePath()
    {
    // Must name the same folder as initializeToolBarFile.
    return "Toolcust";
    }  
  }
