package com.velsanix.hatwrapper.policies.transactions;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.subroutine.Clib;

/**
 * A transaction to display policy information.
 */
public class DisplayPolicy extends Transaction
{
   private String policyType;
   private String policyName;

   private String fieldID;
   private String[] fieldDatacodes;
   private String[] fieldData;

   /**
    * Creates a DisplayPolicy transaction object.
    */
   public DisplayPolicy()
   {
      // There is no stack space; the command and subcommand are both "gp".
      super(null, "gp", "gp", 0);
   }

   /**
    * Calls setPolicy (policyType, policyName, null, null, null).
    *
    * @param policyType The type of policy.
    * @param policyName The policy name.
    */
   public void setPolicy(String policyType, String policyName)
   {
      setPolicy(policyType, policyName, null, null, null);
   }

   /**
    * Sets the type and name of this policy (i.e. "EMPTYPE" "COLEM").
    * If this set of parameters is used the DisplayPolicy transaction will look up and return the data of the following
    * matched policy, respectively:
    * the EMPTYPE called COLEM
    *
    * @param policyType The type of policy.
    * @param policyName The policy name.
    * @param fieldID The field ID.
    * @param fieldDatacodes The data codes.
    * @param fieldData The data.
    */
   public void setPolicy(String policyType, String policyName, String fieldID, String[] fieldDatacodes, String[] fieldData)
   {
      // This clears only the type and name. The field values are replaced just below, so each call
      // replaces all five values.
      reset();

      this.policyType = policyType;
      this.policyName = policyName;
      this.fieldID = fieldID;
      this.fieldDatacodes = fieldDatacodes;
      this.fieldData = fieldData;
   }

   /**
    * Sends the request fields to this Transaction's request.
    */
   protected void addToRequest(final Request request)
   {
      if (policyType != null)
         request.addNode("WQ", policyType, 40);

      if (policyName != null)
         request.addNode("WP", policyName, 40);

      // The field block is sent only when all three are set and both arrays have the same length.
      // Otherwise it is skipped without error, and the type and name still go out.
      if (fieldID != null && fieldDatacodes != null && fieldData != null && fieldDatacodes.length == fieldData.length)
      {
         request.addNode("Wn", fieldID, 40);

         // Each data code becomes its own node, paired by index with fieldData and capped at 100.
         for (int i = 0; i < fieldDatacodes.length; i++)
            request.addNode(fieldDatacodes[i], fieldData[i], 100);
      }
   }

   /**
    * Clears the policy type and name.
    */
   public void reset()
   {
      this.policyType = null;
      this.policyName = null;
   }

   /**
    * Checks for equality of two Objects.
    *
    * @param o The object to test.
    * @return true if the two objects are equal.
    */
   public boolean equals(Object o)
   {
      // Equality covers the policy type and name plus whatever super.equals compares. An instance
      // of a subclass never equals this class.
      if (o != null && o.getClass() == getClass())
      {
         DisplayPolicy that = (DisplayPolicy) o;
         return super.equals(o)
                   && Clib.strEqual(policyType, that.policyType)
                   && Clib.strEqual(policyName, that.policyName);
      }
      
      return false;
   }

   /**
    * Creates a copy of this Object.
    *
    * @return The newly cloned Object.
    */
   public Object clone()
   {
      DisplayPolicy copy = (DisplayPolicy) super.clone();
      copy.policyType = this.policyType;
      copy.policyName = this.policyName;
      return copy;
   }
}
