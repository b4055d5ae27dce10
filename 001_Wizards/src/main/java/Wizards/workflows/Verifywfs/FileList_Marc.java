package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcimportdir.
*
 * @see FileList
 */
public class FileList_Marc extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcimportdir.
    */
   public FileList_Marc()
   {
      // Passes a null subdirectory and a null pattern, where the sibling wizards pass a
      // subdirectory such as "Authtemp".
      super("marcimportdir", null, null);
   }
}
