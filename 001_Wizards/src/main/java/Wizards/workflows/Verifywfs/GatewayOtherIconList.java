/*
 * Gateway icon list over the Other subdirectories that keeps each file's suffix, so a.gif is
 * appended as a.gif.
 */
package Wizards.workflows.Verifywfs;

public class GatewayOtherIconList extends GatewayIconList
{
   protected String[] getSubdirectories()
   {
      return new String[]{"Other"};
   }

   protected void appendFilename(StringBuffer imageList, String filename)
   {
      imageList.append(filename);
   }
}
