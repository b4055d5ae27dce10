/*
 * Parses a delimited text reply into DataSpace items and lists, then hands them to a caller's data
 * space. parseIt skips an optional heading and scans past the beginning marker. For each section,
 * parseResponse checks the two-digit sequence and the two-character code against the Request. It
 * then makes a validating pass with the read* methods, which also checks the five-digit length,
 * rewinds to index 4, and makes a building pass with the rcv* methods. Both passes share response,
 * response_index and count. A section ended by a ^F marker is kept as exception data, and the
 * remaining text is parsed again. Every parse method then passes the collected data to the target
 * through moveDataFrom and sets this instance's own space to null.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.util.Enumeration;

public
class Response
{
    /**
     * Two-character response code read by rcvCommand; errorResponse and getResponseCode read it.
     */
    private String code = null;
    /**
     * Characters consumed since the start of the sequence field. rcvCommand sets it to 4 to cover
     * the sequence and code, read and rcv add one per character, and skipString and skip leave it
     * alone. The length checks compare the length field with count - 5.
     */
    private int count = 0;
    /**
     * Collects the parsed items and lists; each parse method hands it over and then sets it to
     * null, so an instance parses once.
     */
    private DataSpace dataSpace = new DataSpace (null);
    /**
     * Holds the data of a section that ended in cancellation, set by parseResponse before it
     * parses the remaining text.
     */
    private DataSpace exceptionDataSpace = null;
    private int my_request_number = 0;
    private Request request = null;
    /**
     * Raw reply text. rcvBor and the cancellation path in parseResponse replace it with its
     * remainder, so that index 0 then means the start of the next section.
     */
    private String response;
    /**
     * Read position shared by the read* and rcv* families; rcvData and the remainder logic reset
     * it.
     */
    private int response_index = 0;
    /**
     * Set by a ^F marker; it ends the read and rcv loops and triggers the exception-data path in
     * parseResponse.
     */
    private boolean cancelled = false;
    /**
     * Set by a ^O marker or when peek reaches the end of the text; rcvList tests this field as
     * well as its own local flag, so it ends nested lists too.
     */
    private boolean done = false;
    /**
     * When false, neither pass reads or checks the trailing five-digit length field.
     */
    private boolean lengthIncluded = true;
    /**
     * When true, parseIt skips HEADING_LENGTH characters before the beginning marker, and each
     * completed entry skips the same count after it.
     */
    private boolean skipHeading = false;
    private static int HEADING_LENGTH = 11;
    /**
     * Marker character taken from the text: '@' or 'F' after the beginning '^' in rcvBor, or 'F'
     * from a ^F marker during rcvData and rcvList.
     */
    private char type = '\0';

    /**
     * Static flags shared by every instance, computed by checkDecompose from the encoding rule; at
     * most one of them is true.
     */
    private static boolean anselConversion;
    private static boolean decompose;

    static {
      // Runs once at class load, so a later change of encoding rule takes effect only if
      // checkDecompose is called again.
      checkDecompose ();
    }

    /**
     * Length checking stays on, since lengthIncluded defaults to true.
     */
    public
    Response (String response)
    {
        super ();
        this.response = response;
    }

    /**
     * Passing false for lengthIncluded turns off the length checks in both verify and
     * parseResponse.
     */
    public
    Response (String response, boolean lengthIncluded)
    {
        super ();
        this.response = response;
        this.lengthIncluded = lengthIncluded;
    }

    private
    boolean
    okcmd ()
    {
        // Succeeds only when neither of the first two characters of code is a digit, so "AB"
        // passes and "A1" fails. code needs at least two characters, or charAt throws.
        boolean ok = true;
        int i = 0;

        while (ok && i < 2) {
            if (Character.isDigit ((code.charAt (i)))) {
                ok = false;
            }
            else {
                ++i;
            }
        }
        return ok;
    }

    private
    boolean
    okcode (String s)
    {
        // Succeeds only when both of the first two characters are letters or digits, so "L1"
        // passes and "^O" fails.
        boolean ok = true;
        int i = 0;

        while (ok && i<2) {
            if (! Character.isLetterOrDigit ((s.charAt (i)))) {
                ok = false;
            }
            else {
                ++i;
            }
        }
        return ok;
    }

    public
    boolean
    isCancelled ()
    {
        // Reports cancellation either from the flag or from an 'F' marker type, so it stays true
        // after parseResponse clears the flag to parse the remainder.
        return
            cancelled || type == 'F';
    }

    public
    boolean
    errorResponse ()
    {
        // Compares with equals on a non-null code, so this is false before rcvCommand has run.
        if (code != null &&
            (code.equals ("ZA") ||
             code.equals ("XX"))) {

            return true;

        }
        else {
            return false;
        }
    }

    public
    String
    getResponseCode ()
    {
        return code;
    }

    private
    char
    next ()
        throws CommunicationException
    {

        // Looks at the current character without consuming it, and throws once the index passes
        // the end, unlike peek.
        if (response_index < response.length ()) {
            return response.charAt (response_index);
        }
        else {
            throw new CommunicationException (11);
        }
    }

    private
    char
    read() throws CommunicationException
    {
        // Consumes one character and counts it toward the length check.
        char next = next ();
        ++count;
        ++response_index;
        return next;
    }

    private
    void
    readDataDelim ()
        throws CommunicationException
    {
        // Consumes one character as the delimiter without testing that it is '^'.
        readString (1);
    }

    private void skipString(int how_many)
        throws CommunicationException
    {
        // Moves past each character after next confirms it exists, so running off the end throws,
        // but count is not changed.
        while (how_many > 0) {
        	next();
            ++response_index;
            --how_many;
        }
        return;
    }

    private
    String
    readString ()
        throws CommunicationException
    {
        StringBuffer s = new StringBuffer();
        boolean done = false;
        char next;
        char nextc;
        while (! done) {
            next = next ();
            // Stops before '^' or U+FFFF without consuming it. For the text a\^b^ the result is
            // a\^b, because the backslash pair is taken together, and the index is left at the
            // final '^'. Escapes are kept in the result.
            if (next == '^' || next == (char)65535) {
                done = true;
            }
            else {
                nextc = read();
                s.append(nextc);
                if (nextc == '\\') {
                    // Append the next character to the string and read it so that escaped ^ characters won't count as datadelims
                    nextc = read();
                    s.append(nextc);
                }
            }
        }
        return s.toString();
    }

    private
    String
    readString (int length)
        throws CommunicationException
    {
        StringBuffer s = new StringBuffer();
        // Reads exactly length counted characters and throws if the text ends first.
        while (length > 0) {
            s.append (read ());
            --length;
        }
        return s.toString ();
    }

    private
    void
    readItem (String code)
        throws CommunicationException
    {
        String data;

        // The value is read only to advance and count; this validating pass discards it.
        data = readString ();
        if (data == null) {
            throw new CommunicationException (7);
        }
        // verify response code
        if (! okcode (code)) {
            throw new CommunicationException (8);
        }
        readDataDelim ();
    }

    private
    void
    readLength ()
        throws CommunicationException
    {
        String sLen;
        // Worked example: sequence 01, code AB, item XY with value abc and its delimiter, then ^O,
        // gives count 12. The length field adds 5 more, so count is 17, and "00012" matches 17 -
        // 5.
        sLen = readString (5);
        if (sLen != null) {
            try {
                int len;
                len = new Integer (sLen).intValue ();
                // Lengths of 100000 or more are not checked
                if (len == (count - 5) || (count - 5) >= 100000) {
                    return;
                }
            }
            catch (NumberFormatException nfe) {
                Subroutine.printException (nfe);
            }
        }
        // A length mismatch is tolerated for GBK, Cp1256 and UTF8
        if
            (
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "GBK")
                    &&
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "Cp1256")
                    &&
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "UTF8")
            )
        {
            throw new CommunicationException (6);
        }
    }

    private
    void
    readEntry (String pick)
        throws CommunicationException
    {
        // Consumes picks until one starts with '^'; that ending pick is also consumed here.
        while (pick.charAt (0) != '^') {
            // verify response code
            if (! okcode (pick)) {
                throw new CommunicationException (8);
            }
            if (pick.charAt (0) == 'L' || pick.charAt (0) == 'l') {
                readList (pick);
                pick = readString (2);
            }
            else {
                readItem (pick);
                pick = readString (2);
            }
        }
        if (skipHeading) {
            skipString (HEADING_LENGTH);
        }
        return;
    }

    private
    void
    readList (String pick)
        throws CommunicationException
    {
        String command;
        boolean done = false;

        // verify response code
        if (! okcode (pick)) {
            throw new CommunicationException (8);
        }
        // Ends on ^5 for the list end or on ^F, which sets cancelled; an L or l code recurses, and
        // any other code is read as an entry.
        while (!done && ! cancelled) {
            command = readString (2);
            if (command == null) {
                throw new CommunicationException (5);
            }
            else if (command.charAt (0) == '^' && command.charAt (1) == '5') {
                done = true;
            }
            else if (command.charAt (0) == '^' && command.charAt (1) == 'F') {
                cancelled = true;
            }
            else {
                if (command.charAt (0) == 'L' || command.charAt (0) == 'l') {
                    readList (command);
                }
                else {
                    readEntry (command);
                }
            }
        }
    }

    private
    int
    peek ()
    {
        // Returns -1 at the end of the text or for null text and sets done, so rcvString and
        // rcvData stop there instead of throwing.
        int c = -1;
        if (response != null && response_index < response.length ()) {
          c = response.charAt (response_index);
        }
        else {
          done = true;
        }
        return c;
    }

    private
    char
    rcv ()
        throws CommunicationException
    {
        // Consuming counterpart of peek; it counts the character and throws when nothing is left.
        int c = peek ();
        if (c >= 0) {
          ++count; ++response_index;
          return (char)c;
        }
        else {
          throw new CommunicationException (10);
        }
    }

    private
    void
    rcvDataDelim ()
        throws CommunicationException
    {
        rcvString (1);
    }

    private
    void
    rcvBor ()
        throws CommunicationException
    {
        // Skips everything up to a marker whose type is '@' or 'F'; a '^' after a backslash is not
        // treated as a marker. For the text x\^y^@01AB... the type becomes '@' and the text
        // becomes 01AB..., so index 0 is the sequence field.
        char eorType = '@';
        boolean done = false;
        char ch;

        while (! done) {
            ch = rcv ();
            while (ch != '^') {
              // Check for requests that might contain an escaped datadelim
              if (ch == '\\') {
                ch = rcv ();
                if (ch == '^') {
                    ch = rcv();
                }
              }
              else {
                ch = rcv ();
              }
            }
            eorType = rcv ();

            if (eorType == '@' || eorType == 'F')
              done = true;
        }
        type = eorType;
        // Dropping the consumed prefix lets rcvData rewind to a fixed index 4 later.
        response = response.substring (response_index);
        response_index = 0;
    }

    private
    String
    rcvString ()
        throws CommunicationException
    {
        StringBuffer s = new StringBuffer ();
        boolean done = false;
        int next;
        char chnext;

        while (!done) {
            // Same scanning as readString, but reaching the end of the text returns what was read
            // instead of throwing.
            next = peek ();
            if(next >= 0) {
                if((char)next == '^')
                    done = true;
                else {
    	            chnext = rcv ();
    	            s.append(chnext);
    	            if (chnext == '\\') {
    	                // Append the next character to the string and read it so that escaped ^ characters won't count as datadelims
    	                s.append(rcv());
    	            }
                }
            }
            else {
                done = true;
            }
        }
        return s.toString ();
    }

    private
    String
    rcvString (int length)
        throws CommunicationException
    {
        StringBuffer s = new StringBuffer ();
        // Throws, through rcv, if the text ends before length characters.
        while (length > 0) {
            s.append (rcv ());
            --length;
        }
        return s.toString ();
    }

    private
    void
    rcvCommand ()
        throws CommunicationException
    {
        // The two sequence digits and two code characters are already consumed, hence 4.
        count = 4;

        String sreq = null;

        code = rcvString (2);
        if (code != null) {
            if (! okcmd ()) {
                throw new CommunicationException (2);
            }
        } else {
            throw new CommunicationException (2);
        }
        if (! errorResponse() && request != null) {
            String resp = request.getResponseCode ();

            // Advances the request's list of expected responses to the received code; if the code
            // is absent, the list is run to its end.
            if (resp != null && resp.length () > 0) {
                // skip the request's expected responses up to the received code
                sreq = request.nextResponse();
                while (sreq != null && !sreq.equals(code)) {
                    sreq = request.nextResponse();
                }
            }
        }
    }

    private
    void
    rcvSequence ()
        throws CommunicationException
    {
        String sseq;
        // For example, "07" passes when request.sequence() is 7; a non-numeric field or a
        // different number throws. Without a request any number is accepted.
        sseq = rcvString (2);
        if (sseq != null) {
            try {
                Integer iseq = new Integer (sseq);
                if (request == null || iseq.intValue () == request.sequence ()) {
                    return;
                }
            }
            catch (NumberFormatException nfe) {
                Subroutine.printException (nfe);
            }
        }
        Subroutine.printDebug (sseq);
        throw new CommunicationException (1);
    }
    
    // Wrapper for decomposition
    public static String decompose (String pData){
		StringBuffer new_pData = new StringBuffer();
		int next;
		int u_index =0;
		char[] ellelle = pData.toCharArray();
		
		// Empty input returns an empty string at once.
		if (ellelle.length > 0)
		{
			// canDisplayUpTo gives the index of the first character the writefield font cannot
			// show, or -1. For "aéb" with é not displayable it gives 1, so "a" is copied, é is
			// replaced by its decomposed form, and the search restarts at 2.
			next = FontPropertyFile.getWritefieldFont().canDisplayUpTo(ellelle, u_index, ellelle.length);
			
			while (next > -1)
			{
				new_pData.append(pData.substring(u_index, next));
				u_index = next;
				// Decompose each character the writefield font cannot display
				String normalizedString = BelmeTraUnicodeNormalizer.decompose(String.valueOf(pData.charAt(u_index)));
				new_pData.append(normalizedString);
				u_index = u_index + 1;
				next = FontPropertyFile.getWritefieldFont().canDisplayUpTo(ellelle, u_index, ellelle.length);
			}	
			
			// Copies the displayable tail after the last replaced character.
			new_pData.append(pData.substring(u_index));
		}
		return new_pData.toString();
	} 

	private
    void
    rcvItem (String pickStr)
        throws CommunicationException
    {
        SimpleData sd;
        String data;

        // Building-pass version of readItem: reads the value up to '^' or the end of the text.
        data = rcvString ();
        
        if (data == null) {
            throw new CommunicationException (7);
        }
        
        // verify response code
        if (!okcode (pickStr)) {
            throw new CommunicationException (8);
        }    
		// Conversion is applied before escapes are removed, so a backslash-escaped ^ reaches the
		// converter still escaped.
		if (anselConversion) {
		    data = Subroutine.getMarc8TranslationTable().convertToUnicode
			(data);
		} else if (decompose) {
		    data = decompose(data);
		}
        data = removeEscapeCharacters(data);
        sd = new SimpleData (pickStr, data);
        
        if (sd == null) {
            throw new CommunicationException (7);
        }
        // The delimiter is consumed before the item is added, so a missing delimiter at the end of
        // the text throws through rcv and the item is not stored.
        rcvDataDelim ();
        dataSpace.addSimpleData (sd);
    }

    private void rcvData()
            throws CommunicationException
    {
        // Rewinds over the sequence and code to parse the same section again, now building data;
        // the validating pass in verify has already moved the index past it.
        response_index = 4;
        String s = "";
        // Cleared so this pass starts even if a ^F flag was set earlier.
        cancelled = false;

        while (!done && !cancelled) {
            s = rcvString (2);
            if (s == null)
                throw new CommunicationException (7);
            // ^O ends the whole reply section; rcvLength then reads the length field that follows
            // it.
            if (s.charAt (0) == '^' && s.charAt (1) == 'O') {
                done = true;
                break;
            }
            else {
                if (s.charAt (0) == '^' && s.charAt (1) == 'F') {
                    cancelled = true;
                    type = s.charAt (1);
                } else {
                if (s.charAt (0) == 'L' || s.charAt (0) == 'l')
                    rcvList (dataSpace,s);
                else
                    rcvItem (s);

             }
            }
        }
    }


    private
    void
    rcvLength() throws CommunicationException
    {
        // Same rule as readLength, but over the counts of the rcv pass, which starts again from 4
        // after rcvCommand.
        String sLen;
        sLen = rcvString (5);
        if (sLen != null) {
            try {
                int len;
                len = new Integer (sLen).intValue ();
                // Lengths of 100000 or more are not checked
                if (len == (count - 5) || (count - 5) >= 100000)
                    return;
            }
            catch (NumberFormatException nfe) {
                Subroutine.printException (nfe);
            }
        }
        // A length mismatch is tolerated for GBK, Cp1256 and UTF8
        if
            (
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "GBK")
                    &&
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "Cp1256")
                    &&
                !Clib.strEqual
                    (StationPreference.getEncodingRule (), "UTF8")
            )
        {
            throw new CommunicationException (6);
        }
    }

    private
    void
    rcvEntry(ListData lp, String pickStr)
        throws CommunicationException
    {
        // Gathers the items and nested lists of one entry before deciding where they go.
        DataList tempDataList = new DataList (null);
        SimpleData sd;
        Enumeration Enumeration_e;
        String data;

        // Runs until a pick starting with '^'; that pick is consumed and decides the outcome
        // below.
        while (pickStr.charAt (0) != '^') {
            // verify response code
            if (!okcode (pickStr)) {
                throw new CommunicationException (8);
            }

            if (pickStr.charAt (0) == 'L' || pickStr.charAt (0) == 'l') {
                rcvList (tempDataList, pickStr);
                pickStr = rcvString (2);

            }

            else {
                data = rcvString ();
                if (data != null) {
                    if (anselConversion) {
                        data = Subroutine.getMarc8TranslationTable().convertToUnicode(data);
                    }
                    else if (decompose) {
                    	data = decompose(data);
                    }
                    data = removeEscapeCharacters (data);
                    
                    sd = new SimpleData (pickStr, data);
                    if (sd != null) {
                        tempDataList.add (sd);
                    }
                    else {
                        throw new CommunicationException (7);
                    }

                    rcvDataDelim ();
                    pickStr = rcvString (2);
                }
                else
                    throw new CommunicationException (7);
            }
        }

        // When ^O ends the entry, the whole reply is finished, and the entry's items go straight
        // into dataSpace as loose items rather than as a list entry.
        if (pickStr.charAt (0) == '^' && pickStr.charAt (1) == 'O') {

            done = true;
            Enumeration_e = tempDataList.elements ();
            // Add the tempDataList to the dataspace
            while (Enumeration_e.hasMoreElements ()) {
                sd = (SimpleData) Enumeration_e.nextElement ();
                dataSpace.addSimpleData (sd);
            }

        }
        else {
            // Otherwise the entry joins the list lp, and the optional heading after it is skipped
            // without counting.
            lp.add (tempDataList);
            if (skipHeading)
                skip (HEADING_LENGTH);
        }

    }

    private
    void
    rcvList(Object lp, String pickStr)
        throws CommunicationException
    {
        boolean done = false;
        ListData ld;
        String nextString;

        // verify response code
        if (! okcode (pickStr)) {
            throw new CommunicationException (8);
        }

        // Replace any existing list with the same code
        if (lp instanceof DataSpace) {
            ld = ((DataSpace) lp).findlist (pickStr);
            if (ld != null) {
                ((DataSpace) lp).removeList (ld);
            }
            ld = new ListData (pickStr, null);
            ((DataSpace) lp).addListData (ld);
        }
        else if (lp instanceof DataList) {
            ld = ((DataList) lp).findlist (pickStr);
            if (ld != null) {
                ((DataList) lp).deleteList (ld);
            }
            ld = new ListData (pickStr, null);
            ((DataList) lp).addListData (ld);
        } else {
            // A target of any other type falls back to this instance's dataSpace.
            ld = new ListData (pickStr, null);
            dataSpace.addListData (ld);
        }



        // Stops on ^5, on ^F with cancellation recorded, or once done is set by ^O inside an
        // entry.
        while (!done && !this.done) {
            nextString = rcvString (2);
            if (nextString == null) {
                throw new CommunicationException (5);
            }
            else if (nextString.charAt (0) == '^' && nextString.charAt (1) == '5') {
                done = true;
            }
            else if (nextString.charAt (0) == '^' && nextString.charAt (1) == 'F') {
                cancelled = true;
                type = nextString.charAt (1);
                done = true;
            }
            else {
                // A nested list code is added to the same container lp, not inside ld.
                if (nextString.charAt (0) == 'L' || nextString.charAt (0) == 'l') {
                    rcvList (lp, nextString);
                }
                else {
                    rcvEntry (ld, nextString);
                }
            }
        }
    }

    /*
     * This static method will take out the escape character from the 
     * String
     * 
     */
    public static String removeEscapeCharacters(String input) {
    	StringBuffer output = new StringBuffer();
        // Removes escape characters from the characters that are supposed to be in the response

        if(input != null) {
            for (int i=0; i<input.length(); ++i) {
                // A backslash before a backslash or ^ is dropped, and the next character is kept.
                // Any other backslash, including one at the end, stays, so a\^b becomes a^b while
                // \n is unchanged. Null input gives an empty string.
                if (input.charAt(i) == '\\' && i + 1 < input.length()) {
                    if(input.charAt(i+1) == '\\' || input.charAt(i+1) == '^')
                        i++;
                    output.append(input.charAt(i));
                }
                else
                    output.append(input.charAt(i));
            }
        }
        return output.toString();
    }
    
    public
    String
    toString ()
    {
        // After parsing this is the unparsed remainder, because rcvBor and the cancellation path
        // cut the text.
        return response;
    }

    private
    void
    verify ()
        throws CommunicationException
    {
        int save_count;
        String pickStr;
        boolean done = false;

        // Restoring count afterwards lets the building pass count the same characters again from
        // its own start.
        save_count = count;

        while (! done && !cancelled) {
            pickStr = readString (2);
            if (pickStr == null) {
                throw new CommunicationException (7);
            }
            else if (pickStr.charAt (0) == '^' && pickStr.charAt (1) == 'F') {
                cancelled = true;
                done = false;
            }
            else if (pickStr.charAt (0) == '^') {
                // Any marker other than ^F ends the pass, and the length field is read next.
                done = true;
            }
            else {
                if (pickStr.charAt (0) == 'L' || pickStr.charAt (0) == 'l') {
                    readList (pickStr);
                }
                else {
                    readItem (pickStr);
                }
            }
        }
        if (!cancelled && lengthIncluded)
            readLength ();

        count = save_count;
    }

    private
    void
    skip (int howMany)
    {
        // Moves the index without bounds checks and without counting.
        response_index += howMany;
    }

    private
    void
    parseResponse ()
        throws CommunicationException
    {
        // The data pass ends by setting done or cancelled, so this loop handles one section per
        // call.
        while (!done && !cancelled) {
            rcvSequence ();
            rcvCommand ();
            verify ();
            rcvData ();
        } // end while

        if (!cancelled) {
            if (lengthIncluded)
                rcvLength();
        } else  {
            // Keep the cancelled data as the exception data and parse the rest
            exceptionDataSpace = dataSpace;
            dataSpace = new DataSpace (null);
            cancelled = false;
            response = response.substring (response_index);
	    response_index = 0;
            parseResponse ();
        }
    }

    private
    synchronized
    void
    parseIt ()
        throws CommunicationException
    {
        // The heading comes before the beginning marker, so it is skipped before rcvBor scans.
        if (skipHeading) {
            skip (HEADING_LENGTH);
        }
        rcvBor ();
        // Synchronized on this instance, so two threads cannot interleave the shared index and
        // count.
        parseResponse ();
    }

    public void parsePartialResponse (StackSpace request_dstack,Request request)
                 throws CommunicationException
        {
            // Builds data only, starting again at index 4 each time, without sequence, code,
            // validation or length checks.
            while (!done && !cancelled) {
            rcvData();
            }
            copyData (dataSpace , (DataSpace) request_dstack.peek ());
            dataSpace = null;
        }

    private
    void
    copyData (DataSpace dataSpace, DataSpace data_space)
    {
        // The target receives the parsed data through moveDataFrom.
        data_space.moveDataFrom (dataSpace);
    }

    public
    void
    parse (StackSpace request_dstack, Request request)
        throws CommunicationException
    {
    	// The request is set before parsing, since rcvSequence and rcvCommand check against it.
    	this.request = request;
        parseIt ();
        // The data goes to the DataSpace on top of request_dstack, which must already hold one.
        copyData (dataSpace , (DataSpace) request_dstack.peek ());
        dataSpace = null;
    }

    public
    void
    parse (DataSpace dataSpace, Request request)
        throws CommunicationException
    {
        this.request = request;
        parseIt ();
        // Same as the stack variant, but the data goes into the given DataSpace.
        copyData (this.dataSpace , dataSpace);
        this.dataSpace = null;
    }

    public
    void
    parse (StackSpace request_dstack, boolean skipHeading)
        throws CommunicationException
    {
        // Note dstack is not locked by us!
        this.skipHeading = skipHeading;
        // No request is set here, so any sequence number is accepted and the expected-response
        // list is left alone.
        parseIt ();
        copyData (dataSpace , (DataSpace) request_dstack.peek ());
        dataSpace = null;
    }

    public DataSpace getExceptionDataSpace() {
       // Null unless a ^F marker cut a section short during parsing.
       return exceptionDataSpace;
    }


    public
    void
    finalize ()
    {
        // Drops references so they do not outlive the instance; any Throwable from the superclass
        // is swallowed.
        dataSpace = null;
        exceptionDataSpace = null;
        request = null;
        response = null;

        try {
            super.finalize();
        } catch (Throwable t) {
        }
    }
  
	/**
	 * Public so the shared flags can be recomputed after the encoding rule changes; the result
	 * affects every instance.
	 */
	public static void checkDecompose() {
		// Check encoding rule
		String encodingRule = StationPreference.getEncodingRule();

		// For GBK, Cp1256 and UTF8 no ANSEL conversion is done; UTF8 data
		// is decomposed. Any other encoding rule gets the ANSEL conversion.
		anselConversion = !Clib.strEqual(encodingRule, "GBK")
				&& !Clib.strEqual(encodingRule, "Cp1256")
				&& !Clib.strEqual(encodingRule, "UTF8");
		decompose = Clib.strEqual(encodingRule, "UTF8");
	}
    
    // For debugging purposes only
    public
    static
    void
    main(String [] argv) {
        java.io.FileInputStream fis;
        try {
            // Debug driver: reads the first line of the file trans in the working directory.
            fis = new java.io.FileInputStream("trans");
        }
        catch (java.io.FileNotFoundException fnfe) {
            System.out.println(fnfe);
            return;
        }

        java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(fis));
        String response;
        try {
            response = br.readLine();        
        }
        catch (java.io.IOException ioe) {
            System.out.println(ioe);
            return;
        }

        if (response != null) {
            // Parses with an empty stack and no heading skip; any parse failure is printed with
            // its stack trace.
            StackSpace rs = new StackSpace(null);
            try {
                new Response(response).parse(rs, false);
            }
            catch (CommunicationException ce) {
                ce.printStackTrace();
            }
        }
    }

}
