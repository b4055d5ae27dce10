package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir,
 * Orders/Error subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrderError extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrderError()
   {
      // Error files for orders sit in "Orders/Error", the Error child of the Orders subdirectory
      // that FileList_MarcOrder lists.
      super("marcordimpdir", "Orders/Error", null);
   }
}
