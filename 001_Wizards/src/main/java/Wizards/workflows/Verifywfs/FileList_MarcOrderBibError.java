package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir,
 * Bibs/Error subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrderBibError extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrderBibError()
   {
      // The nested path "Bibs/Error" is passed as one subdirectory string with a forward slash
      // separator.
      super("marcordimpdir", "Bibs/Error", null);
   }
}
