package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcimportdir, Authtemp
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcAuth extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcimportdir.
    */
   public FileList_MarcAuth()
   {
      // The second argument names the subdirectory under marcimportdir. The third is null, where
      // the Gateway lists pass a "*.suffix" pattern.
      super("marcimportdir", "Authtemp", null);
   }
}
