/*
 * Gateway icon list that searches the Buttons subdirectory of each image directory.
 */
package Wizards.workflows.Verifywfs;

public class GatewayCustomIconList extends GatewayIconList
{
   protected String[] getSubdirectories()
   {
      return new String[]{"Buttons"};
   }
}
