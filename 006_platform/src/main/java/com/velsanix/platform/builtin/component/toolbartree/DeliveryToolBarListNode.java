package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.translation.Translation;

/**
  * The <code>DeliveryToolBarListNode</code> class defines the root node
  * of the tree representing all the miniapplications that reside in the
  * toolbar folder.  This node will display the user name only.
  *
  */

public class DeliveryToolBarListNode extends ToolBarListNode
  {
  /**
   * Constructor for DeliveryToolBarListNode.
   * @param toolbartree
   * @param local
   */
  public DeliveryToolBarListNode(ToolBarTree toolbartree, boolean local)
    {
    // Lists toolbars from the Toolbar folder.
    super("Toolbar", toolbartree, local, false);
    }

  /**
   * Method toString.
   * @return String
   */
  public String toString()
    {
    // Shows a fixed translated title, not the folder name.
    return Translation.translate("$<delivery_toolbar_files:c>");
    }

  /**
   * Method createNode.
   * @param info
   * @return ToolBarNode
   */
  protected ToolBarNode createNode(ToolBarInfo info)
    {
    // Children take this tree's local flag.
    return new DeliveryToolBarNode(info, toolbartree, local);
    }
  }
