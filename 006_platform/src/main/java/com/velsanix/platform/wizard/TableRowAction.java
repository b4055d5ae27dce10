package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.Table;

import java.awt.Point;

/**
 * Elements of this class can be sent by a table state to a wizard.
 */
public class TableRowAction extends ActionObject {

   /**
    * Row action ids returned by getActionId; each constructor takes one of them as its first
    * argument.
    */
   public static final int TABLE_ROW_ACTION_INSERT_AFTER =
         1;
   public static final int TABLE_ROW_ACTION_INSERT_BEFORE =
         2;
   public static final int TABLE_ROW_ACTION_DELETE =
         3;
   public static final int TABLE_ROW_ACTION_SELECT =
         4;
   public static final int TABLE_ROW_ACTION_BUTTON_CLICKED =
         5;
   public static final int TABLE_ROW_ACTION_DOUBLE_CLICKED =
         6;
   public static final int TABLE_ROW_ACTION_TRIGGER_POPUP =
         7;
   public static final int TABLE_ROW_ACTION_CELL_SELECT = 
         8;
   
   private int id;
   private int row;
   private int column;
   private Table sourceTable;
   private Point point;


   
   /**
    * Fields a constructor does not set keep their defaults: row and column 0, point and table
    * null. A 0 from getClickRow therefore does not show that a row was given.
    */
   public TableRowAction(int i) {
      super(ACTION_TABLE_ROW, null);
      id = i;
   }
   
   /**
    * Used with a click point, as for TABLE_ROW_ACTION_TRIGGER_POPUP.
    */
   public TableRowAction(int i, Point clickPoint) {
      super(ACTION_TABLE_ROW, null);
      id = i;
      point = clickPoint;
   }

   public TableRowAction(int i, Table clickTable) {
      super(ACTION_TABLE_ROW, null);
      id = i;
      sourceTable = clickTable;
   }
   
   /**
    * Row and column are stored as given, with no range check against any table.
    */
   public TableRowAction(int i, int clickRow, int clickColumn) {
      super(ACTION_TABLE_ROW, null);
      id = i;
      row = clickRow;
      column = clickColumn;
   }
   
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.ActionObject#getActionId()
     */
    public int getActionId() {
      return id;
    }
    
    /**
     * @return Point of object associated with table state. Usually the 
     * click point of a triggered popup menu.
     */
    public Point getClickPoint() {
       return point;
    }
    
    /**
     * @return int row of table that was triggered
     */
    public int getClickRow() {
       return row;
    }
    
    /**
     * @return int column of table that was triggered
     */
    public int getClickColumn() {
       return column;
    }
    
    /**
     * @return Table of object associated with table state.
     */
    public Table getClickTable() {
       return sourceTable;
    }
    
}
