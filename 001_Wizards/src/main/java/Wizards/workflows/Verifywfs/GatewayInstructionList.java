/*
 * Lists *.dis files in the Instruction subdirectory of gatewaydir.
 */
package Wizards.workflows.Verifywfs;

public class GatewayInstructionList extends GatewayFileList
{
   public GatewayInstructionList()
   {
      super("Instruction", "dis");
   }
}
