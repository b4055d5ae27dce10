/*
 * Gateway icon list that searches the Search_icons subdirectory of each image directory.
 */
package Wizards.workflows.Verifywfs;

public class GatewaySearchIconList extends GatewayIconList
{
   protected String[] getSubdirectories()
   {
      return new String[]{"Search_icons"};
   }
}
