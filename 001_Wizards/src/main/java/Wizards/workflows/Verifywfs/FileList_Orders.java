package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list order files from the marcordimpdir.
 *
 * @see FileList
 */
public class FileList_Orders extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_Orders()
   {
      // Same arguments as FileList_MarcOrder, so the two wizards list the same Orders subdirectory
      // of marcordimpdir.
      super("marcordimpdir", "Orders", null);
   }
}
