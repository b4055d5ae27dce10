package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcordimpdir, Orders
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcOrder extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcordimpdir.
    */
   public FileList_MarcOrder()
   {
      // Same arguments as FileList_Orders, so both wizards list the same Orders subdirectory of
      // marcordimpdir.
      super("marcordimpdir", "Orders", null);
   }
}
