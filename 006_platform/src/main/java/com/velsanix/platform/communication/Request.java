package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.CharacterSubs;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.io.UnsupportedEncodingException;

/**
 * A Request is an object which can be sent to Dynix Unicorn through the
 * <code>Client</code>.  You create a request, using the constructor, and add
 * commands and nodes to it.  For example,
 * <pre>
 *     Request request = new Request();
 *     request.addCommand("CP");   // a CP command
 *     request.node (new SimpleData("IB", "12345"));   // IB12345
 *     request.node (new SimpleData("Fh", "MVT"));  //  FhMVT
 *     request.finishRequest();    // adds response size & stuff
 * </pre>
 *
 * @see Client
 */
public class Request {
   private String request;
   private String code;
   private String response;
   private int my_request_number;
   private int responseIndex;
   private boolean parse = true;
   private int maxLength =  0;
   private int dateType = -1;



   /**
    * Construct a new request from a create request
    * @param command text for request.
    * @param parse parse the request to make a command and sequence number.
    */
   public Request(String command, boolean parse) {
      this.request =  new String(command);
      init();
      this.parse = parse;
      // When parsing, command needs at least six characters: "^S", two sequence digits, then the
      // two-letter code, e.g. "^S07CP..." gives sequence 7 and code CP.
      if (parse) {
         getSequence(this.request);
         getCommand(this.request);
      }
   }
   public Request() {
      // addCommand must come next so the sequence digits land right after "^S".
      request = new String("^S");
      init();
   }
   private void init() {
      code = new String();
      response = new String();
      responseIndex = 0;
      // Read once here and used later by finishRequest.
      maxLength = StationPreference.getMaximumResponseSize();
      dateType = StationPreference.getDesktopDateType();
   }
   private void getCommand(String aString) {
      String newCommand;

      newCommand = aString.substring(4, 6);
      code = newCommand;
      // The expected response defaults to the sent command.
      response = code;
   }
   private void getSequence(String aString) {
      String newSequence;
      newSequence = aString.substring(2, 4);
      if (newSequence != null) {
         try {
            // A non-numeric sequence is only printed, and the number stays 0.
            my_request_number = new Integer(newSequence).intValue();
         }
         catch (NumberFormatException e) {
            Subroutine.printException(e);
         }
      }
   }
   /**
    * Set the command code for the request.
    * @param newCommand command code to be used in the request.
    */
   public void addCommand(String newCommand) {
      // Appends the next shared two-digit sequence, then the code, then FF, FE, Fc and FW when
      // set.
      incrementSequenceNumber();
      code = newCommand;
      response = code;
   	sequenceNumber(my_request_number);
      request += newCommand;

      addMiscellaneousDatacodes();

   }
   public void addResponse(String newResponse) {
      // addCommand resets the response to the command, so call this afterwards.
      response = newResponse;
   }
   /**
    * Add the node Fv#### for maximum response size.
    */
   private void addResponseSize() {
      node(new SimpleData("Fv", Ulib.itoa(maxLength)));
   }
   /**
    * Add the node Fx# node for date type.
    */
   private void addDateType() {
      // -1 means no date type, so Fx is left out.
      if (dateType > -1)
         node(new SimpleData("Fx", Ulib.itoa(dateType)));
   }
   /**
    * Add the following non-editied datacodes to the request if set. FF, FE, Fc, FW
    */
   private void addMiscellaneousDatacodes() {
      String user_code = StationPreference.getUserAccess();
      if (Clib.strLength(user_code) > 0) {
         node(new SimpleData("FF", user_code));
      }
      
      String station_library = StationPreference.getStationLibrary();
      if (Clib.strLength(station_library) > 0) {
         node(new SimpleData("FE", station_library));
      }
      
      String login_clearance = StationPreference.getStationLoginClearance();
      if (Clib.strLength(login_clearance) > 0) {
         node(new SimpleData("Fc", login_clearance));
      }
      String user_id = WorkstationSettings.getUserID();
      if (Clib.strLength(user_id) > 0) {
         node(new SimpleData("FW", user_id));
      }
   }
   /**
    * Finalize request to be sent to the server.
    */
   public void finalRequest () {

      byte[] b = null; 
      try {
         // Counts bytes in the configured character set, else ASCII. The count excludes the five
         // digits appended here.
         if (ConfigLib.getConfig("_CFG_CHARACTER_SET") != null) {
            b = request.getBytes(ConfigLib.getConfig("_CFG_CHARACTER_SET"));
         }
         else {
            b =  request.getBytes("ASCII");
         }
      } catch (java.io.UnsupportedEncodingException e) {};
      // On an unsupported encoding b stays null, and the character count is used instead.
      int length = -1;
      if (b != null) {
         length = b.length;
      }
      else {
         length = request.length();
      }
      request += Subroutine.formatNumber(length, 5);
   }
   /**
    * Finalize request.
    */
   public void finishRequest () {
   
      // Fv and Fx must precede the ^O terminator and the length must follow it; nodes added after
      // this would land past ^O.
      addResponseSize();
      addDateType();
      request += "^O";
   
      finalRequest();
   }
   /**
    * If true, finalize the request for sending.
    * If false, dont.  This is used mainly by the folio (file window) to
    * finalie a request that contains the file content, and has to be a
    * reasonable size.  It cannot have a 5-digit byte count on the end of it
    * @param finalize true|false
    */
   public void finishRequest(boolean finalize) {
   
      addResponseSize();
      addDateType();
      request += "^O";
   
      if (finalize)
         finalRequest();
   }
   /**
    * Set the sequence number to the request.  This number is a sequential number
    * which is incremented with each command added to a request.
    * @param number sequence number to be added to the request.
    */
   public void sequenceNumber(int number) {
      // Two digits suffice because incrementSequenceNumber keeps the number between 0 and 99.
      request += Subroutine.formatNumber(number, 2);
   }
   
   /**
    * For a given string, escape all characters so that when parsed by server the
    * nodal structure is preserved.
    * @param aString Text to be modified.
    * @return String  Text with appropriate characters escaped by a '\'.
    */
   public static String escapeCharacters(String aString) {
      StringBuffer newString = new StringBuffer();
   
      if (aString != null) {
         for (int i = 0; i < aString.length(); i++) {
            // Backslash and caret get a backslash prefix, CR and LF become spaces, and other
            // control characters are dropped except ESC. Example: "a^b" plus a newline becomes
            // "a\^b ". Null gives an empty string.
            if (aString.charAt(i) == '\\' || aString.charAt(i) == '^') {
               newString.append('\\');
               newString.append(aString.charAt(i));
            } 
            else if ((aString.charAt(i) == '\r') || (aString.charAt(i) == '\n')) {
               newString.append(' ');
            } 
            else if (!(Character.isISOControl(aString.charAt(i))) ||
                      (aString.charAt(i) == '\u001B')) {
               newString.append(aString.charAt(i));
            }
         }
      }
      return newString.toString();
   }

   /**
    * Add a new nodal structure to the request.
    * @param node datacode to be added to the request.
    */
   public void node(SimpleData node) {
      String data;
   
      // Null nodes and nodes with null data add nothing.
      if (node == null) {
   
      } 
      else {
         data = node.getData();
         if (data != null) {
            try {
            
               // With no encoding rule the data goes through the MARC-8 table. Cp1256 data
               // round-trips through its Cp1256 bytes decoded with the platform default charset.
               // UTF8 data is fixed, then composed. Any other rule leaves the data unchanged.
               if (StationPreference.getEncodingRule() == null) {
                  data = Subroutine.getMarc8TranslationTable().convertFromUnicode(data);
                  Subroutine.getMarc8TranslationTable().setCurrentCodeType(1);
               }
               else {
                  if (Clib.strEqual(StationPreference.getEncodingRule(),
                		  "Cp1256")) {
                     data =  new String (data.getBytes(
                     		StationPreference.getEncodingRule()));
                  }
                  else if (Clib.strEqual(StationPreference.getEncodingRule(), 
                		  "UTF8")) {
                     data = BelmeTraUnicodeNormalizer.compose(CharacterSubs.fixUnicodeEncoding(data));
                  }
               }
   
               data =  escapeCharacters(data);
   
               // Each node is written as code, escaped data, then ^, e.g. IB12345^.
               request += node.getCode() + data + "^";
   		}
   		catch (UnsupportedEncodingException e) {}
         }
      }
   }
   
   /**
    * Add nodal structures to the request.
    * @param map stack space where the nodes are located.
    * @param datacodes datacodes to add to the request as nodes.
    */
   public void node(StackSpace map, String datacodes) {
   
      SimpleData node;
      node = map.finddata(datacodes);
   
      if (node != null) {
         node(node);
      }
   }
   /**
    * Add nodal structures to the request.
    * @param map data space where the nodes are located.
    * @param datacodes datacodes to add to the request as nodes.
    */
   public void node(DataSpace map, String datacodes) {
   
   
      if (map.empty(datacodes)) {
   
      }
      else {
         node(map.finddata(datacodes));
      }
   }
   /**
    * Add edited nodal structure to the request.
    * @param node datacode to be added to the request as an edited node.
    */
   public void editedNode(SimpleData node) {
   
      if (node == null) {
   
      } 
      else {
         if (node.edited()) {
            node(node);
         }
      }
   }
   /**
    * Add edited nodal structures to the request.
    * @param map stack space where the nodes are located.
    * @param datacodes datacodes to add to the request as edited nodes.
    */
   public void editedNode(StackSpace map, String datacodes) {
      SimpleData node;
      node = map.finddata(datacodes);
   
      if (node == null) {
   
      } 
      else {
         if (node.edited()) {
            node(node);
         }
      }
   }
   /**
    * Add edited nodal structures to the request.
    * @param map data space where the nodes are located.
    * @param datacodes datacodes to add to the request as edited nodes.
    */
   public void editedNode(DataSpace map, String datacodes) {
   
   	// Sent only when the data space marks the code as edited.
   	if (map.edited(datacodes))
   		node(map.finddata(datacodes));
   }
   /**
    * Add nodal structures from a list of datatodes to the request.
    * @param map stack space where the nodes are located.
    * @param manyDataCodes datacodes to add to the request as nodes.
    */
   public void nodes (StackSpace map, String manyDataCodes) {
      // Reads codes two characters at a time, and a trailing single character is ignored.
      while (manyDataCodes.length() > 1) {
         node(map, manyDataCodes.substring(0, 2));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Add nodal structures from a list of datatodes to the request.
    * @param map data space where the nodes are located.
    * @param manyDataCodes datacodes to add to the request as nodes.
    */
   public void nodes (DataSpace map, String manyDataCodes) {
      while (manyDataCodes.length() > 0) {
         node(map, manyDataCodes.substring(0, 2));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Given a list of datacodes, add the entries of the list to the request.
    * @param entryList list of data.
    * @param manyDataCodes datacodes of fields to add to the request as nodes.
    */
   public void entryNodes (DataList entryList, String manyDataCodes) {
      while (manyDataCodes.length() > 0) {
         node(entryList.finddata(manyDataCodes.substring(0, 2)));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Add nodal structures from a list of edited datatodes to the request.
    * @param map stack space where the nodes are located.
    * @param manyDataCodes datacodes to add to the request as edited nodes.
    */
   public void editedNodes (StackSpace map, String manyDataCodes) {
      while (manyDataCodes.length() > 0) {
         editedNode(map, manyDataCodes.substring(0, 2));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Add nodal structures from a list of edited datatodes to the request.
    * @param map data space where the nodes are located.
    * @param manyDataCodes datacodes to add to the request as edited nodes.
    */
   public void editedNodes (DataSpace map, String manyDataCodes) {
      while (manyDataCodes.length() > 0) {
         editedNode(map, manyDataCodes.substring(0, 2));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Given a list of datacodes, add the edited entries of the list to the request.
    * @param entryList data space.
    * @param manyDataCodes datacodes of fields to add to the request as edited nodes.
    */
   public void editedEntryNodes (DataList entryList, String manyDataCodes) {
      while (manyDataCodes.length() > 0) {
         editedNode(entryList.finddata(manyDataCodes.substring(0, 2)));
         manyDataCodes = manyDataCodes.substring(2);
      }
   }
   /**
    * Sequence number shared by all requests.
    */
   private static int request_number = 0;
   /**
    * Increment the unique request number.
    */
   public synchronized void incrementSequenceNumber() {
      // Shared by all requests, it runs 1 to 99, then wraps to 0.
      synchronized (Request.class) {
         request_number++;
         if (request_number > 99) {
            request_number = 0;
         }
         my_request_number = request_number;
      }
   
   }

   /**
    * Returns the sequence number associated with this request.
    * @return the sequence number associated with this request.
    */
   public int sequence() {
   	return my_request_number;
   }

   /**
    * Returns the 2-letter unicorn command which will be sent to Dynix Unicorn.
    * @return 2-letter unicorn command which will be sent to Dynix Unicorn.
    */
   public String command() {
   	return code;
   }
   public String getResponseCode() {
   	return response;
   }
   public String nextResponse() {
      int tempIndex;
   
      tempIndex = responseIndex;
   
      // Hands out response codes two characters at a time, e.g. "CPFX" gives CP, then FX, then
      // null.
      if (response != null && response.length() > tempIndex) {
         if (response.substring(tempIndex) != null) {
            responseIndex += 2;
            return response.substring(tempIndex, tempIndex + 2);
         } else {
            return null;
         }
      } else {
         return null;
      }
   }
   /**
    * Returns the request string which is to be sent to Dynix Unicorn.
    * @return the request string which is to be sent to Dynix Unicorn.
    */
   public String toString() {
   	// Overwrites characters 2 and 3 with this request's sequence, replacing whatever the parsed
   	// command carried; the stored request changes too.
   	if (parse) request = request.substring(0,2) + Subroutine.formatNumber(my_request_number, 2)
																			+ request.substring(4);
      return request;
   }
   public boolean equals(Object request2) {
                                 
      // maxLength and dateType are not compared.
      if ( (request2 != null) &&
           (request2.getClass() == this.getClass()) ) {            
         Request request = (Request) request2;
            
         return ( Clib.strEqual(this.request, request.request) &&
                  my_request_number == request.my_request_number &&
                  Clib.strEqual(this.code, request.code) &&
                  Clib.strEqual(this.response, request.response) &&
                  responseIndex == request.responseIndex &&
                  parse ==  request.parse);
      }
      else {
         return false;
      }
   }
}
