package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcimportdir, Biberror
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcError extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcimportdir.
    */
   public FileList_MarcError()
   {
      // Lists the Biberror subdirectory below marcimportdir. The pattern is null, unlike the
      // "*.chr" passed by CharacterTableList.
      super("marcimportdir", "Biberror", null);
   }
}
