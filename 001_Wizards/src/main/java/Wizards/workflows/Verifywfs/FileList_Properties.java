package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * General purpose verify wizard to list files from the configuration
 * directory, Properties subdirectory.
 *
 * @see FileList
 */
public class FileList_Properties extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for configuration directory.
    */
   public FileList_Properties()
   {
      // Lists the Properties subdirectory under the config upath, with no file name pattern.
      super("config", "Properties", null);
   }

   //==========================================================================
   //Method: includeFile
   //==========================================================================
   /**
    * Determines whether this file belongs in the file list.
    */
   protected boolean includeFile(DataList fileEntry)
   {
      // Every file is listed except one whose getFileName result equals "system" exactly; any
      // other name, such as "system2", is kept.
      return !Clib.strEqual(getFileName(fileEntry), "system");
   }
}
