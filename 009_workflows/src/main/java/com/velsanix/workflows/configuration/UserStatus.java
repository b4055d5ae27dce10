/*
 * Loads a per-user status file once into a static map keyed by user id, answers status questions
 * from that map, and turns the answers into warning dialogs for a patron check. load creates the
 * map and then constructs the private instance, whose constructor reads the file so that each
 * parsed line reaches the map through readEntry. Every lookup consults the map only while
 * WorkflowsPreference reports the delinquent-file flag as "Y"; otherwise the checks answer false
 * or null. isUserOK ranks the checks and keeps the last checked user id in shared static state to
 * limit repeated warnings.
 */
package com.velsanix.workflows.configuration;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Hashtable;

public class UserStatus extends FileManipulation
{
   /**
    * Keeps load to one file read per class load; it is set only after the read returns.
    */
   private static boolean readAlready = false;
   private static Hashtable<String, UserDelinqRecord> table = null;
   public static final String DELINQUENT = "DELINQUENT";
   public static final String BLOCKED = "BLOCKED";
   public static final String BARRED = "BARRED";
   /**
    * Id from the most recent isUserOK call, used there to show a delinquency warning only when the
    * id differs from the previous call.
    */
   public static String last_userid = "";
   public static final String NOHEADUSER = "NOHEADUSER";

   // --------------------------------------------------------

   private UserStatus()
   {
      super( true, "Configure", "delinq" );
      readFile();
   }

   // --------------------------------------------------------

   public static void load()
   {
      // Until load has run, table is null, so the lookups below need load called first whenever
      // the delinquent-file flag is "Y".
      if( !readAlready ) {
         // The map must exist before the constructor runs, because readEntry puts each parsed
         // record into it during the read.
         table = new Hashtable<String, UserDelinqRecord>();
         new UserStatus();
         readAlready = true;
      }
   }

   // --------------------------------------------------------

   /**
    * Reads an entry of user / state from the file and puts the entry into the
    * Hashtable.<br>
    * <br>
    * @param line
    *           a line read from the file that contains the user / state entry.
    * @throws Exception
    */
   protected void readEntry( String line ) throws Exception
   {
      ScanToken scan = null;
      String userid;
      UserDelinqRecord record;

      scan = new ScanToken( line );

      record = new UserDelinqRecord();

      // The first token is the key. A line with no second token is dropped, because the put sits
      // inside the scan.more() block.
      userid = scan.getString();
      if( scan.more() ) {
         record.setUserStatus( scan.getString() );
         // Group fields are positional: name, status, choice flag, head user. Each is read only if
         // tokens remain, so a short line leaves the later fields at their null or false defaults;
         // e.g. "u1 OK G1" gives group name G1 and group status null.
         if( ConfigLib.isConfiguredToOne( "_CFG_FAMILY_CARD" ) ) {
            if( scan.more() ) {
               record.setGroupName( scan.getString() );
            }
            if( scan.more() ) {
               record.setGroupStatus( scan.getString() );
            }
            if( scan.more() ) {
               // Only a "Y" token allows choice; any other token sets false.
               if( Clib.strEqual( scan.getString(), "Y" ) ) {
                  record.setAllowChoice( true );
               } else {
                  record.setAllowChoice( false );
               }
            }
            if( scan.more() ) {
               record.setHeadUser( scan.getString() );
            }
         }
         // A repeated user id replaces the earlier record, so the last line for that id wins.
         table.put( userid, record );
      }
   }

   // --------------------------------------------------------

   protected void writeEntry( BufferedWriter writer )
                         throws IOException
   {
      // stub
   }

   // --------------------------------------------------------

   private static boolean matchStatus( String s1,
                                       String s2 )
   {
      String userStatus = null;
      UserDelinqRecord userRecord = null;

      // With the flag set to anything but "Y", the map is not consulted and the answer is false.
      // An unknown id leaves userStatus null, so s2 is compared against null.
      if( Clib.strEqual( WorkflowsPreference.getUseDelinquentFile(), "Y" ) ) {
         // get user status from patron delinquecy file
         userRecord = table.get( s1 );
         if( userRecord != null ) {
            userStatus = userRecord.getUserStatus();
         }
         return Clib.strEqual( s2, userStatus );
      } else {
         return false;
      }

   }

   // --------------------------------------------------------

   public static boolean matchGroupStatus( String s1,
                                           String s2 )
   {
      String groupStatus = null;
      UserDelinqRecord userRecord = null;

      // Same rule as matchStatus but against the group status, which readEntry fills only when the
      // family-card setting is on.
      if( Clib.strEqual( WorkflowsPreference.getUseDelinquentFile(), "Y" ) ) {
         // get user group status from patron delinquecy file
         userRecord = table.get( s1 );
         if( userRecord != null ) {
           groupStatus = userRecord.getGroupStatus();
         }
         return Clib.strEqual( s2, groupStatus );
      } else {
         return false;
      }

   }
   

   // --------------------------------------------------------

   public static UserDelinqRecord getDelinqRecord( String s )
   {
      UserDelinqRecord userRecord = null;
      // Returns null both when the flag is off and when the id has no record, so callers cannot
      // tell these cases apart.
      if( Clib.strEqual( WorkflowsPreference.getUseDelinquentFile(), "Y" ) ) {
         userRecord = table.get( s );
      }
      return userRecord;
   }

   // --------------------------------------------------------

   public static String getGroupName( String s )
   {
      String groupName = null;
      if( Clib.strEqual( WorkflowsPreference.getUseDelinquentFile(), "Y" ) ) {
         UserDelinqRecord userRecord = table.get( s );
         if( userRecord != null ) {
  	        groupName = userRecord.getGroupName();
         }
      }
      return groupName;
   }

   // --------------------------------------------------------

   public static boolean isUserDelinquent( String userid )
   {
      return matchStatus( userid, DELINQUENT );
   }

   // --------------------------------------------------------

   public static boolean isUserBlocked( String userid )
   {
      return matchStatus( userid, BLOCKED );
   }

   // --------------------------------------------------------

   public static boolean isUserBarred( String userid )
   {
      return matchStatus( userid, BARRED );
   }

   // --------------------------------------------------------

   public static boolean isGroupDelinquent( String userid )
   {
      return matchGroupStatus( userid, DELINQUENT );
   }
   
   // --------------------------------------------------------

   public static boolean isGroupBlocked( String userid )
   {
      return matchGroupStatus( userid, BLOCKED );
   }
 
   // --------------------------------------------------------

   public static boolean isGroupBarred( String userid )
   {
      return matchGroupStatus( userid, BARRED );
   }

   // --------------------------------------------------------

   public static boolean isUserOK( String userid, boolean check_barcode )
   {
      boolean alldone = true;
      BarcodeEntry result = null;
      // Barcode validation runs only on request; with check_barcode false, result stays null and
      // the first branch is skipped.
      if( check_barcode ) {
         result = BarcodeValidation.getInstance().verifyBarcode( userid, BarcodeType.PATRON );
      }
      // Branches are tried in order and only the first match warns: invalid barcode, user barred,
      // user blocked, group barred, group blocked, user delinquent, group delinquent. The first
      // five return false; the delinquency cases warn but leave alldone true.
      if( ( result != null ) && ( !result.isValid() ) ) {
         BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                                              null, userid + " $("
                                                    + result.getMessageNumber() + ')' );
         alldone = false;
      } else if( isUserBarred( userid ) ) {
         BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                                              null, userid + " $<is_barred> " );
         alldone = false;
      } else if( isUserBlocked( userid ) ) {
         BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                                              null,
                                              userid + " $<is_blocked> " );
         alldone = false;
      } else if( ConfigLib.isConfiguredToOne( "_CFG_FAMILY_CARD" ) && isGroupBarred( userid ) ) {
    	  
          // Group checks also need the family-card setting; the message names the group through
          // getGroupName, which yields null when the record has no group name.
          BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                  null,
                  userid + " $<is_a_member_of_the_group> " + UserStatus.getGroupName( userid ) + " $<which> $<is_barred> " );
          alldone = false;
      } else if( ConfigLib.isConfiguredToOne( "_CFG_FAMILY_CARD" ) && isGroupBlocked( userid ) ) {
    	  
          BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                  null,
                  userid + " $<is_a_member_of_the_group> " + UserStatus.getGroupName( userid ) + " $<which> $<is_blocked> " );
          alldone = false;
      } else if( isUserDelinquent( userid ) ) {
         // delinquency only warns, and only once per consecutive user
         if( !Clib.strEqual( last_userid, userid ) ) {
            
            BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                                                 null,
                                                 userid + " $<is_delinquent> " );
         }
      } else if( ConfigLib.isConfiguredToOne( "_CFG_FAMILY_CARD" ) && isGroupDelinquent( userid ) ) {
     	 if( !Clib.strEqual( last_userid, userid ) ) {
             
             BuiltinDialog.displayWarningMessage( Subroutine.getApplicationFrame().getApplicationFrame(),
                                                  null,
                                                  userid + " $<is_a_member_of_the_group> " + UserStatus.getGroupName( userid ) + " $<which> $<is_delinquent> " );
        	}
      }
      // Updated on every call whatever the outcome, so checking A, A, B, A with A delinquent warns
      // for the first and last A only.
      last_userid = userid;
      return alldone;
   }

}

// end class UserStatus

// --------------------------------------------------------
//
// eof
