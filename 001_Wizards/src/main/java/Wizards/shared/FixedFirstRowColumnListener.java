/*
 * Handles header clicks so that the table's first row stays at the top. It detaches the first
 * entry from the model's list and the first row from its row vector, and lets the inherited
 * mouseClicked sort the rest. It then reinserts both at index 0, renumbers the rows after it, and
 * calls tableChanged and repaint to show the result.
 */
package Wizards.shared;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.ColumnListener;
import com.velsanix.platform.graphics.ListTableModel;
import com.velsanix.platform.graphics.VelsanixTableRow;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

public class FixedFirstRowColumnListener extends ColumnListener
{

   public FixedFirstRowColumnListener(JTable table, ListTableModel model)
   {
      super(table, model);
   }

   public void mouseClicked(MouseEvent e)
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
         // The row is detached only when the vector holds more than one row, while the list entry
         // is detached whenever the list is not empty.
         if (rows != null && rows.size() > 1)
         {
            headerRow = (VelsanixTableRow)rows.remove(0);
         }

         super.mouseClicked(e);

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
         table.tableChanged(new TableModelEvent(model));
         table.repaint();
      }  
   } 

}
