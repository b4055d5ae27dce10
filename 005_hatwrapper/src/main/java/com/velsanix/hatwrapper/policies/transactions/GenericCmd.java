package com.velsanix.hatwrapper.policies.transactions;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;

/**
 * A transaction that sends caller-built nodes as they are, with no fixed fields of its own.
 */
public class GenericCmd extends Transaction
{
   private ArrayList nodes;

   /**
    * Creates a new GenericCmd without a StackSpace, and automatically sets the transaction and subtransaction
    * commands to the passed in cmd and subCmd.
    *
    * @param cmd The command to send.
    * @param subCmd The subCmd to send.
    *
    * @see com.velsanix.hatwrapper.Request
    */
   public GenericCmd(String cmd, String subCmd)
   {
      this((StackSpace)null, cmd, subCmd);
   }


   /**
    * Creates a new GenericCmd, and also allows passing in a StackSpace. Also sets the transaction and subtransaction
    * commands automatically.
    */
   public GenericCmd(StackSpace manager, String cmd, String subCmd)
   {
      super(manager, cmd, subCmd, 0);
   }


   /**
    * Each node string holds a two-character data code followed by its value.
    */
   protected void addToRequest(Request request)
   {
      // setNodes must have been called with a list since the last reset, because nodes is used
      // here without a null check.
      for (int i = 0; i < nodes.size(); i++)
      {
         String node = (String) nodes.get(i);
         // An entry must be longer than its code. For example "WQEMPTYPE" sends code "WQ" with
         // value "EMPTYPE", while "WQ" alone is dropped.
         if (node != null && node.length() > 2)
            request.addNode( node.substring(0, 2), node.substring(2) );
      }

   }

   public void setNodes(ArrayList list)
   {
      // This empties the list held before. Passing in the list already held therefore clears it
      // before it is stored again.
      reset();
      nodes = list;
   }

   public void reset()
   {
      if (nodes != null)
         nodes.clear();
      
      nodes = null;
   }
}
