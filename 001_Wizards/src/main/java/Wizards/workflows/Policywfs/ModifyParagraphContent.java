/*
 * Edits paragraph files in gatewaydir under Webpar with suffix par. getFileList names the
 * GatewayParagraphList flow, and retrieveFile and saveFile pass the filename to the inherited
 * download and upload calls.
 */
package Wizards.workflows.Policywfs;

public class ModifyParagraphContent extends ModifyFileContent
{
    public ModifyParagraphContent()
    {
        super("$<paragraph:u>");
    }

    protected Object getFileList()
    {
        return("FLOW:Wizards.workflows.Verifywfs.GatewayParagraphList");
    }

    public void retrieveFile(String filename)
    {
        downloadFileContent("gatewaydir", "Webpar", filename);
    }

    public void saveFile(String filename)
    {
        uploadFileContent("gatewaydir", "Webpar", filename);
    }

    protected String getSuffix()
    {
        return("par");
    }
}
