/*
 * Breaks a call number string into display lines by inserting newline characters according to a
 * bitmask of split rules. Each enabled rule runs in a fixed order on the output of the one before,
 * so later rules see the breaks that earlier ones added. A range string such as "1,3-4" can limit
 * a rule to those numbered occurrences of its symbol; null means every occurrence. AutoCorrect
 * then strips spaces from each line and joins lines made only of punctuation onto the line before.
 * The first Split reads flags and ranges from a CallNumberSplitting. The second takes raw flags,
 * splits every occurrence and appends a separately split volume line.
 */
package com.velsanix.components.lbdesign;

public final class CallNumberSplitter
{
    private static final char   NEW_LINE           = '\n';          
    
    /**
     * The character class that the character after the symbol must have in SplitBeforeSymbol; ANY
     * skips the check.
     */
    private static final int ANY          = 0;
    private static final int ALPHA        = 1;
    private static final int NUMERIC      = 2;
    
    /**
     * Single-bit flags combined into one configuration mask; the 852i flags are read only by the
     * three-argument Split, for the volume text.
     */
    public static final long AFTER_INITIAL_ALPHA   = 1;     // Split after initial alpha characters
    public static final long BEFORE_POINT_ALPHA    = 2;     // Split before "." followed by alpha characters
    public static final long BEFORE_POINT_NUMERIC  = 4;     // Split before "." followed by numeric characters
    public static final long AFTER_SPACE           = 8;     // Split after space characters 
    public static final long AFTER_DASH            = 16;    // Split after "-"
    public static final long AFTER_COLON           = 32;    // Split after ":"
    public static final long BEFORE_SLASH          = 64;    // Split before "/" and "\"
    public static final long AFTER_SLASH           = 128;   // Split after "/" and "\"
    public static final long AFTER_SPACE_852i      = 256;   // Split after space characters; for the 852i field
    public static final long AFTER_DASH_852i       = 512;   // Split after "-"; for the 852i field

    // Control symbols
    private static final String CONTROL_CHARACTERS = ":- .\\/";
    
    /**
     * Returns an empty string for a null mask or a null or empty call number. Order matters: with
     * AFTER_SLASH and BEFORE_SLASH both set, "a/b" becomes lines "a/","b", then "a","/","b", and
     * AutoCorrect joins the lone "/" back to give "a/" and "b".
     */
    public String Split(String strCallNumber, CallNumberSplitting clsMask) 
    {
        String str = "";
        
        if ((clsMask != null) && (strCallNumber != null) && (strCallNumber.length() != 0)) {
            str = strCallNumber;
            long lFlags = clsMask.getConfiguration();
            String strRange = null;
            
            if ((lFlags & AFTER_INITIAL_ALPHA) > 0) {
                // Split after the initial letters
                str = SplitAfterInitialAlphaCharacters(str);
            }
            
            if ((lFlags & BEFORE_POINT_ALPHA) > 0) {
                // Split before a point followed by alpha characters
                strRange = clsMask.getRange(BEFORE_POINT_ALPHA);
                str = SplitBeforeSymbol(str, '.', ALPHA, strRange);
            }
            
            if ((lFlags & BEFORE_POINT_NUMERIC) > 0) {
                // Split before a point followed by numeric characters
                strRange = clsMask.getRange(BEFORE_POINT_NUMERIC);
                str = SplitBeforeSymbol(str, '.', NUMERIC, strRange);
            }

            if ((lFlags & AFTER_SPACE) > 0) {
                // Split after space characters
                strRange = clsMask.getRange(AFTER_SPACE);
                str = SplitAfterSymbol(str, ' ', strRange);
            }
            
            if ((lFlags & AFTER_DASH) > 0) {
                // Split after the "-" symbol
                strRange = clsMask.getRange(AFTER_DASH);
                str = SplitAfterSymbol(str, '-', strRange);
            }
            
            if ((lFlags & AFTER_COLON) > 0) {
                // Split after the ":" symbol
                strRange = clsMask.getRange(AFTER_COLON);
                str = SplitAfterSymbol(str, ':', strRange);
            }
            
            if ((lFlags & AFTER_SLASH) > 0) {
                // Split after the "/" and "\" symbols
                strRange = clsMask.getRange(AFTER_SLASH);
                // Backslashes and slashes are split in separate passes with the same range string,
                // so each kind numbers its own occurrences from 1; range "1" breaks after the
                // first of each.
                str = SplitAfterSymbol(str, '\\', strRange);
                str = SplitAfterSymbol(str, '/', strRange);
            }
            
            if ((lFlags & BEFORE_SLASH) > 0) {
                // Split before the "/" and "\" symbols
                strRange = clsMask.getRange(BEFORE_SLASH);
                str = SplitBeforeSymbol(str, '\\', ANY, strRange);
                str = SplitBeforeSymbol(str, '/', ANY, strRange);
            }
            
            str = AutoCorrect(str);
        }
        
        return(str);
    }

    // autocorrect call number for 852i field
    public String Split(String strCallNumber, String strVolume, long config)
    {
        // Ranges are passed as null throughout, so every occurrence of an enabled symbol splits;
        // if the call number yields nothing, the volume stands alone without a leading newline.
        String strCN = "";

        // split call number
        if ((strCallNumber != null) && (strCallNumber.length() > 0)) {
            strCN = strCallNumber;
            
            if ((config & AFTER_INITIAL_ALPHA) > 0) {
                // Split after the initial letters
                strCN = SplitAfterInitialAlphaCharacters(strCN);
            }
            
            if ((config & BEFORE_POINT_ALPHA) > 0) {
                // Split before a "." character followed by alpha characters
                strCN = SplitBeforeSymbol(strCN, '.', ALPHA, null);
            }
            
            if ((config & BEFORE_POINT_NUMERIC) > 0) {
                // Split before a "." character followed by numeric characters
                strCN = SplitBeforeSymbol(strCN, '.', NUMERIC, null);
            }
            
            if ((config & AFTER_SPACE) > 0) {
                // Split after the space character
                strCN = SplitAfterSymbol(strCN, ' ', null);
            }
            
            if ((config & AFTER_DASH) > 0) {
                // Split after the "-" character
                strCN = SplitAfterSymbol(strCN, '-', null);
            }
            
            if ((config & AFTER_COLON) > 0) {
                // Split after the ":" character
                strCN = SplitAfterSymbol(strCN, ':', null);
            }
            
            if ((config & AFTER_SLASH) > 0) {
                // Split after the "/" and the "\" characters
                strCN = SplitAfterSymbol(strCN, '\\', null);
                strCN = SplitAfterSymbol(strCN, '/', null);
            }
            
            if ((config & BEFORE_SLASH) > 0) {
                // Split before the "/" and "\" characters
                strCN = SplitBeforeSymbol(strCN, '\\', ANY, null);
                strCN = SplitBeforeSymbol(strCN, '/', ANY, null);
            }
        }

        // split volume
        if ((strVolume != null) && (strVolume.length() > 0)) {
            // Only ' ' is trimmed; a volume made only of spaces becomes empty and is then left out
            // when the result is built.
            strVolume = this.trim(strVolume);
            if ((config & AFTER_SPACE_852i) > 0) {
                // Split after the space character
                strVolume = SplitAfterSymbol(strVolume, ' ', null);
            }
            
            if ((config & AFTER_DASH_852i) > 0) {
                // Split after the "-" character
                strVolume = SplitAfterSymbol(strVolume, '-', null);
            }
        }

        // make call number
        String str = strCN;
        if ((strVolume != null) && (strVolume.length() > 0)) {
            if (str.length() > 0) {
                str += NEW_LINE;
            }
            str += strVolume;
        }

        // fix
        str = AutoCorrect(str);
        return(str);
    }
    
    /**
     * Breaks after the leading run of letters, so "QA76.9" becomes "QA" and "76.9"; a string that
     * starts with a non-letter or is all letters comes back unchanged.
     */
    private String SplitAfterInitialAlphaCharacters(String strCallNumber) 
    {
        int nSrc = 0;
        int nDest = 0;
        int i = 0;
        String str = "";
        
        nDest = strCallNumber.length();
        if (nDest == 0) {
            return(strCallNumber);
        }
        str = strCallNumber;
        if (Character.isLetter(str.charAt(0))) {
            i = 1;
            while (i < nDest) {
                if (!Character.isLetter(str.charAt(i))) {
                    // Split after nth symbol
                    nSrc = i;
                    String strAlpha = str.substring(0, nSrc);
                    String strNumeric = str.substring(nSrc, nDest);
                    if (strNumeric.length() > 0) {
                        str = strAlpha + NEW_LINE + strNumeric;
                    }
                    break;
                }
                ++i;
            }
        }
        
        return(str);
    }
    
    // Inserts a line break before each occurrence of ch whose following character
    // matches nType and whose position falls within strRanges
    private String SplitBeforeSymbol(String strCallNumber, char ch, int nType, String strRanges) 
    {
        int     nSrc;
        int     nDest;
        int     nIndex;
        String  str = "";
        String  strBefore = "";
        int     nPos = 1;
        
        nDest = strCallNumber.length();
        if (nDest == 0) {
            return(strCallNumber);
        }
        // If the text starts with any control character, the whole call is skipped, not only a
        // break at position 0.
        if (IsControlCharacter(strCallNumber.charAt(0))) {
            return(strCallNumber);
        }
        nSrc = 0;
        str = strCallNumber;
        while (true) {
            nIndex = str.indexOf(ch, nSrc);
            // A symbol in the last position has nothing after it to test, so it is copied without
            // a break; this also keeps the charAt(0) checks below in bounds.
            if ((nIndex < 0) || (nIndex >= nDest - 1)) {
                // Couldn't find the necessary symbol
                strBefore += str;
                nDest = 0;
            } else {
                // Split before the symbol depending on the character following it
                strBefore += str.substring(0, nIndex);
                str = str.substring(nIndex + 1, nDest);
                nDest = str.length();
                switch (nType) {
                case ANY:
                    if (IsInTheSpecificRange(nPos++, strRanges)) {
                        strBefore += NEW_LINE;
                    }
                    break;
                    
                case ALPHA:
                    // nPos advances only when the following character matches, because &&
                    // short-circuits, so ranges count qualifying occurrences only. For
                    // "QA76.9.C65" the first point is followed by a digit and skipped, and the
                    // second is occurrence 1, giving "QA76.9" and ".C65".
                    if (Character.isLetter(str.charAt(0)) && IsInTheSpecificRange(nPos++, strRanges)) {
                        strBefore += NEW_LINE;
                    }
                    break;
                    
                case NUMERIC:
                    if (Character.isDigit(str.charAt(0)) && IsInTheSpecificRange(nPos++, strRanges)) {
                        strBefore += NEW_LINE;
                    }
                    break;
                }
                // The symbol is kept and placed after the break, so it starts the new line.
                strBefore += ch;
            }
            if (nDest <= 0) {
                break;
            }
        }
        
        return(strBefore);
    }
    
    /**
     * Returns true when any comma-separated part matches nPos, and true for null ranges (every
     * occurrence). Returns false for an empty string or a non-positive position. For "1,3-4" and
     * nPos 3, "1" fails and "3-4" matches.
     */
    private boolean IsInTheSpecificRange(int nPos, String strRanges)
    {
        boolean     b = false;
        String      str = "";
        int         nSrc;
        int         nDest;
        int         nIndex;
        String      strRange;
        
        if (nPos <= 0) {
            return(false);
        }
        
        if (strRanges == null) {
            return(true);
        }
        
        nSrc = 0;
        nDest = 0;
        str = strRanges;
        while ((nDest = str.length()) > 0) {
            nIndex = str.indexOf(',');
            if (nIndex >= 0) {
                strRange = str.substring(0, nIndex);
                str = str.substring(nIndex + 1, nDest);
            }
            else {
                strRange = str;
                str = "";            
            }
            b = IsInTheRange(nPos, strRange);
            if (b) {
                break;
            }
        }

        return(b);
    }
    
    /**
     * Accepts "n" for an exact match or "from-to" for an inclusive span. A dash at either end, or
     * a second dash, gives false. Any other non-numeric text, including a space after a comma,
     * makes parseInt throw NumberFormatException.
     */
    private boolean IsInTheRange(int nPos, String strRange)
    {
        if (nPos <= 0) {
            return(false);
        }
        
        if (strRange == null) {
            return(true);
        }
        
        String strFrom;
        String strTo;
        int nIndex = strRange.indexOf('-');
        int nLength = strRange.length();
        if (nIndex >= 0) {
            if ((nIndex == 0) || (nIndex == nLength - 1)) {
                return(false);
            }
            
            strFrom = strRange.substring(0, nIndex);
            strTo = strRange.substring(nIndex + 1, nLength);
            if (strTo.indexOf('-') >= 0) {
                return(false);
            }
            
            int nFrom = Integer.parseInt(strFrom);
            int nTo = Integer.parseInt(strTo);
            return((nPos >= nFrom) && (nPos <= nTo));
        }
        
        int n = Integer.parseInt(strRange);
        return(nPos == n);
    }
    
    /**
     * Keeps each symbol at the end of its line and breaks after it, counting every occurrence for
     * the range test. With '-', "v.1-2" gives "v.1-" and "2"; a symbol in the last position gets
     * no break, and an empty string returns empty.
     */
    private String SplitAfterSymbol(String strCallNumber, char ch, String strRanges) 
    {
        int     nSrc;
        int     nDest;
        int     nIndex;
        String  str;
        String  strResult;
        int     nPos = 1;
        
        str = strCallNumber;
        nDest = str.length();
        nSrc = 0;
        strResult = "";
        do {
            nIndex = str.indexOf(ch, nSrc);
            if ((nIndex < 0) || (nIndex >= nDest - 1)) {
                // Couldn't find the necessary symbol
                strResult += str;
                nDest = 0;
            } else {
                strResult += str.substring(0, nIndex + 1);
                if (IsInTheSpecificRange(nPos++, strRanges)) {
                    strResult += NEW_LINE;
                }
                str = str.substring(nIndex + 1, nDest);
                nDest = str.length();
            }
        } while (nDest > 0);
        
        return(strResult);
    }
    
    private boolean IsControlCharacter(char ch)
    {
        return(CONTROL_CHARACTERS.indexOf(ch) >= 0);
    }
    
    /**
     * True as soon as one character is not a control character; an empty line is never valid.
     */
    private boolean IsValidLine(String strLine)
    {
        boolean b = false;
        
        int nSize = strLine.length();
        for (int n = 0; n < nSize; ++n) {
            b = !IsControlCharacter(strLine.charAt(n));
            if (b) {
                break;
            }
        }
        
        return(b);
    }
    
    /**
     * Rebuilds the text line by line: each line loses ' ' at both ends, and a line with real
     * content starts a new line. A line that is empty or holds only control characters is appended
     * to the previous one without a newline. "QA","-","76" gives "QA-" and "76"; a trailing
     * newline is dropped.
     */
    private String AutoCorrect(String strCallNumber) 
    {
        int         nSrc;
        int         nDest;
        int         nNewSrc;
        boolean     b = false;
        String      strLine = "";
        String      strSource = "";
        String      strResult = "";
        
        nSrc = 0;
        strSource = strCallNumber;
        nDest = strSource.length();
        
        do {
            // Get next line
            nNewSrc = strSource.indexOf(NEW_LINE, nSrc);
            if (nNewSrc < 0) {
                // Last line
                nNewSrc = nDest;
            }
            
            strLine = strSource.substring(nSrc, nNewSrc);
            strLine = this.trim(strLine);
            // At this point strLine does not have leading and trailing spaces
            
            // Current line is valid if it contains even one symbol which is not control symbol
            b = IsValidLine(strLine);
            if (b) {
                if (strResult.length() > 0) {
                    strResult += NEW_LINE;
                }
            }
            strResult += strLine;
            
            nSrc = nNewSrc + 1;
            if (nSrc >= nDest) {
                break;
            }
        } while (true);
        
        return(strResult);
    }
    
    /**
     * Strips only the ' ' character, unlike String.trim, which strips every character up to
     * U+0020. An all-space input gives an empty string because st reaches the length and the copy
     * count is 0.
     */
    private String trim(String source)
    {
        char[] valueChars = source.toCharArray();
        int valueSize = source.length();
        int len = 0, st = 0;
        
        if (valueSize > 0 ) {
            int count = valueSize;
            char[] value = valueChars;
            int offset = 0;
            
            len = offset + count - 1;
            st = offset;
            while (st < valueSize && value[st] == ' ') {
                ++st;
            }
            while (len > st && value[len] == ' ') {
                --len;
            }
            
            if ((st > 0) || (len < valueSize)) {
                int copyCount = len - st + 1;
                source = String.copyValueOf(valueChars, st, copyCount);
            }
        }
        
        return source;
    }
    
    /**
     * Adds up how many positions a range string covers, so "1,3-5" gives 1 + 3 = 4; returns -1 as
     * soon as any part is invalid, and 0 for an empty string.
     */
    public static int getNumberOfInstances(String strRanges) {
        int nSrc;
        int nDest;
        int nIndex;
        String str;
        String strRange;
        int nResult = 0;
        
        nSrc = 0;
        nDest = 0;
        str = strRanges;
        while ((nDest = str.length()) > 0) {
            nIndex = str.indexOf(',');
            if (nIndex >= 0) {
                strRange = str.substring(0, nIndex);
                str = str.substring(nIndex + 1, nDest);
            }
            else {
                strRange = str;
                str = "";            
            }
            
            int n = getNumberOfInstancesInRange(strRange);
            if (n <= 0) {
                nResult = -1;
                break;
            }
            
            nResult += n;
        }
        
        return(nResult);
    }

    /**
     * "from-to" counts to-from+1 and needs from to be nonzero and to not below from, so "2-4"
     * gives 3 and "4-2" gives -1; a dash at either end or a second dash gives -1. Non-numeric text
     * in a from-to part reaches parseInt uncaught, while a single entry catches it and returns -1.
     */
    private static int getNumberOfInstancesInRange(String strRange) {
        int nResult = -1;
        String strFrom;
        String strTo;
        int nIndex = strRange.indexOf('-');
        int nLength = strRange.length();
        if (nIndex >= 0) {
            if ((nIndex == 0) || (nIndex == nLength - 1)) {
                return(-1);
            }
            
            strFrom = strRange.substring(0, nIndex);
            strTo = strRange.substring(nIndex + 1, nLength);
            if (strTo.indexOf('-') < 0) {
                int nFrom = Integer.parseInt(strFrom);
                int nTo = Integer.parseInt(strTo);
                boolean b = (nTo >= nFrom) && (nFrom != 0);
                nResult = b ? (nTo - nFrom + 1) : -1;
            }
        }
        else {
            // A single entry counts as 1 if it is a positive integer, otherwise it is invalid.
            try {
                nResult = (Integer.parseInt(strRange) > 0) ? 1 : -1;
            } catch (NumberFormatException e) {
                nResult = -1;
            }
        }
        return(nResult);
    }
}
