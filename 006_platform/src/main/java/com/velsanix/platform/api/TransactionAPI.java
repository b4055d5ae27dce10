package com.velsanix.platform.api;

import com.velsanix.platform.communication.ArchiveFileTransfer;
import com.velsanix.platform.communication.Communication;
import com.velsanix.platform.communication.NewCommand;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.CursorListener;
import com.velsanix.platform.property.NewCommandFile;
import com.velsanix.platform.property.NewCommandInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.SystemLog;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.Cursor;
import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Sends commands and list entries to the server and evaluates the responses.
 */
public abstract class TransactionAPI extends StackSpaceAPI {
  /**
   * No exception.
   *
   */
  public static final int NO_EXCEPT = 0;
  /**
   * Whether to send the data always.
   * 
   */
  public static final boolean DATA_SEND_ALWAYS = true;
  /**
   * Whether to send the data only if it was edited.
   * 
   */
  public static final boolean DATA_SEND_EDITED = false;

  /**
   * Index of the list entry whose send failed, or -1 when none did; both list save paths reset it
   * at the start.
   */
  private int errorEntry = -1;
  protected static final int VEDLIST_VALIDATION_ERROR = 355;
  /**
   * Returned instead of a server code when nothing was edited and the server was not contacted.
   */
  protected static final int VEDLIST_NOT_CHANGED = 16072;
  private String responseCode = null;

  /** The window that shows the wait cursor; none when no application frame is set (TestApp). */
  private static javax.swing.JFrame cursorFrame() {
    return Subroutine.getApplicationFrame() == null ? null : Subroutine.getApplicationFrame().getApplicationFrame();
  }

  /**
   * Sends a command and returns any errors.
   *
   * @param command  The 3-letter command to be sent.
   * @return 0 if the send was successful.  Anything else specifies an error.
          * 
   */
  protected synchronized int sendCommand(String command) {
    return sendCommand(command, DATA_SEND_ALWAYS);
  }
  
  /**
   * Sends a command and returns any errors.
   *
   * @param command  The 3-letter command to be sent.
   * @param sendAlways Whether to send the request regardless of if it was edited.
   * @return 0 if the send was successful.  Anything else specifies an error.
   * @return 16072 if the server was not contacted because no data were edited.
          * 
   */
  protected synchronized int sendCommand(String command, boolean sendAlways) {
    // let the user know that the server is processing the command
    int returnValue = NO_EXCEPT;
    // The wait cursor is restored before returning on every path below.
    CursorListener.setCursor(cursorFrame(), Cursor.WAIT_CURSOR);
    boolean sendData;
    // With DATA_SEND_EDITED the command goes out only if one of its edited datacodes is marked as
    // changed.
    if (sendAlways == DATA_SEND_ALWAYS)
      sendData = true;
    else
      sendData = modifiedSimpleData(command);
    if (sendData) {
      returnValue = send(null, command, null, true);
      // On failure the server's MN value, when present, replaces the local return code.
      if (returnValue != NO_EXCEPT && isSimpleDataPresent("MN")) {
        returnValue = Ulib.atoi(getSimpleData("MN"));
      }
    }
    else
      returnValue = VEDLIST_NOT_CHANGED;
    CursorListener.setCursor(cursorFrame(), Cursor.DEFAULT_CURSOR);
    return (returnValue);
 }

  /**
   * Sends commands for list entries and returns any errors.
   *
   * @param command  The 3-letter command to be sent.
   * @param name The name of the corresponding list.
   * @param all If true, all entries are sent regardless of whether they have been edited.
   * @return 0 if the send was successful.  Anything else specifies an error.
          * 
   */
  protected synchronized int sendListCommand(String command, String name, boolean all) {
    int returnValue = NO_EXCEPT;
    // The size is read once, before any entry is sent.
    int size = getListSize(name);
    if (!isListEmpty(name)) {
      CursorListener.setCursor(cursorFrame(), Cursor.WAIT_CURSOR);
      // send each entry of the list
      for (int i = 0 ; i < size ; i++) {
        boolean sendEntry = true;
        // With DATA_SEND_EDITED, entries that have not been edited are skipped.
        if (all == DATA_SEND_EDITED && isEntryEdited(name, i) == false) {
          sendEntry = false;
        }
        if (sendEntry) {
          DataList entry = getListEntry(name, i);
          returnValue = send(null, command, entry, true);
          // The first failing entry ends the loop, so later entries are not sent.
          if (returnValue != NO_EXCEPT) {
            CursorListener.setCursor(cursorFrame(), Cursor.DEFAULT_CURSOR);
            if (isSimpleDataPresent("MN")) {
              returnValue = Ulib.atoi(getSimpleData("MN"));
            }
            return (returnValue);
          }
        }
      }
    } 
    CursorListener.setCursor(cursorFrame(), Cursor.DEFAULT_CURSOR);
    return (NO_EXCEPT);
  }

/**
 * Send a ListData to a command.
 * @param listName The ListData name.
 * @param command The command.
 * @param sendAll Whether to send everything or only changed information.
 * @return The error, if any.
 */
  protected int saveVedEntryList(String listName, String command, boolean sendAll) 
  {
    ListData ld = getList(listName);
    errorEntry = -1;
    int returnValue = VEDLIST_NOT_CHANGED;
    
    // Removes any message left by an earlier command, so the MA check after each send sees only
    // this save's result.
    deleteSimpleData("MA");

    // If no entry positions are set, nothing is sent and VEDLIST_NOT_CHANGED is returned.
    boolean send = setVedEntriesPositions(ld, sendAll);
    if (send) {
      setSimpleData("da", listName);
      returnValue = sendVedEntryListCommand(command, listName);
     
      // The command's entry codes are removed from the stack two characters at a time, e.g. "ABCD"
      // removes AB then CD; an odd-length code string makes substring fail.
      NewCommandInfo info = NewCommandFile.find(command);
      if (info != null) {
        String code = info.getEntryCodes();
        while (code.length() > 0) {
          String tag = code.substring(0,2);
          deleteSimpleData(tag);
          code = code.substring(2);
        }
      }
    }
    return (returnValue);
  }
  
  /**
   * Sends commands for list entries and returns any errors.
   * The last entry is sent first, followed by the entries from index 1 on.
   *
   * @param command  The 3-letter command to be sent.
   * @param name The name of the corresponding list.
   * @return 0 if the send was successful.  Anything else specifies an error.
          * 
   */
  private synchronized int sendVedEntryListCommand(String command, String name) 
  {
    // Visiting order: the last entry first, then indexes 1 upward until size-1 is reached again.
    // With size 4 this is 3, 1, 2; index 0 is visited only when size is 1.
    int returnValue = NO_EXCEPT;
    int size = getListSize(name);
    errorEntry = -1;
    if (size > 0) {
      CursorListener.setCursor(cursorFrame(), Cursor.WAIT_CURSOR);
   // send each entry of the list, starting with the last one
      int i = size-1;
      do {
        DataList entry = null;
        if (isEntryEdited(name, i)) {
          entry = getListEntry(name, i);
          // The last entry is sent whenever it is edited, even without data; other edited entries
          // are sent only if they contain data.
          if (i == size-1 || vedEntryContainsData(entry)) {   
            returnValue = send(null, command, entry, false);
            getSimpleData("MA");
            // NJ is removed after each send so it does not carry over to the next entry.
            if (!missingRequiredSimpleData("NJ")) {
            deleteSimpleData("NJ");
            }
            if (returnValue != NO_EXCEPT) {
              if (isSimpleDataPresent("MN"))
                  returnValue = Ulib.atoi(getSimpleData("MN"));
            } else {
              // A successful reply that still carries an MA message counts as a validation error.
              if (!missingRequiredSimpleData("MA"))
                returnValue = VEDLIST_VALIDATION_ERROR;
            }
            // Positions are cleared after every send, whether it failed or not.
            clearVedEntryPositions(entry, false);
          }
        }
        // Any non-zero code records this index and stops the loop.
        if (returnValue != NO_EXCEPT)
          errorEntry = i;
        if (i == size-1) 
          i = 1;
        else
          i++;
      } while (i < size-1 && returnValue == NO_EXCEPT);
    }
    CursorListener.setCursor(cursorFrame(), Cursor.DEFAULT_CURSOR);
    return (returnValue);
  }
  
  /**
   * Get the entry which caused the last exception.
   * @return entry index or -1 if not error raised.
   */
  protected int getErrorEntry() {
  	return errorEntry;
  }
  
  /**
   * Private method used to send commands to the server.
   * @param conn The <code>Communication</code> object used to contact the server.  
   * @param command A <code>NewCommand</code> object representing the command to be sent.
   * @return The return code (0, 1, ...) from the server.
   * @see com.velsanix.platform.communication.NewCommand
   * @see com.velsanix.platform.communication.Communication
   *
   */
  private int send(Communication conn, NewCommand command)
  {
    // Up to 5 attempts. Any exception counts as a failed attempt, and 9260 is returned once all 5
    // have failed.
    boolean success = false;
    int retries = 5;
    int returnValue = 0;
    Response ri = null;
    String responseBuffer = null;
    while (!success && retries > 0) {
      try {
        if (conn != null) {
          conn.send(command);
          // With a connection given, the reply is read up to the end-of-transaction marker and
          // parsed into the stack; otherwise Session does both.
          responseBuffer = conn.receiveUntil(ArchiveFileTransfer.endOfTransaction);
          ri = new Response(responseBuffer, false);
          ri.parse(stack, command);
        } else {
          ri = Session.sendAndReceive(stack, command);
        }
        success = true;
      } catch (Exception e) {
        retries--;
        // Each retry goes out with a new sequence number.
        command.incrementSequenceNumber();
      }
    }
    if (retries == 0) {
      returnValue = 9260;
    } else if (ri != null) {
      setCurrentResponseCode(ri.getResponseCode());
      if (ri.errorResponse()) { 
        String errorData = getSimpleData("MN");
        if (errorData != null) {
          // MA is rewritten with localized datacodes before the MN code is returned.
          replaceErrorString();
          returnValue = Ulib.atoi(errorData);
        } else {
          // An error reply without an MN value maps to 4.
          returnValue = 4;
        }
      } else if (Ulib.atoi(getSimpleData("MN")) == 251) {
        BuiltinDialog.displayExceptionMessage(null, "$<warning:u>", 251);
      }
    } else {
      returnValue = 9260;
    }
    return (returnValue);
  }

  /**
   * Save the response code from a command.
   * @param code The two digit response code.
   */
  protected void setCurrentResponseCode(String code) {
    responseCode = code;
  }
  
  /**
   * Returns the two digit response code (or null if there was no response) from the
   * last command that was sent to the server.
   * @return The response code.
   */
  protected String getCurrentResponseCode() {
    return responseCode;
  }
  
  /**
   * Determines whether any data exist in the current entry's DataList.
   * This check simply sees if a data item with the given tag is in the list.  No check is made
   * to determine whether that data item has a non-null value.
   * @param list A string containing the list of tags.
   * These tags must be exactly 2 characters (including lower & uppercase)
   * If the tag "_ALL" is used as a parameter, the result is always true.
   * @return true if _ALL is specified.
   * @return true if any of the entry codes equal a data item in the entry stack.
   * @return false otherwise.
   *
   */
  private boolean isAnyEntryDataPresent(String list, DataList entryStack) {
    // Tags are read in pairs, e.g. "ABCD" checks AB then CD, stopping at the first one present.
    // "_ALL" gives true and a null list gives false.
    boolean foundOneItem = false;
    String local = list;
    if (local != null) {
      if (!local.equals("_ALL")) {
        while ((foundOneItem == false) && (local.length() > 0)) {
          String dataCode = local.substring(0,2);
          foundOneItem = !missingRequiredEntryData(entryStack, dataCode);
          local = local.substring(2);
        }
      } else {
        foundOneItem = true;
      }
    }
    return (foundOneItem);
  }

  /**
   * Determines whether entry data items for a command are present.
   *
   * @param command The function command that entryStack's entry applies to.
   * @param entryStack The DataList object in memory representing the entry.
   * @return true if any entry data is present to be sent with the given command.
   * @return false otherwise.
   *
   */
  
  private boolean entryDataPresent(String command, DataList entryStack) {
    // Entry codes are checked first, then entry edited codes. An unknown command gives false.
    boolean foundOneItem = false;
    NewCommandInfo info = NewCommandFile.find(command);
    if (info != null) {
      foundOneItem = isAnyEntryDataPresent(info.getEntryCodes(), entryStack);
      if (!foundOneItem) {
        foundOneItem = isAnyEntryDataPresent(info.getEntryEditedCodes(), entryStack);
      }
    }
    return (foundOneItem);
  }

  /**
   * Copy the command's extract codes from the primary stack into the entry.
   *
   * @param command The function command that entryStack's entry applies to.
   * @param entryStack The DataList object in memory representing the entry.
   *
   */
 
  private void extractEntryCodes(String command, DataList entryStack){
    // Each two-character extract code is copied from the primary stack into the entry, so the code
    // string must have an even length.
    NewCommandInfo info = NewCommandFile.find(command);
    if (info != null) {
      String codes = info.getEntryExtractCodes();
      while (codes.length() > 0) {
        String code = codes.substring(0,2);
        setEntryData(entryStack, code, getSimpleData(code));
        codes = codes.substring(2);
      }
    }
  }

  /**
   * Private method used to send commands for individual entries of any list to the server.
   * No check is made to make sure the list which entryStack corresponds to actually exists.
   * @param conn The <code>Communication</code> object used to contact the server.  
   * @param command The command name to be sent.
   * @param entryStack The DataList representing the entry of the list as it lies in memory.
   * If this DataList is null, the command is sent without entry data items.
   * The entry data items must be added to <code>entryStack</code> before making this method call.
   * @param cleanUp Whether to reset the update data.
   * @return The return code (0, 1, ...) from the server.
   * @see com.velsanix.platform.communication.NewCommand
   * @see com.velsanix.platform.communication.Communication
   *
   */
  private int send(Communication conn, String command, DataList entryStack, boolean cleanUp) {
    // Returns 0 without contacting the server when the entry holds none of the command's data, or
    // when the workstation is offline; offline, the command is only logged.
    int returnValue = NO_EXCEPT;
    boolean send = true;
    NewCommand newCommand = new NewCommand(stack, command, entryStack);
    if (newCommand.correctRequest()) { 
      if (entryStack != null)
        send = entryDataPresent(command, entryStack);
      if (send) {
        // Set before sending so the code is known even if no reply arrives; send replaces it with
        // the server's code.
        setCurrentResponseCode(newCommand.getCode());
        if (!WorkstationSettings.getOffLine()) {
          // MN and MA are cleared so that afterwards they hold only this reply's values.
          clearSimpleData("MN");
          clearSimpleData("MA");
	  returnValue = send(conn,newCommand);
          if (returnValue == NO_EXCEPT) {
            extractEntryCodes(command, entryStack);  
            // With cleanUp false, the entry's datacodes are kept only when the reply left an MA
            // message.
            if (cleanUp == true || missingRequiredSimpleData("MA") == true) { 
              newCommand.resetDatacodes(entryStack);
            }
          }
        } else {
          SystemLog.output(newCommand);
        }
      } else {
        Subroutine.printDebug("Required entry datacodes missing for " + command);
      }
    } else {
      Subroutine.printDebug("NEW COMMAND " + command + " NOT DEFINED");
      setSimpleData("MA", "NEW COMMAND " + command + " NOT DEFINED");
      // An undefined command gives 1042, an MA message and response code "ZA".
      returnValue = 1042;
      setCurrentResponseCode("ZA");
    }
    return (returnValue);
  }

  /**
   * This method determines if a given string is a data code from error message.
   *
   */
  private static boolean foundDatacode(String error) {
    // True when characters 1 and 2 are ASCII letters or digits and character 3 is one of $ | # ^,
    // a space, a tab or '\0'; e.g. "#AB|" matches.
    if ((((Clib.charAt(error, 1) >= '0') && (Clib.charAt(error, 1) <= '9')) || 
         ((Clib.charAt(error, 1) >= 'a') && (Clib.charAt(error, 1) <= 'z')) || 
         ((Clib.charAt(error, 1) >= 'A') && (Clib.charAt(error, 1) <= 'Z'))) && 
         (((Clib.charAt(error, 2) >= '0') && (Clib.charAt(error, 2) <= '9')) || 
          ((Clib.charAt(error, 2) >= 'a') && (Clib.charAt(error, 2) <= 'z')) || 
          ((Clib.charAt(error, 2) >= 'A') && (Clib.charAt(error, 2) <= 'Z'))) && 
         ((Clib.charAt(error, 3) == '$') || 
         (Clib.charAt(error, 3) == '|')  || 
         (Clib.charAt(error, 3) == '#')  ||
         (Clib.charAt(error, 3) == '^')  ||
         (Clib.charAt(error, 3) == '\0') ||
         (Clib.charAt(error, 3) == ' ')  ||      
         (Clib.charAt(error, 3) == '\t'))) {
      return (true);
    } else {
      return (false);
    }
  }

  /**
   * Replaces the data codes found in the error_string field with their localized string.
   *
   */
  private void replaceErrorString() {
    setSimpleData("MA", replaceErrorString(getSimpleData("MA")));
  }

  /**
   * Replaces the data codes found in errorString field with their localized string.
   *
   */
  public static String replaceErrorString(String errorString) {
    // errorString must not be null. Each '#' followed by a datacode becomes a localized token plus
    // a space, and the delimiter is kept; e.g. "#AB|x" becomes "$<datacode_AB> |x".
    StringBuffer finalString = new StringBuffer();
    String local = errorString;
    while (local.length() > 0) {
      if ((Clib.charAt(local, 0) == '#') && (foundDatacode(local))) {
        finalString.append("$<datacode_" + Clib.charAt(local, 1) + Clib.charAt(local, 2) + "> ");
        local = Clib.substring(local, 3, -1);
        continue;
      } else {
        finalString.append(Clib.charAt(local, 0));
      }
      local = Clib.substring(local, 1, -1);
    }
    return(finalString.toString());
  }

  /**
   * Sends a command over the given connection.  A <code>NewCommand</code> object does not need to be
   * instantiated; this method takes in the actual command name.
   * @param conn The <code>Communication</code> object used to contact the server.  
   * @param command The 3-character command name.
   * @return The return code (0, 1, ...) from the server.
   * @see com.velsanix.platform.communication.NewCommand
   * @see com.velsanix.platform.communication.Communication
   *
   */
  protected int sendCommandWithConnection(Communication conn, String command) {
    int returnValue = NO_EXCEPT;
    returnValue = send(conn, command, null, true);
    // On failure the server's MN value, when present, replaces the local code.
    if (returnValue != NO_EXCEPT) {
      if (isSimpleDataPresent("MN")) {
        returnValue = Ulib.atoi(getSimpleData("MN"));
      }
      return (returnValue);
    } else {
      return (NO_EXCEPT);
    }
  }

  /**
   * Opens a Communication object to the given host and port.
   *
   * @return The Communication object, or null if the connection failed.
   *
   */
  protected static Communication openConnection(String host, int portNumber) {
    // Returns null when the host is unknown or the connection fails, so callers must check for
    // null.
    Communication conn = null;
    try {
      conn = new Communication(host, portNumber, StationPreference.getEncodingRule());
    } catch (UnknownHostException uhe) {

    } catch (IOException ioe) {

    }
    return (conn);
  }
  
  /**
   * Determine whether any of the simple data edited datacodes in the command
   * have been modified.
   */
  protected boolean modifiedSimpleData(String command) {
    boolean modified = false;
    NewCommandInfo info = NewCommandFile.find(command);
    if (info != null) {
      // Codes are read in pairs. Codes not found on the stack are ignored, and an unknown command
      // gives false.
      String codes = info.getEditedDatacodes();
      while (codes != null && codes.length() > 0) {
        String code = codes.substring(0,2);
        SimpleData sd = stack.finddata(code);
        if (sd != null) {
	        if (sd.edited()) {
            modified = true;
          }
        }
        codes = codes.substring(2);
      }
    }
    return modified;
  }
  
  /**
   * Determine whether any of the list entries have been modified.
   */
  protected boolean modifiedListData(String command, String name) {
    int size = getListSize(name);
    boolean modified = false;
    // Stops at the first edited entry.
    for (int i = 0; i < size && !modified; i++) {
      if (isEntryEdited(name, i)) {
        modified = true;
      }
    }
    return modified;
  }
}
