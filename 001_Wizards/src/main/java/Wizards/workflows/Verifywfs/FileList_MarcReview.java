package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

/**
 * General purpose verify wizard to list files from the rptsched, Review
 * subdirectory. 
 *
 * @see FileList
 */
public class FileList_MarcReview extends FileList
{
   //==========================================================================
   //Method: default constructor
   //==========================================================================
   /**
    * Specifies the upath and WT8 format for rptsched.
    */
   public FileList_MarcReview()
   {
      // Reads from rptsched rather than a MARC import directory, under its Review subdirectory,
      // with no pattern.
      super("rptsched", "Review", null);
   }
}
