package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir, Bibs
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSellistBib extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellistBib()
   {
      // Same arguments as FileList_MarcSelectBib, so both produce the same listing of the
      // marcselimpdir Bibs subdirectory.
      super("marcselimpdir", "Bibs", null);
   }
}
