package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir, Bibs
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSelectBib extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSelectBib()
   {
      // Identical arguments to FileList_MarcSellistBib, so both wizards list the same Bibs
      // subdirectory of marcselimpdir.
      super("marcselimpdir", "Bibs", null);
   }
}
