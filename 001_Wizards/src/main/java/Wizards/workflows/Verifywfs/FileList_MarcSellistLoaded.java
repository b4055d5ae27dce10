package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the marcselimpdir,
 * Sellists/Backup subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcSellistLoaded extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for marcselimpdir.
    */
   public FileList_MarcSellistLoaded()
   {
      // Lists Sellists/Backup under marcselimpdir. The third argument stays null, unlike the
      // Gateway lists, which pass a "*.suffix" pattern.
      super("marcselimpdir", "Sellists/Backup", null);
   }
}
