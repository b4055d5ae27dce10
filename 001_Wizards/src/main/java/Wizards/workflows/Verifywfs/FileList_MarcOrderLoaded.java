package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir,
 * Orders/Backup subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrderLoaded extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrderLoaded()
   {
      // Lists the Backup child of Orders. Together with FileList_MarcOrderError it mirrors the
      // Bibs/Error and Bibs/Backup pair.
      super("marcordimpdir", "Orders/Backup", null);
   }
}
