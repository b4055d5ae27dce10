package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.DirectoryList;

/**
 * General purpose verify wizard to list subdirectories for the screendir.
 */
public class DirectoryList_Screen extends DirectoryList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for screendir.
    */
   public DirectoryList_Screen()
   {
      // Same three-argument form as the FileList wizards, with the second and third arguments both
      // left null.
      super("screendir", null, null);
   }
}
