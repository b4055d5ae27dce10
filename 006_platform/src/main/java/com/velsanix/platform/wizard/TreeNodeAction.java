/*
 * Action of type ACTION_TREE_NODE that carries an id, an optional display string and an optional
 * x/y position. toString turns the id into the label key that TreePopupMenuAction translates for
 * its menu entry.
 */
package com.velsanix.platform.wizard;

/**
 * Elements of this class can be sent by a state to a wizard.
 */
public class TreeNodeAction extends ActionObject {

   public static final int TREE_NODE_ACTION_START = 100;
   
   public static final int TREE_NODE_ACTION_TRIGGER_POPUP = 100;

   public static final int TREE_NODE_ACTION_DISPLAY = 101;

   public static final int TREE_NODE_ACTION_EXPAND = 102;

   public static final int TREE_NODE_ACTION_CREATE = 103;

   public static final int TREE_NODE_ACTION_REMOVE = 104;

   public static final int TREE_NODE_ACTION_COLLAPSE = 105;
   
   public static final int TREE_NODE_ACTION_MODIFY = 106;

   public static final String TREE_NODE_STRING_DISPLAY = "$<display:u>";

   public static final String TREE_NODE_STRING_EXPAND = "$<expand:u>";

   public static final String TREE_NODE_STRING_CREATE = "$<create:u>";

   public static final String TREE_NODE_STRING_REMOVE = "$<remove:u>";

   public static final String TREE_NODE_STRING_COLLAPSE = "$<collapse:u>";
   
   public static final String TREE_NODE_STRING_MODIFY = "$<modify:u>";

   private int id;

   private String display;

   /**
    * Both coordinates stay -1 unless the three-argument constructor supplies a position, so -1
    * means no position was given.
    */
   private int x = -1;

   private int y = -1;

   public TreeNodeAction(int i) {
      super(ACTION_TREE_NODE, null);
      id = i;
      display = null;
   }

   /**
    * The display string is used by toString only for ids that have no case of their own.
    */
   public TreeNodeAction(int i, String str) {
      super(ACTION_TREE_NODE, null);
      id = i;
      display = str;
   }
   
   public TreeNodeAction(int i, int xVal, int yVal) {
      super(ACTION_TREE_NODE, null);
      id = i;
      x = xVal;
      y = yVal;
      display = null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.velsanix.platform.wizard.ActionObject#getActionId()
    */
   public int getActionId() {
      return id;
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#toString()
    */
   public String toString() {
      // Ids 101 to 105 map to fixed keys and ignore the display string. Any other id, such as 100
      // (TREE_NODE_ACTION_TRIGGER_POPUP) or 106 (TREE_NODE_ACTION_MODIFY), falls through to return
      // display, which is null unless the two-argument constructor supplied it.
      switch (id) {
         case TREE_NODE_ACTION_DISPLAY :
            return TREE_NODE_STRING_DISPLAY;
         case TREE_NODE_ACTION_EXPAND :
            return TREE_NODE_STRING_EXPAND;
         case TREE_NODE_ACTION_CREATE :
            return TREE_NODE_STRING_CREATE;
         case TREE_NODE_ACTION_REMOVE :
            return TREE_NODE_STRING_REMOVE;
         case TREE_NODE_ACTION_COLLAPSE :
            return TREE_NODE_STRING_COLLAPSE;
      }
      return display;
   }
}
