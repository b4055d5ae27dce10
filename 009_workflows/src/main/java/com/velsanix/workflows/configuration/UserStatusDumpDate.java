package com.velsanix.workflows.configuration;

import com.velsanix.platform.subroutine.FileManipulation;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Reads the dump date file and keeps a single value from it. Loading it also triggers the one-time
 * load of the user status table.
 */
public class UserStatusDumpDate extends FileManipulation
{
   private static boolean readAlready = false;
   private static String dumpDate = null;

   // --------------------------------------------------------

   private UserStatusDumpDate()
   {
      super( true, "Configure", "dumpdate" );
      readFile();
   }

   // --------------------------------------------------------

   public static void load()
   {
      if( !readAlready ) {
         new UserStatusDumpDate();
         readAlready = true;
         // Runs only on the first load, after the dump date has been read.
         UserStatus.load();
      }
   }

   // --------------------------------------------------------

   /**
    * Reads a line from the file and keeps the first one, trimmed, as the
    * dumpDate <br>
    * <br>
    * @param line
    *           a line read from the file.
    * @throws Exception
    */
   protected void readEntry( String line ) throws Exception
   {

	   // Stays null when the file yields no lines, so getDumpDate can return null.
	   if ( dumpDate == null ) {
		   dumpDate = line.trim();
	   }
   }


   // --------------------------------------------------------

   protected void writeEntry( BufferedWriter writer )
                         throws IOException
   {
      // stub
   }

   // --------------------------------------------------------

   public static String getDumpDate()
   {
      return dumpDate;
   }

}

// end class UserStatusDumpDate

// --------------------------------------------------------
//
// eof
