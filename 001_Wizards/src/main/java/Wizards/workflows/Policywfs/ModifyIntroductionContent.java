/*
 * Edits gateway introduction files through ModifyFileContent, listing them through the
 * GatewayIntroductionList flow and moving them in gatewaydir's Webhdr area with suffix hdr.
 */
package Wizards.workflows.Policywfs;

public class  ModifyIntroductionContent  extends  ModifyFileContent
{
	public  ModifyIntroductionContent()
	{
		super("$<introduction:u>");
	}

	protected Object  getFileList()
	{
		return "FLOW:Wizards.workflows.Verifywfs.GatewayIntroductionList";
	}

	public  void  retrieveFile(String filename)
	{
		downloadFileContent("gatewaydir", "Webhdr", filename);
	}

	public  void  saveFile(String filename)
	{
		uploadFileContent("gatewaydir", "Webhdr", filename);
	}

	protected  String  getSuffix()
	{
		return "hdr";
	}
}
