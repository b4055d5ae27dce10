package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir,
 * Bibs/Backup subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrderBibLoaded extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrderBibLoaded()
   {
      // Loaded maps to the Backup subdirectory, here "Bibs/Backup", matching
      // FileList_MarcSellistBibLoaded under marcselimpdir.
      super("marcordimpdir", "Bibs/Backup", null);
   }
}
