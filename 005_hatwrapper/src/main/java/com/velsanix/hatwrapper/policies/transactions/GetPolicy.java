package com.velsanix.hatwrapper.policies.transactions;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.Utils;

/**
 * A transaction to display or create policy information.
 */
public class GetPolicy extends Transaction
{
   private String m_strPolicyType;
   private String m_strPolicyName;
   private String m_strOperatorID;
   private String m_strPolicyInfo;
   private String m_strPolicyOperator;

   /**
    * Creates a GetPolicy transaction object with the SML command "ZP".
    */
   public GetPolicy()
   {
      this((StackSpace)null, "ZP");
   }

   /**
    * Creates a GetPolicy transaction object that can specify the command.
    * 
    * @param manager The StackSpace manager to use.
    * @param cmd The transaction command.
    */
   public GetPolicy(StackSpace manager, String cmd)
   {
      // The subcommand is always "ZP"; cmd sets only the command.
      super(manager, cmd, "ZP", 0);
   }

   /**
    * Sets the type and name of this policy (i.e. EMPTYPE COLEM or REGION 1).
    * If this set of parameters is used the GetPolicy transaction will look up and return the data of the policy.
    *
    * @param strType The type of policy.
    * @param strName The policy name.
    */
   public void setPolicy(String strType, String strName)
   {
      // Clearing all five fields first stops values from the match-query form leaking into a
      // lookup by name.
      reset();

      this.m_strPolicyType = strType;
      this.m_strPolicyName = strName;
   }

   /**
    * Sets the parameters that define a set of policies that the GetPolicy transaction will use to match against potential
    * options.
    *
    * @param strType The type of policy.
    * @param strOperatorID The operator ID.
    * @param strPolicyInfo The policy information.
    * @param strOperator The operator type.
    */
   public void setPolicy(String strType, String strOperatorID, String strPolicyInfo, String strOperator)
   {
      // After reset the name is null, so addToRequest builds a match query rather than a lookup by
      // name.
      reset();

      this.m_strPolicyType = strType;
      this.m_strOperatorID = strOperatorID;
      this.m_strPolicyInfo = strPolicyInfo;
      this.m_strPolicyOperator = strOperator;
   }

   /**
    * Sends the request fields to this Transaction's request.
    * 
    * @param request The Request to manipulate.
    */
   protected void addToRequest(final Request request)
   {
      // The type is sent in both modes, capped at 40.
      if (m_strPolicyType != null)
         request.addNode("WQ", m_strPolicyType, 40);

      // A name selects a direct lookup. Without one, the request is a match query that carries the
      // station's user access and environment and whichever operator filters are set.
      if (m_strPolicyName != null)
         request.addNode("WP", m_strPolicyName, 40);
      else
      {
         // These are read from StationPreference when the request is built, not when setPolicy is
         // called.
         request.addNode("FF", StationPreference.getUserAccess());
         request.addNode("Fb", StationPreference.getUserEnvironment());

         if (m_strOperatorID != null)
            request.addNode("OE", m_strOperatorID);

         if (m_strPolicyInfo != null)
            request.addNode("Wb", m_strPolicyInfo, 100);

         if (m_strPolicyOperator != null)
            request.addNode("Wr", m_strPolicyOperator);
      }
   }

   /**
    * Sets all member variables to null.
    */
   public void reset()
   {
      m_strPolicyType = null;
      m_strPolicyName = null;
      m_strOperatorID = null;
      m_strPolicyInfo = null;
      m_strPolicyOperator = null;
   }

   /**
    * Checks for equality of two Objects.
    *
    * @param o The object to test against.
    * @return true if equal.
    */
   public boolean equals(Object o)
   {
      // A subclass instance never compares equal, because the exact classes must match.
      if (o != null && o.getClass() == getClass())
      {
         final GetPolicy that = (GetPolicy) o;
         return super.equals(o)
                   && Utils.equals(m_strPolicyType, that.m_strPolicyType)
                   && Utils.equals(m_strPolicyName, that.m_strPolicyName)
                   && Utils.equals(m_strOperatorID, that.m_strOperatorID)
                   && Utils.equals(m_strPolicyInfo, that.m_strPolicyInfo)
                   && Utils.equals(m_strPolicyOperator, that.m_strPolicyOperator);
      }
      
      return false;
   }

   /**
    * Copies all of the member variables over to a duplicate object.
    *
    * @return The newly cloned GetPolicy object.
    */
   public Object clone()
   {
      final GetPolicy copy = (GetPolicy) super.clone();
      copy.m_strPolicyType = this.m_strPolicyType;
      copy.m_strPolicyName = this.m_strPolicyName;
      copy.m_strOperatorID = this.m_strOperatorID;
      copy.m_strPolicyInfo = this.m_strPolicyInfo;
      copy.m_strPolicyOperator = this.m_strPolicyOperator;
      return copy;
   }
}
