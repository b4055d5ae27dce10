/*
 * Edits custom page files by filling in the file list, the "Webcst" folder under "gatewaydir", and
 * the "cst" suffix that the inherited file-editing flow in ModifyFileContent uses.
 */
package Wizards.workflows.Policywfs;

/**
 * This wizard is responsible for displaying modifying the custom page content.
**/
public class ModifyCustomPageContent
   extends ModifyFileContent
{
   //--------------------------------------------------------------------------
   public ModifyCustomPageContent()
   {
      // The title is used both for the screen and for the new-file name dialog.
      super("$<custom_page:c>");
   }

   //--------------------------------------------------------------------------

   protected Object getFileList()
   {
      // The returned list reference is also what the inherited save flushes from VerifyListCache.
      return "FLOW:Wizards.workflows.Verifywfs.GatewayCustomList";
   }

   //--------------------------------------------------------------------------

   public void retrieveFile(String filename)
   {
      // The download reads from "Webcst/" plus the filename.
      downloadFileContent("gatewaydir", "Webcst", filename);
   }

   //--------------------------------------------------------------------------

   public void saveFile(String filename)
   {
      // The upload writes to the same folder the file was read from.
      uploadFileContent("gatewaydir", "Webcst", filename);
   }

   //--------------------------------------------------------------------------

   protected String getSuffix()
   {
      // A new file name is given ".cst" unless it already ends with it.
      return "cst";
   }

   //--------------------------------------------------------------------------

} // ModifyCustomPageContent

//------------------------------------------------------------------------------
