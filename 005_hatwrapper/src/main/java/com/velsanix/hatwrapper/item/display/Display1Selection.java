package com.velsanix.hatwrapper.item.display;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * This class represents the yi transaction, which displays an existing list
 * identified by its id.
 * 
 */
public final class Display1Selection extends Transaction {
   /** The id of an existing list */
   String listId;
   
   /**
    * Creates an instance of Display1Selection object.
    * @param listId the id of the list to be displayed 
    */
   public Display1Selection(String listId) {
      // Creates the transaction with no stack space.
      this(null, listId);
   }

   /**
    * Creates an instance of Display1Selection object.
    * @param space the stack space
    * @param listId the id of the list to be displayed 
    */
   public Display1Selection(StackSpace space, String listId) {
      // The transaction code is always "yi". The id is stored as given, including null.
      super(space, "yi", null, 3); //$NON-NLS-1$
      this.listId = listId;
   }

   /**
    * Copies the critical data for this item lookup into the request buffer.
    * 
    * @param request the request to be sent
    */
   protected void addToRequest(Request request) {
      // The list id is the only node in the request. After reset() it is null and is passed to
      // SimpleData as is.
      request.addNode(new SimpleData("A1", listId)); //$NON-NLS-1$
   }

   /**
    * Reinitializes this transaction to its originally constructed state. This
    * effectively clears all entered data, flags, and options.
    */
   public void reset() {
      // There is no setter for the id, so after reset() a new instance is needed to display a list
      // again.
      listId = null;
   }

   /**
    * Creates a clone of this object.
    * 
    * @return the cloned object
    */
   public Object clone() {
      Display1Selection item = (Display1Selection)super.clone();
      // Sharing the reference is enough because Strings are immutable.
      item.listId = listId;
      return item;
   }

   /**
    * Compares this object to another object that may or may not be a
    * Display1Selection. If the other object is not a Display1Selection,
    * this method will return false. Otherwise, every key field, including any
    * associated data, must be identical in every way before this method will
    * return true.
    * 
    * @param that the other object against which to measure equality
    * @return true if the two objects are equal, otherwise false
    */
   public boolean equals(Object that) {
      // The class is final, so instanceof gives the same result as an exact class test.
      if (that != null && that instanceof Display1Selection)
      {
         Display1Selection item = (Display1Selection)that;
         return super.equals(that) && Utils.equals(listId, item.listId);
      }
      return false;
   }
}
