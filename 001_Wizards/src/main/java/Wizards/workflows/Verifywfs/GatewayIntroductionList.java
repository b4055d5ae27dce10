/*
 * Lists *.hdr files in the Webhdr subdirectory of gatewaydir.
 */
package Wizards.workflows.Verifywfs;

public class GatewayIntroductionList extends GatewayFileList
{
   public GatewayIntroductionList()
   {
      super("Webhdr", "hdr");
   }
}
