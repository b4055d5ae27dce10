package com.velsanix.platform.wizard;

/**
 * <code>WindowActionObject</code> is an action which occurs to a window, with some id value.
 *
 * <p>
 * The class extends <code>ActionObject</code>. An instance of this class 
 * can be constructed by providing an id value, typically one of the predefined integer constants (<code>WINDOW_ACTION_ACTIVATED</code>, etc...)
 * The id can later be accessed using the <code>getActionId</code>
 * method.
 * </p>
 *
 * @see           com.velsanix.platform.wizard.ActionObject
 *
 */

public class WindowActionObject extends ActionObject {
   /** Signifies the window became active */
   public static final int WINDOW_ACTION_ACTIVATED = 1;
   
   /**
    * Stored as given, with no check against the WINDOW_ACTION constants.
    */
   private int windowEventId;
   
   public WindowActionObject(int i) {
      super(ACTION_WINDOW, null);
      this.windowEventId = i;
   }

   /**
    * Gets the Id associated with the Event action.
    *
    * @return Integer id value of this object.
    */
   public int getActionId() {
      return windowEventId;
   }

}
