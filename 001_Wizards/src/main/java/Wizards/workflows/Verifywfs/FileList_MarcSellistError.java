package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir,
 * Sellists/Error subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSellistError extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellistError()
   {
      // "Sellists/Error" is passed as one slash-separated subdirectory string below marcselimpdir,
      // with no file name pattern given.
      super("marcselimpdir", "Sellists/Error", null);
   }
}
