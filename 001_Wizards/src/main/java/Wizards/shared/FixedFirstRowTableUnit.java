/*
 * Table unit that keeps the first row out of every sort. sortElementsByColumn and
 * setColumnListener both detach the first list entry and the first model row, delegate, then
 * reinsert them at index 0 and renumber the rows from 1. setColumnListener also installs
 * FixedFirstRowColumnListener, which does the same for header clicks. An empty or null list skips
 * all of this.
 */
package Wizards.shared;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.VelsanixTableRow;
import com.velsanix.platform.graphics.Table;

import java.util.Properties;
import java.util.Vector;

/** 
 * This table keeps the first row at the top after initial table load,
 * and after the user sorts the table.
 **/
public class FixedFirstRowTableUnit extends TableUnit 
{

   public FixedFirstRowTableUnit(ListData list, Properties columnPattern, 
         Properties cposPattern, int visibleRowLimit)
   {
      super(list, columnPattern, cposPattern, visibleRowLimit);
   }

   /**
    * For sorts run from code, the first row is held back across the inherited sort, so only rows
    * from index 1 onward are reordered.
    */
   public void sortElementsByColumn(boolean sort, int column, boolean numericSort) 
   {
      ListData list = model.getList();
      if (list != null && list.size() > 0)
      {
         VelsanixTableRow headerRow = null;
         DataList header = list.getEntry(0);
         if (header != null)
         {
            list.removeEntry(0);  
         }
         Vector rows = model.getDataVector();
         if (rows != null && rows.size() > 1)
         {
            headerRow = (VelsanixTableRow)rows.remove(0);
         }

         super.sortElementsByColumn(sort, column, numericSort);

         if (header != null)
         {
            list.add(0, header);
         }
         if (headerRow != null)
         {
            rows.add(0, headerRow);
            // reset row indexes
            for (int i = 1; i < rows.size(); i++)
            {
               ((VelsanixTableRow)rows.get(i)).setIndex(i);  
            }
         }
      }
   }

   /**
    * Passes sort, column and a new FixedFirstRowColumnListener to the table, with the first row
    * detached for the duration of that call.
    */
   protected void setColumnListener(Table table) 
   {
      ListData list = model.getList();
      if (list != null && list.size() > 0)
      {
         VelsanixTableRow headerRow = null;
         DataList header = list.getEntry(0);
         if (header != null)
         {
            list.removeEntry(0);  
         }
         Vector rows = model.getDataVector();
         if (rows != null && rows.size() > 1)
         {
            headerRow = (VelsanixTableRow)rows.remove(0);
         }

         table.sortElementsByColumn(sort, column, 
            new FixedFirstRowColumnListener(table, model)
         );

         if (header != null)
         {
            list.add(0, header);
         }
         if (headerRow != null)
         {
            // As in the sort paths, the row indexes are renumbered after reinserting the first row.
            rows.insertElementAt(headerRow, 0);
            // The loop starts at 1, so the reinserted first row keeps the index it already had.
            for (int i = 1; i < rows.size(); i++)
            {
               ((VelsanixTableRow)rows.get(i)).setIndex(i);  
            }
         }
      }
   }

}
