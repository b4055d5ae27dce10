package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;

/**
       * Tree node for the JTree mechanism
       */

public class ListTreeCheckBoxNode extends ListTreeNode
{
    private boolean selected;

/**
       * Default constructor for ListTreeCheckBoxNode
       */

public ListTreeCheckBoxNode() {
    super();
}

/**
       * Create a ListTreeCheckBoxNode with given list data
       */

public ListTreeCheckBoxNode(DataList dataList, String datacode, String description, boolean isRoot)
     {
        super(dataList, datacode, description, isRoot);
     }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean n)
    {
        // The enabled flag is inherited from ListTreeNode. A disabled node is always stored as
        // unselected, whatever value is passed.
        if (enabled) {
              selected = n;
        } else {
              selected = false;
        }
    }
}
