/*
 * Edits gateway instruction files through ModifyFileContent, listing them through the
 * GatewayInstructionList flow and moving them in gatewaydir's Instruction area with suffix dis.
 */
package Wizards.workflows.Policywfs;

public class  ModifyInstructionContent  extends  ModifyFileContent
{
	public  ModifyInstructionContent()
	{
		super("$<instruction:u>");
	}

	protected Object  getFileList()
	{
		return "FLOW:Wizards.workflows.Verifywfs.GatewayInstructionList";
	}

	public  void  retrieveFile(String filename)
	{
		downloadFileContent("gatewaydir", "Instruction", filename);
	}

	public  void  saveFile(String filename)
	{
		uploadFileContent("gatewaydir", "Instruction", filename);
	}

	protected  String  getSuffix()
	{
		return "dis";
	}
}
