/*
 * Lists *.par files in the Webpar subdirectory of gatewaydir.
 */
package Wizards.workflows.Verifywfs;

public class GatewayParagraphList extends GatewayFileList
{
   public GatewayParagraphList()
   {
      super("Webpar", "par");
   }
}
