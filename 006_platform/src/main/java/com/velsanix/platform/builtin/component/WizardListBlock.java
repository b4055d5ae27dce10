package com.velsanix.platform.builtin.component;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.PrintableTree;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
  * The <code>WizardListBlock</code> class builds a scrollable tree of workflows organized
  * by type. Each workflow is displayed under the node of its type, and an image
  * is shown for it if one is found for the workflow.
  *
  */

public class WizardListBlock extends ScreenBlock
  {
  protected String rootName;
  protected JTree tree;
  protected DefaultMutableTreeNode root;
  /**
   * Maps each module code (the "uc" entry) to its tree node so workflows can be placed under their
   * type. A duplicate code replaces the earlier mapping, but both nodes stay in the tree.
   */
  protected Hashtable moduleTable = new Hashtable();
  public static final String MODULE_LIST = "LM";

  /**
   * Constructor for WizardListBlock.
   */
  public WizardListBlock(String name)
    {
    rootName = name;
    }

  /**
   * Description of method drawScreen
   */
  protected void drawScreen()
    {
    // The tree is rebuilt on every draw. Selecting row 0 selects the root, which has no
    // WizardInfo, so getSelectedWizard returns null until a workflow is picked.
    tree = createTree();
    tree.setRowHeight(20);
    tree.setSelectionRow(0);

    // Must match the non-selection background set in WizardCellRenderer so unselected rows blend
    // into the tree.
    if (StationPreference.isVelsanixClassicLookAndFeel())
      {
      tree.setBackground(SystemColor.control);
      }
    else
      {
      tree.setBackground(ColorPropertyFile.get("wizardscreen.background"));
      }

    JScrollPane scrollPane = new JScrollPane(tree);
    scrollPane.setPreferredSize(new Dimension(500, 500));
    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

    ComponentUnit component = createComponent(scrollPane);
    setAnchorComponent(component, TOP_LEFT);
    addComponent(component);
    }

  /**
   * Method createModuleNode.
   * @param label
   * @param value
   * @param mayHaveChildren
   * @return WizardNode
   */
  protected WizardNode createModuleNode(String label, String value, boolean mayHaveChildren)
    {
    // Module nodes carry no WizardInfo, so they render with the closed folder icon and are never
    // returned by getSelectedWizard.
    return new WizardNode(label, value, mayHaveChildren, null);
    }

  /**
   * Method createModuleNodes.
   * @param root
   */
  protected void createModuleNodes(DefaultMutableTreeNode root)
    {
    WizardNode moduleNode;
    DataList listEntry;

    // Module nodes are appended in list order, with label from "ud" and key from "uc".
    for (int index = 0; index < getListSize(MODULE_LIST); index++)
      {
      listEntry = getListEntry(MODULE_LIST, index);
      moduleNode = createModuleNode(getEntryData(listEntry, "ud"), getEntryData(listEntry, "uc"), true);
      moduleTable.put(getEntryData(listEntry, "uc"), moduleNode);
      root.add(moduleNode);
      }
    }

  /**
   * Method createNode. Will add according to the user display name in alphabetical order.
   * @param root
   * @param label
   * @param value
   * @param mayHaveChildren
   * @param info
   * @return WizardNode
   */
  protected DefaultMutableTreeNode createNode(DefaultMutableTreeNode root, String label, String value, boolean mayHaveChildren, WizardInfo info)
    {
    WizardNode node = null;
    boolean insertionCompleted = false;

    node = new WizardNode(label, value, mayHaveChildren, info);

    // Stops at the first child whose translated text sorts after the new node. An equal label goes
    // after the existing one, and an empty parent gets a plain append.
    for (int loop = 0; loop < root.getChildCount() && !insertionCompleted; loop++)
      {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(loop);
      if (Clib.strCompare(Translation.translate((node).toString()), Translation.translate(child.toString())) < 0)
        {
        root.insert((DefaultMutableTreeNode)node, loop);
        insertionCompleted = true;
        }
      }

    if (!insertionCompleted)
      {
      root.add((DefaultMutableTreeNode)node);
      }

    return node;
    }

  /**
   * Method createWizardNodes.
   */
  protected void createWizardNodes()
    {
    WizardListFile wizardList = null;
    WizardInfo nextWizard = null;
    DefaultMutableTreeNode moduleNode = null;

    wizardList = Subroutine.getApplicationFrame().getWorkflowList();
    // Runs before the walk. The loop calls getNextWizard once per entry, size() times in all,
    // whether or not the workflow is shown.
    wizardList.initWizard();

    for (int index = 0; index < wizardList.size(); index++)
      {
      nextWizard = wizardList.getNextWizard();
      // Workflows whose check macro evaluates false are left out of the tree.
      if (includeWizardNode(nextWizard))
        {
        // A workflow type that matches no module code falls back to the node registered under
        // "OTHER".
        moduleNode = (DefaultMutableTreeNode) moduleTable.get(nextWizard.getWizardType());
        if (moduleNode == null)
          {
          moduleNode = (DefaultMutableTreeNode) moduleTable.get("OTHER");
          }
        createNode(moduleNode, nextWizard.getDisplayName(), nextWizard.getWizardName(), false, nextWizard);
        }
      }
    }

  /**
   * Method includeWizardNode. Will determine if the
   * specified node may be displayed by evaluating
   * the workflow's check macro.
   * @param info
   * @return boolean
   */
  protected boolean includeWizardNode(WizardInfo info)
    {
    return Subroutine.evaluateMacro(info.getCheckMacro());
    }

  /**
   * Method createTree.
   * @return JTree
   */
  protected JTree createTree()
    {
    // Module nodes must exist before createWizardNodes, which looks them up in moduleTable.
    WizardNode rootNode = new WizardNode(rootName, null, true, null);

    createModuleNodes(rootNode);
    createWizardNodes();

    JTree tree = new PrintableTree(rootNode);
    tree.setCellRenderer(new WizardCellRenderer());

    return tree;
    }

  /**
   * Method getSelectedWizard.
   * @return WizardInfo
   */
  public WizardInfo getSelectedWizard()
    {
    // Returns null when nothing is selected or when the root or a module node is selected.
    // drawScreen must have run first so that tree is set.
    Object component = null;
    WizardInfo wizard = null;
    component = tree.getLastSelectedPathComponent();

    if (component instanceof WizardNode)
      {
      wizard = ((WizardNode)component).getWizardInfo();
      }
    return wizard;
    }

  /**
   * The <code>WizardCellRenderer</code> class builds the image icon
   * associated with each workflow node.
   *
   */
  protected class WizardCellRenderer extends DefaultTreeCellRenderer
    {
    public WizardCellRenderer()
      {
      super();
      }

    /**
     * Method getTreeCellRendererComponent.
     * @param tree
     * @param value
     * @param selected
     * @param infoPanded
     * @param leaf
     * @param row
     * @param hasFocus
     * @return Component
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean infoPanded, boolean leaf, int row, boolean hasFocus)
      {
      String imageFile = null;
      WizardNode node = null;
      WizardInfo wizard = null;

      // The superclass sets the default text, icon and colours first. Only WizardNode values are
      // then overridden.
      super.getTreeCellRendererComponent(tree, value, selected, infoPanded, leaf, row, hasFocus);

      if (value instanceof WizardNode)
        {
        node = (WizardNode)value;

        setText(Translation.translate(node.getLabel()));

        wizard = node.getWizardInfo();
        // A workflow keeps the default leaf icon when no image file is found. Nodes without
        // WizardInfo always get the closed folder icon, even when expanded.
        if (wizard != null)
          {
          imageFile = getImageFile(wizard);

          if (imageFile != null)
            {
            setIcon(Subroutine.loadImage(this, imageFile));
            }
          }
        else
          {
          setIcon(getDefaultClosedIcon());
          }

        if (selected)
          {
          setForeground(getTextSelectionColor());
          setBackgroundSelectionColor(getBackgroundSelectionColor());
          }
        else
          {
          setForeground(getTextNonSelectionColor());
          // Same choice of background as drawScreen, keeping unselected rows the tree's colour.
          if (StationPreference.isVelsanixClassicLookAndFeel())
          	{
          	setBackgroundNonSelectionColor(SystemColor.control);
          	}
        else
          	{
          	setBackgroundNonSelectionColor(ColorPropertyFile.get("wizardscreen.background"));
          	}
          }
        }
      return this;
      }

    /**
     * Method getImageFile.
     * @param wizard
     * @return String
     */
    private String getImageFile(WizardInfo wizard)
      {
      String tmpImage = null;
      String image = wizard.getImage();
      String imageFile = null;

      // Looks for the image name plus "1" in Images/Menus, e.g. "<image>1.gif". The .jpg check
      // runs second, so it wins if both exist. Returns null when neither exists.
      if (FileLib.fileExistsUnderInstalledDirectory("Images/Menus", image + "1" + ".gif"))
        {
        tmpImage = FileLib.makeInstalledPath("Images/Menus", image + "1" + ".gif");
        imageFile = tmpImage;
        }
      if (FileLib.fileExistsUnderInstalledDirectory("Images/Menus", image + "1" + ".jpg"))
        {
        tmpImage = FileLib.makeInstalledPath("Images/Menus", image + "1" + ".jpg");
        imageFile = tmpImage;
        }
      return imageFile;
      }
    }

  /**
   * The <code>WizardNode</code> class defines a node in the
   * tree display. A label, a value and the corresponding
   * <code>WizardInfo</code> object are associated with this
   * tree node.
   *
   */
  protected class WizardNode extends DefaultMutableTreeNode
    {
    protected String label;
    protected String value;
    protected WizardInfo info;

    protected WizardNode(String label, String value, boolean mayHaveChildren, WizardInfo info)
      {
      super();

      this.label = label;
      this.value = value;
      this.info = info;

      // The user object is the raw label. Display and sorting go through toString, which
      // translates it.
      setUserObject(label);

      // DefaultMutableTreeNode throws IllegalStateException when a child is added to a node that
      // disallows children, so workflow leaves cannot take children.
      setAllowsChildren(mayHaveChildren);
      }

    /**
     * Method getLabel. The display user name.
     * @return String
     */
    public String getLabel()
      {
      // A null or empty label falls back to the value. For the root the value is null, so an empty
      // rootName yields null.
      if (label == null || Clib.strLength(label) == 0)
        {
        return value;
        }
      else
        {
        return label;
        }
      }

    /**
     * Method getValue. The system code name.
     * @return String
     */
    public String getValue()
      {
      return value;
      }

    /**
     * Method getWizardInfo.
     * @return WizardInfo
     */
    public WizardInfo getWizardInfo()
      {
      return info;
      }

    /**
     * Method insert. Inserts the given node at a position found by
     * comparing the translated labels; the given index is ignored.
     * @param newChild
     * @param childIndex
     */
    protected void insert(DefaultMutableTreeNode newChild, int childIndex)
      {
      boolean foundIndex = false;

      int index = 0;
      // The new child goes ahead of the first child whose translated label compares lower.
      // childIndex is not used.
      while (!foundIndex && index < getChildCount())
        {
        if (Clib.strCompare(Translation.translate(((WizardNode)getChildAt(index)).getLabel()), Translation.translate(((WizardNode)newChild).getLabel())) < 0)
          {
          foundIndex = true;
          }
        else
          {
          index++;
          }
        }
      super.insert(newChild, index);
      }

    /**
     * Method toString.
     * @return String
     */
    public String toString()
      {
      return Translation.translate(getLabel());
      }
    }
  }
