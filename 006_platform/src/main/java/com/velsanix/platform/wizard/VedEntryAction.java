/*
 * Action of type ACTION_VED_ENTRY that passes one object on to ActionObject. getActionId returns 0
 * for every instance, whatever the object, so none of the VED_ENTRY_ACTION constants is reported
 * as the id.
 */
package com.velsanix.platform.wizard;

public class VedEntryAction extends ActionObject {

   public  static final int VED_ENTRY_ACTION_START = 10000;
   
   public static final int VED_ENTRY_ACTION_INSERT_AFTER = 10001; 
   public static final int VED_ENTRY_ACTION_INSERT_BEFORE = 10002;
   public static final int VED_ENTRY_ACTION_DELETE = 10003;
   public static final int VED_ENTRY_ACTION_INSERT_FIRST = 10004;



   public VedEntryAction(Object o) {
      super(ACTION_VED_ENTRY , o);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.velsanix.platform.wizard.ActionObject#getActionId()
    */
   public int getActionId() {
      return 0;
   }

  
}
