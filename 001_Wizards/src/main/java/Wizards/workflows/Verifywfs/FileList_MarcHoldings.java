package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the xferdir, Marcholdings
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcHoldings extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for xferdir.
    */
   public FileList_MarcHoldings()
   {
      // Unlike the other Marc lists, this one reads from xferdir rather than an import directory,
      // under Marcholdings.
      super("xferdir", "Marcholdings", null);
   }
}
