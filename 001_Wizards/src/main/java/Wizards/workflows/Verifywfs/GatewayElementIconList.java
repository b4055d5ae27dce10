/*
 * Gateway icon list that searches the Gateway_icons/Photo and Access_tabs/Bistro subdirectories.
 */
package Wizards.workflows.Verifywfs;

public class GatewayElementIconList extends GatewayIconList
{
   protected String[] getSubdirectories()
   {
      return new String[]{"Gateway_icons/Photo", "Access_tabs/Bistro"};
   }
}
