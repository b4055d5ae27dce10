/*
 * Verify list builder whose buildVerifyList returns null without sending any query.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.wizard.BuildVerifyList;

public class GatewayLogoIconList extends BuildVerifyList
{
   public Object buildVerifyList()
   {
      return null;
   }
}
