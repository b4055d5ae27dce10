package com.velsanix.hatwrapper.policies.transactions;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Generates a list of policies of the requested policy type.
 * The fields desired can be changed by using the setFields() method.
 */
public class GetPolicyList extends Transaction
{
   private String policyType;
   private String policyInfo;
   private String fields;
   private String  field_id_list;
   /**
    * Defaults to true, so "Wu Y" is sent unless setSort(false) is called. reset does not restore
    * it.
    */
   private boolean sort = true;

   /**
    * Creates a new GetPolicyList object.
    *
    * @param useMQ Whether to use the "mq" SML command (true) or the "gq" command (false) for this transaction.
    */
   public GetPolicyList(boolean useMQ)
   {
      // With this constructor the command and subcommand are the same: both "mq" or both "gq".
      this((StackSpace)null, useMQ ? "mq" : "gq", useMQ);
   }

   /**
    * Creates a GetPolicyList object, and can pass in your own transaction.
    *
    * @param manager The StackSpace to use as the current one.
    * @param command The command to send.
    */
   public GetPolicyList(StackSpace manager, String command, boolean useMQ)
   {
      // The subcommand follows useMQ whatever command is passed.
      super(manager, command, useMQ ? "mq" : "gq", 0);
   }

   /**
    * The type of policy code requested.
    *
    * @param type The type of policy to match against.
    */
   public void setPolicyType(String type)
   {
      policyType = type;
   }

   /**
    * Returns the policy type string for this GetPolicyList object.
    *
    * @return String The current policy type represented by this object.
    */
   public String getPolicyType()
   {
      return policyType;
   }

   /**
    * The description of the policy code.
    *
    * @param info The description of the policy to search for
    */
   public void setPolicyInfo(String info)
   {
      policyInfo = info;
   }

   /**
    * Returns the policy description string for this object.
    *
    * @return String The current policy description represented by this object.
    */
   public String getPolicyInfo()
   {
      return policyInfo;
   }

   /**
    * The request nodes required to return the list of policies.
    *
    * @param fields The fields to return for each policy.
    */
   public void setFields(String fields)
   {
      this.fields = fields;
   }

   /**
    * Returns the nodes used to specify the return values for this object.
    *
    * @return String The current return node specification for this object.
    */
   public String getFields()
   {
      return fields;
   }

   /**
    * The id number of a specific field.
    *
    * @return String The current field id list represented by this object.
    */
   public String getFieldIdList()
   {
      return field_id_list;
   }

   /**
    * Allows you to set the field id for this object
    *
    * @param field_id_list The id for a single field we wish to return.
    */
   public void setFieldIdList(String field_id_list)
   {
      this.field_id_list = field_id_list;
   }

   /**
    * Sort flag for sending a request to the server(ie: 'Wu Y')
    *
    * @param trueFalse Whether or not to sort the results that come back.
    */
   public void setSort(boolean trueFalse)
   {
      sort = trueFalse;
   }


   /**
    * Sends the request fields to this Transaction's request.
    *
    * @param request The HatWrapper request to manipulate.
    */
   protected void addToRequest(final Request request)
   {
      // Only one field selector is sent, in this order: the field id list (Wz), then fields (Wn),
      // else Wf. Empty strings count as unset.
      if (field_id_list != null && field_id_list.length() > 0)
         request.addNode("Wz", field_id_list);
      else if (fields != null && fields.length() > 0)
         request.addNode("Wn", fields);
      else
         request.addNode("Wf", true);

      // Any non-null type is sent, even an empty one, whereas policyInfo must be non-empty.
      if (policyType != null)
         request.addNode("WQ", policyType);

      if (policyInfo != null && policyInfo.length() > 0)
         request.addNode("Wb", policyInfo);

      // Wu is always sent, as either "Y" or "N".
      if (sort)
         request.addNode("Wu", "Y");
      else
         request.addNode("Wu", "N");
   }

   /**
    * Sets all string member variables to null. The sort flag is left unchanged.
    */
   public void reset()
   {
      policyType = null;
      policyInfo = null;
      fields = null;
      field_id_list = null;

   }

   /**
    * Checks all internal values against the passed in object for equality.
    *
    * @param o The object to test against.
    * @return true if they are equal.
    */
   public boolean equals(Object o)
   {
      // The sort flag is not compared, so two lists that differ only in sort order are equal.
      if (o != null && o.getClass() == getClass())
      {
         final GetPolicyList that = (GetPolicyList) o;
         return super.equals(o) &&
                   Utils.equals(policyType, that.policyType) &&
                   Utils.equals(policyInfo, that.policyInfo) &&
                   Utils.equals(fields, that.fields) &&
                   Utils.equals(field_id_list, that.field_id_list);
      }
      
      return false;
   }

   /**
    * Duplicates an instance of this object.
    *
    * @return The cloned transaction.
    */
   public Object clone()
   {
      // The setters are plain assignments, so copying through them has no side effects.
      GetPolicyList temp = (GetPolicyList) super.clone();
      temp.setPolicyType(policyType);
      temp.setPolicyInfo(policyInfo);
      temp.setFields(fields);
      temp.setFieldIdList(field_id_list);
      return temp;
   }
}
