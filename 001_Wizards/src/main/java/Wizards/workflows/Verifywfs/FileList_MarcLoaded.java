package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcimportdir, 
 * Bibbackup subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcLoaded extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcimportdir.
    */
   public FileList_MarcLoaded()
   {
      // Lists Bibbackup under marcimportdir. The Order and Sellist Loaded wizards likewise pass a
      // Backup subdirectory.
      super("marcimportdir", "Bibbackup", null);
   }
}
