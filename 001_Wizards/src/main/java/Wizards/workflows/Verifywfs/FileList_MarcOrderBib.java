package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir, Bibs
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrderBib extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrderBib()
   {
      // Lists Bibs under marcordimpdir. FileList_MarcSelectBib and FileList_MarcSellistBib pass
      // the same subdirectory under marcselimpdir.
      super("marcordimpdir", "Bibs", null);
   }
}
