package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir,
 * Sellists subdirectory.
 *
 * @see FileList
 */
public class FileList_MarcSellist extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellist()
   {
      // Lists Sellists under marcselimpdir. Its Error and Backup children are listed by the
      // Sellist Error and Loaded wizards.
      super("marcselimpdir", "Sellists", null);
   }
}
