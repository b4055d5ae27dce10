/*
 * Edits gateway footer files by filling in the file list, the "Webftr" folder under "gatewaydir",
 * and the "ftr" suffix that the inherited flow in ModifyFileContent uses.
 */
package Wizards.workflows.Policywfs;

/**
 * This wizard is responsible for displaying modifying the gateway footer.
**/
public class ModifyFooterContent
   extends ModifyFileContent
{
   //--------------------------------------------------------------------------
   /**
    * Constructor
    */
   public ModifyFooterContent()
   {
      // Used as both the screen title and the new-file dialog title.
      super("$<P432:u>");
   }

   //--------------------------------------------------------------------------

   protected Object getFileList()
   {
      // Also the list reference that the inherited save flushes from VerifyListCache.
      return "FLOW:Wizards.workflows.Verifywfs.GatewayFooterList";
   }

   //--------------------------------------------------------------------------

   public void retrieveFile(String filename)
   {
      // The footer is read from "Webftr/" plus the filename.
      downloadFileContent("gatewaydir", "Webftr", filename);
   }

   //--------------------------------------------------------------------------

   public void saveFile(String filename)
   {
      // The upload goes back to the same "Webftr" folder the file was read from.
      uploadFileContent("gatewaydir", "Webftr", filename);
   }

   //--------------------------------------------------------------------------

   protected String getSuffix()
   {
      // New file names get ".ftr" added unless they already end with it.
      return "ftr";
   }

   //--------------------------------------------------------------------------

} // ModifyFooterContent

//------------------------------------------------------------------------------
