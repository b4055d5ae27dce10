/*
 * Lists *.cst files in the Webcst subdirectory of gatewaydir.
 */
package Wizards.workflows.Verifywfs;

public class GatewayCustomList extends GatewayFileList
{
   public GatewayCustomList()
   {
      super("Webcst", "cst");
   }
}
