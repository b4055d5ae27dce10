/*
 * Lists *.ftr files in the Webftr subdirectory of gatewaydir.
 */
package Wizards.workflows.Verifywfs;

public class GatewayFooterList extends GatewayFileList
{
   public GatewayFooterList()
   {
      super("Webftr", "ftr");
   }
}
