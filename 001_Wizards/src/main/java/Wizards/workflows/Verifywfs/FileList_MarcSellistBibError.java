package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir,
 * Bibs/Error subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSellistBibError extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellistBibError()
   {
      // Lists Bibs/Error under marcselimpdir, parallel to FileList_MarcOrderBibError, which passes
      // the same path under marcordimpdir.
      super("marcselimpdir", "Bibs/Error", null);
   }
}
