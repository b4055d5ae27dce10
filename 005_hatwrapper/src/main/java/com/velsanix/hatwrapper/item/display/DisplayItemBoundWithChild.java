package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;

/**
 * Bound-with child display group.
 * 
 */
public class DisplayItemBoundWithChild extends DisplayItemGroup
{
   /**
    * Creates an instance of a DisplayItemBoundWithChild object.
    * 
    * @param data the data list holding the field values
    */
   public DisplayItemBoundWithChild(DataList data)
   {
      // Null is rejected up front because every field below reads its value from this list.
      if (data == null)
      {
         throw new IllegalArgumentException();
      }
      // The group holds exactly eight fields in this order. IQ and I4 both use the call number
      // label.
      this.fields = new IDisplayItemField[8];
      this.fields[0] = new DisplayItemField("$<call_number>", data, "IQ", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[1] = new DisplayItemField("$<call_number>", data, "I4", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[2] = new DisplayItemField("$<library>", data, "DX", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[3] = new DisplayItemField("$<holding_allowed>", data, "nI", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[4] = new DisplayItemField("$<author>", data, "IA", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[5] = new DisplayItemField("$<title>", data, "IB", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[6] = new DisplayItemField("$<pub_year>", data, "IF", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
      this.fields[7] = new DisplayItemField("$<copies_on_order>", data, "Nm", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
   }

   /**
    * Gets the group type for this object.
    * 
    * @return the <code>DisplayItemBoundWithChild</code> type constant
    * @see DisplayItemGroup
    */
   public int getType()
   {
      // Every instance returns the same constant.
      return 4;
   }

   /**
    * Gets the display title for this object.
    * 
    * @return the empty string, as the DisplayItemBoundWithChild class does not
    * provide titles.
    */
   public String getTitle()
   {
      return ""; //$NON-NLS-1$
   }
}
