package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir,
 * Bibs/Backup subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSellistBibLoaded extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellistBibLoaded()
   {
      // Loaded means the Bibs/Backup subdirectory here, paralleling FileList_MarcOrderBibLoaded,
      // which uses the same path under marcordimpdir.
      super("marcselimpdir", "Bibs/Backup", null);
   }
}
