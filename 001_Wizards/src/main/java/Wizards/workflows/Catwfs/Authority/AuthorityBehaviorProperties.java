/*
 * Registers a single configurable property under the key AUTO_ID_GENERATE, passing three
 * translation-key strings to the ConfigureProperties add method.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.property.ConfigureProperties;

public class AuthorityBehaviorProperties extends ConfigureProperties
{

   public static final String AUTO_ID_GENERATE      = "AUTO_ID_GENERATE";

   public AuthorityBehaviorProperties()
   {

      add(AUTO_ID_GENERATE, "$<auth_generate_ID>", "$<auth_mnm_generate_ID>", "$<auth_tt_generate_ID>");

   }

}
