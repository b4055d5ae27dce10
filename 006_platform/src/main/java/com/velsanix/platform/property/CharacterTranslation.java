package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * CharacterTranslation class
 * 
 * Description:<br>
 * Represents character translation table
 * 
 * Hierarchy:
 * <ul>
 * <li>FileManipulation
 * </ul>
 * 
 * 
 */
public class CharacterTranslation extends FileManipulation {

    //////////////////////
    // PUBLIC CONSTANTS //
    //////////////////////

    /** Null type of table (file reading or writing error) */
    public static final int CODE_TABLE_TYPE_NULL = 0;

    /** Type of latin character table */
    public static final int CODE_TABLE_TYPE_LATIN = 1;

    /** Type of greek character table */
    public static final int CODE_TABLE_TYPE_GREEK = 2;

    /** Type of superscripts character table */
    public static final int CODE_TABLE_TYPE_SUPER_SCRIPTS = 3;

    /** Type of subscripts character table */
    public static final int CODE_TABLE_TYPE_SUB_SCRIPTS = 4;

    /** Type of hebrew character table */
    public static final int CODE_TABLE_TYPE_BASIC_HEBREW = 5;

    /** Type of cyrillic character table */
    public static final int CODE_TABLE_TYPE_BASIC_CYRILLIC = 6;

    /** Type of arabic character table */
    public static final int CODE_TABLE_TYPE_BASIC_ARABIC = 7;

    /** Type of basic greek character table */
    public static final int CODE_TABLE_TYPE_BASIC_GREEK = 8;

    /** Type of CJK character table (chinese, japanese, korean) */
    public static final int CODE_TABLE_TYPE_CJK = 9;

    /** Type of extended latin character table */
    public static final int CODE_TABLE_TYPE_EXT_LATIN = 10;

    /** Type of extended arabic character table */
    public static final int CODE_TABLE_TYPE_EXT_ARABIC = 11;

    /** Type of extended cyrillic character table */
    public static final int CODE_TABLE_TYPE_EXT_CYRILLIC = 12;

    /** Type of diacritics character table */
    public static final int CODE_TABLE_TYPE_DIACRITICS = 13;

    /** Default character table type */
    public static final int CODE_TABLE_TYPE_DEFAULT = CODE_TABLE_TYPE_LATIN;

    /** Highest character table type */
    public static final int MAX_CODE_TABLE_TYPE = CODE_TABLE_TYPE_DIACRITICS;

    /////////////////////////
    // PRIVATE AND PACKAGE //
    /////////////////////////

    /** table of code tables */
    private ArrayList table = null;

    /** current code table type used for translation */
    private int currentCodeType = CODE_TABLE_TYPE_LATIN;

    /** the specific encoding file used */
    private String encoding = null;

    /** if TRUE read from install directory, otherwise read from station */
    private boolean readFromInstall = true;

    /** flags of the loaded character sets, indexed by type - 1 */
    private boolean[] loaded = null;

    /** default character typeset used by the system in GUI  */
    private static CharsetInfo defaultSet = CharacterSet.findCharacterSet(CharacterTranslation.CODE_TABLE_TYPE_DEFAULT);

    /**
     * mark the character sets configured in the station preferences as loaded
     */
    public void initLoadedCharsets() {
        // Slots are indexed by type - 1, so 13 slots cover types 1 to 13; a preference value
        // outside that range makes the marking loop throw ArrayIndexOutOfBoundsException.
        loaded = new boolean[MAX_CODE_TABLE_TYPE];
        String[] charsets = StationPreference.getLoadedCharacterTranslationSets();
        for (int i = 0; i < loaded.length; i++)
            loaded[i] = false;
        // With no preference list every set stays unloaded, and readEntry then skips every record.
        if (charsets != null) {
            for (int i = 0; i < charsets.length; i++)
                loaded[Ulib.atoi(charsets[i]) - 1] = true;
        }
    }

    /**
     * kill the existing character translation tables then refill from file
     */
    public void reloadCharacterSets() {
        // Each code table's maps are emptied before the list is dropped, so a CodeTable still held
        // from getCodeTable is seen empty, not stale.
        for (int i = 0; table != null && i < table.size(); i++)
            ((CodeTable)table.get(i)).clear();
        table.clear();
        // Preferences are read again so that sets selected since construction get loaded.
        initLoadedCharsets();
        // Install file first, then the station file on top. readEntry adds into the existing
        // tables and CodeTable.add replaces an entry with the same key, so station records
        // override install records.
        readFromInstall = true;
        init();
        loadFromFile();
    }

    /**
     * set up readOnly and table. Verify what charsets are loaded in the properties of the station,
     * and readFile
     */
    private void init() {
        // Nothing is ever written back; writeEntry is empty.
        setReadOnlyFile(true);
        table = new ArrayList();
        // loaded is built only once here; after that only reloadCharacterSets rebuilds it from the
        // preferences.
        if (loaded == null)
            initLoadedCharsets();
        // readFromInstall decides which file this reads; the constructors leave it true, so they
        // read only the install copy.
        readFile();
    }

    /* ****************************************************************** */

    /**
     * default constructor
     */
    public CharacterTranslation() {
        // Reads the install copy of "chartrans"; call loadFromFile to add the station copy.
        super("Configure", "chartrans");
        init();
    }

    /**
     * constructor
     */
    public CharacterTranslation(String encoding) {
        // The file name carries the encoding suffix, for example "chartrans.cccii"; the same value
        // switches getCodeByUnicode to CCCII output for the CJK set.
        super("Configure", "chartrans." + encoding);
        this.encoding = encoding;
        init();
    }

    /**
     * return full path for file to read translation records
     */
    @Override
    protected String getFileToReadFrom() {
        // createPath is the install copy and fullPath the station copy.
        if (readFromInstall)
            return createPath;
        else
            return fullPath;
    }

    /**
     * read the translation records from the station file
     */
    public void loadFromFile() {
        // Stays false afterwards, so any later readFile goes to the station copy until
        // reloadCharacterSets sets it back.
        readFromInstall = false;
        readFile();
    }

    /**
     * set the current code table type for character translation.
     */
    public void setCurrentCodeType(int codeType) {
        // convertToUnicode starts from this set; convertFromUnicode compares against it to decide
        // when to write a set escape, and moves it itself.
        currentCodeType = codeType;
    }

    /**
     * given a table code, find a code table
     */
    private int findCodeTable(int codeType) {
        // Linear scan; returns the index of the first table of this type, or -1 when the list is
        // null or has none.
        CodeTable codes = null;
        for (int i = 0; table != null && i < table.size(); i++) {
            codes = (CodeTable)table.get(i);
            if (codes != null && codeType == codes.getType())
                return i;
        }
        return -1;
    }

    /**
     * return an existing code table, or null if NA
     */
    public CodeTable getCodeTable(int codeType) {
        int index = findCodeTable(codeType);
        if (index > -1)
            return (CodeTable)table.get(index);
        else
            return null;
    }

    /**
     * create a code table of the given type and add it to the table of code tables
     */
    private CodeTable createCodeTable(int codeType) {
        CodeTable codeTable = new CodeTable(codeType);
        table.add(codeTable);
        return codeTable;
    }

    /* PROTECTED METHODS ******************************************************** */

    /**
     * internal routine to parse the language codes.
     */
    private int[] parseLanguages(String languages) {
        Object langs = null;
        // Comma separated decimal codes, for example "1,4" gives {1, 4}; the array is sized from
        // the token count.
        ScanToken token = new ScanToken(languages, ",");
        int[] data = new int[token.size()];
        for (int i = 0; i < data.length; i++)
            data[i] = 0;
        for (int i = 0; token.more(); i++) {
            data[i] = token.getInteger();
        }
        return data;
    }

    /**
     * read a record from the translation table.
     */
    @Override
    protected void readEntry(String record) throws Exception {

        // Record fields in order: set type, ANSEL code, Unicode value, description, language list.
        ScanToken token = new ScanToken(record);
        int type = token.getInteger();
        // Records of sets not selected in the station preferences are dropped; a type outside 1 to
        // 13 throws here.
        if (loaded[type - 1] == false) // don't bother
            return;
        char[] code = CharacterSubs.parseAnselString(token.getString());
        char[] unicode = CharacterSubs.parseUnicodeString(token.getString());
        String description = token.getString();
        int[] languages = parseLanguages(token.getString());

        // now add this to the table of code tables
        CodeInfo codeInfo = new CodeInfo(code, unicode, description, languages);

        // Tables are created on the first record of each type, so list order follows the file, and
        // getCodeByUnicode takes the first table that has a match.
        int index = findCodeTable(type);
        CodeTable codeTable = null;
        if (index < 0) {
            codeTable = createCodeTable(type);
        }
        else
            codeTable = (CodeTable)table.get(index);
        codeTable.add(codeInfo);

    }

    @Override
    protected void writeEntry(BufferedWriter buffer) throws IOException {
        // do nothing cause no save used
    }

    /* ****************************************************************** */
    /* ******************* c o n v e r t T o U n i c o d e ************** */
    /* ****************************************************************** */
    /* MUST HAVE TABLE LOADED BEFORE THIS IS USED!!!!! */

    public String convertToUnicode(String string) {

        // Tables must be loaded first; with none, only MARC-8 diacritics are changed and other
        // characters are copied through.
        StringBuffer out = new StringBuffer();
        int index = 0;
        int length = string.length();

        // Working copy; set changes found in the input do not alter currentCodeType.
        int codeType = currentCodeType;
        CodeTable codeTable = getCodeTable(codeType);

        // The lookup key is always 5 chars, zero padded, so a match needs the stored code key in
        // the same padded form.
        char[] code = new char[5]; // cause longest unicode string is 5 bytes
        while (index < length) { // for each character.
            int candidate = codeType; // assume will not change

            // *this is slow but it is the only way to get the translations for
            // NON-unicode values for diacritics.
            if (index + 2 <= length) { // at least two characters to compare??
                // Escape candidates are 2 to 4 chars, tried shortest first; with 2 chars left only
                // length 2 is tried.
                int subLen = Math.min(4, (length - index)); // longest set, then
                // loop until

                // match
                String substring = null;
                for (int j = 2; j <= subLen; j++) {

                    substring = string.substring(index, index + j);
                    // The first length that names a set other than null or diacritics switches the
                    // table and consumes the escape; diacritics never become the working table
                    // this way.
                    int chkCandidate = CharacterSet.checkConversion(substring);
                    // accept any character set except the null type and the
                    // diacritics

                    if (chkCandidate != CODE_TABLE_TYPE_NULL && chkCandidate != CODE_TABLE_TYPE_DIACRITICS) {
                        candidate = chkCandidate;
                        index += j; // adjust this string index for newly match
                        break;
                    }

                }
            }

            if (candidate != codeType) { // if new codeType then adjust code
                // table
                codeType = candidate;
                codeTable = getCodeTable(codeType);

                // A selected set with no loaded table falls back to latin rather than copying
                // through.
                if (codeTable == null) { // didn't find codeTable
                    codeType = CODE_TABLE_TYPE_LATIN;
                    codeTable = getCodeTable(codeType);
                }
            }
            Object unicode = null;
            int keyLen = 0; // move to the end of the match?
            if (codeTable != null) {
                // Clearing first keeps chars from the previous position out of a shorter key near
                // the end of the string.
                Arrays.fill(code, (char)0);
                string.getChars(index, Math.min((index + code.length), length), code, 0);
                // Longest match first: each failed try zeroes the last slot, so keyLen ends as the
                // number of chars matched, from 5 down to 1.
                for (keyLen = 5; keyLen > 0; keyLen--) { // MUST be length of
                    // longest unicode
                    // string possible
                    unicode = codeTable.getUnicodeByCode(code);
                    if (unicode != null)
                        break; // got it
                    code[keyLen - 1] = 0;
                }
            }

            if (unicode != null) { // then we found a translation
                CharacterSubs.appendUnicode(out, (char[])unicode);
                // continue skips the index++ below, so the input advances by exactly the matched
                // length.
                index += keyLen; // NOTE: keyLen is the matching length of
                // earlier chk
                continue;
            }
            else { // we have no character table for this,

                // An escape at the very end leaves index at length, with nothing left to copy.
                if (index < length) {
                    // MARC-8 puts combining marks before their base character and Unicode after
                    // it, so the run of marks is gathered and written after the base. Example:
                    // 0xE2 then 'e' gives 'e' then U+0301.
                    if (isMarc8DiacriticMark(string.charAt(index))) {
                        StringBuffer bufOut = new StringBuffer(); ;
                        char c;
                        c = marc8_2_unicode(string.charAt(index));

                        // Stops on the first non-mark, normally the base, and leaves index on it.
                        while (index + 1 < length && isMarc8DiacriticMark(string.charAt(index)) && c != '\0') {
                            bufOut.append(c);
                            index++;
                            c = marc8_2_unicode(string.charAt(index));
                        }

                        // c is still a mark only when the run reached the last char of the input.
                        if (c > '\0') {
                            bufOut.append(c);
                        }
                        else {
                            // The base is copied as is, not looked up in the code table.
                            out.append(string.charAt(index)); // cause we're
                            // combining
                        }
                        if (bufOut.length() > 0)
                            out.append(bufOut);
                    }
                    else
                        out.append(string.charAt(index));
                }
            }
            // Also steps past an untranslated char, or past the base after a diacritic run.
            index++;
        }

        return out.toString();
    }

    /* ****************************************************************** */
    /* ******************* g e t C o d e B y U n i c o d e ************** */
    /* ****************************************************************** */

    private char[] getCodeByUnicode(char[] unicode, boolean outputShellChars) {

        // Searches every loaded table except diacritics in list order; the first table holding the
        // key wins. It moves currentCodeType to that table's type, which convertFromUnicode relies
        // on to place set escapes.
        char[] code = null;

        String key = CodeTable.makeKey(unicode);

        // NOTE: codePage is the index to table that is a particular characterSet
        for (int codePage = 0; table != null && codePage < table.size(); codePage++) {
            CodeTable codeTable = (CodeTable)table.get(codePage);

            // negative check here. looking for NON-diacritics.
            if (codeTable.getType() != CODE_TABLE_TYPE_DIACRITICS) {

                code = codeTable.getCodeByUnicode(key);
                if (code != null) { // found original unicode (Or if the char-array is the same, the composed unicode)

                    CharsetInfo charset = CharacterSet.findCharacterSet(codeTable.getType());
                    if (charset != null) {

                        StringBuffer output = new StringBuffer();
                        // Only a change of set writes the set's escape, and only when
                        // outputShellChars is set; later chars in the same set get no escape.
                        if (codeTable.getType() != currentCodeType) {
                            currentCodeType = codeTable.getType();
                            if (outputShellChars == true) {
                                CharacterSubs.appendMARC8(output, charset.getCodeCharacter());
                                char[] multi = CharacterSet.addPrefix(code);
                                CharacterSubs.appendMARC8(output, multi);
                            }
                            else {
                                // CCCII form is used only for the cccii encoding with the CJK set;
                                // everything else goes through addPrefix and MARC-8 form.
                                if (Clib.strEqual(encoding, "cccii") && currentCodeType == CODE_TABLE_TYPE_CJK)
                                    CharacterSubs.appendCCCII(output, code);
                                else {
                                    char[] multi = CharacterSet.addPrefix(code);
                                    CharacterSubs.appendMARC8(output, multi);
                                }
                            }
                        }
                        else {
                            if (Clib.strEqual(encoding, "cccii") && currentCodeType == CODE_TABLE_TYPE_CJK)
                                CharacterSubs.appendCCCII(output, code);
                            else {
                                char[] multi = CharacterSet.addPrefix(code);
                                CharacterSubs.appendMARC8(output, multi);
                            }
                        }
                        return (output.toString().toCharArray());
                    }
                    // With no CharsetInfo for the type, the prefixed code is returned and
                    // currentCodeType is left unchanged.
                    return CharacterSet.addPrefix(code);
                }
            }
        }
        // null tells convertFromUnicode to try a decomposed, composed or shorter key.
        return null;
    }

    /* ****************************************************************** */
    /* ******************* c o n v e r t F r o m U n i c o d e ********** */
    /* ****************************************************************** */
    /* MUST HAVE TABLE LOADED BEFORE THIS IS USED!!!!! */

    public String convertFromUnicode(String string) {
        // Writes set escapes by default.
        return convertFromUnicode(string, true);
    }

    public String convertFromUnicode(String string, boolean outputShellChars) {
        StringBuffer out = new StringBuffer();
        char[] code = null;
        // Zero padded 5 char key, the same form getCodeByUnicode builds its lookup from.
        char[] unicode = new char[5]; // interested in 5 char because it is longest possible unicode string

        for (int index = 0; index < string.length(); index++) {
            int end;
            // The window is 5 chars or what remains; with 3 chars left, end is 3.
            if (index + 5 < string.length()) { // at least 5 more chars, use full length 5
                end = 5;
            } else { // need correct length
                end = (string.length() - index);
            }

            Arrays.fill(unicode, (char)0);
            // Each window length is tried as given, then decomposed, then composed, before its
            // last char is dropped.
            while (end > 0) { // looked throught the subset of length 'end'

                string.getChars(index, (index + end), unicode, 0);
                code = getCodeByUnicode(unicode, outputShellChars);

                // try again for diacritic only if we did not get perfect match
                if (code == null) { // try for the decomposition
                    // decomposition give full set of matched data
                    String comboForm = BelmeTraUnicodeNormalizer.decompose(String.valueOf(unicode));
                    // A decomposition longer than 5 chars is not used, and the unchanged key is
                    // looked up again.
                    if (comboForm.length() > 0 && comboForm.length() <= unicode.length) {
                        Arrays.fill(unicode, (char)0);
                        comboForm.getChars(0, comboForm.length(), unicode, 0);
                    }
                    code = getCodeByUnicode(unicode, outputShellChars);
                }

                // Composition works on the output of the decomposition step whenever that step
                // replaced the key.
                if (code == null) { // try for the composition (only if we did not get perfect match earlier)
                    // composition may give only SOME values for latin ext. set.
                    String comboForm = BelmeTraUnicodeNormalizer.compose(String.valueOf(unicode));
                    if (comboForm.length() > 0 && comboForm.length() <= unicode.length) {
                        Arrays.fill(unicode, (char)0);
                        comboForm.getChars(0, comboForm.length(), unicode, 0);
                    }
                    code = getCodeByUnicode(unicode, outputShellChars);
                }
                if (code != null) // we found a translation
                    break;
                end--;
                // The next pass rewrites the first end slots from the input.
                unicode[end] = 0; // this is tested in while loop
            }
            // end==0 represents code==null case

            if (code != null) {
                CharacterSubs.appendMARC8(out, CharacterSubs.packCharArray(code));
                // Together with the loop's index++ this advances by end; a 2 char match at index 3
                // moves on to index 5.
                index += (end - 1); // AFTER THE WHILE( ) index is incremented CUZ OF THE FOR( )
            }
            else { // we have NO TRANSLATION for this.
                // Untranslated chars are written in the latin set, so a non-latin set is closed
                // with the default set's escape first; no escape is written while out is still
                // empty.
                if (outputShellChars && out.length() > 0 && currentCodeType != CODE_TABLE_TYPE_LATIN && currentCodeType != CODE_TABLE_TYPE_DIACRITICS) { /* switch to latin */
                    CharacterSubs.appendMARC8(out, defaultSet.getCodeCharacter());
                    currentCodeType = CODE_TABLE_TYPE_LATIN;
                }

                /*
                 * See if this is a unicode diacritic char if it is convert to a marc8 diacritic char and append it to the current output
                 */
                if (Character.UnicodeBlock.of(string.charAt(index)) == Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS
                    || Character.UnicodeBlock.of(string.charAt(index)) == Character.UnicodeBlock.COMBINING_HALF_MARKS) {
                    // Unicode combining marks become MARC-8 codes; the whole run of consecutive
                    // marks is taken at once.
                    char c = unicode_2_marc8(string.charAt(index));
                    if (c != '\0') {
                        StringBuffer bufOut = new StringBuffer();

                        // Ends on the first char that is not a mapped mark; c is zero then, unless
                        // the input ran out on a mark.
                        while (index + 1 < string.length() && (Character.UnicodeBlock.of(string.charAt(index)) == Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS || Character.UnicodeBlock.of(string.charAt(index)) == Character.UnicodeBlock.COMBINING_HALF_MARKS) && c != '\0') {
                            bufOut.append(c);
                            index++;
                            c = unicode_2_marc8(string.charAt(index));
                        }

                        if (c > '\0') {
                            bufOut.append(c);
                        }
                        else {
                            // Steps back so the loop's index++ revisits the char that ended the
                            // run, such as the next base letter.
                            index--;
                        }

                        if (bufOut.length() > 0) {
                            if (out.length() > 0)
                                // insert the diacritic before its base
                                out.insert(out.length() - 1, bufOut);
                            else
                                out.append(bufOut);
                        }
                    }
                    else {
                        // A mark with no MARC-8 code is written unchanged.
                        out.append(string.charAt(index));
                    }
                }
                else {
                    out.append(string.charAt(index));
                }
            }
        }
        // Output that ends in a non-latin set gets the default set's escape, and the state is
        // reset so the next call starts from latin.
        if (outputShellChars && out.length() > 0 && currentCodeType != CODE_TABLE_TYPE_LATIN && currentCodeType != CODE_TABLE_TYPE_DIACRITICS) { // switch
            // to
            // latin
            CharacterSubs.appendMARC8(out, defaultSet.getCodeCharacter());
            currentCodeType = CODE_TABLE_TYPE_LATIN;
        }

        return out.toString();
    }

    /**
     * Maps Unicode combining marks (U+0300 block and U+FE20 to U+FE23) to single MARC-8 codes 0xE0
     * to 0xFE. Any other char prints a debug line and returns '\0', which the callers use to end a
     * run of marks.
     */
    private static char unicode_2_marc8(char c) {
        if (c == 0x309)
            return (char)0xE0;
        if (c == 0x300)
            return (char)0xE1;
        if (c == 0x301)
            return (char)0xE2;
        if (c == 0x302)
            return (char)0xE3;
        if (c == 0x303)
            return (char)0xE4;
        if (c == 0x304)
            return (char)0xE5;
        if (c == 0x306)
            return (char)0xE6;
        if (c == 0x307)
            return (char)0xE7;

        if (c == 0x308)
            return (char)0xE8;
        if (c == 0x30C)
            return (char)0xE9;
        if (c == 0x30A)
            return (char)0xEA;
        if (c == 0x343)
            return (char)0xED;
        if (c == 0x30B)
            return (char)0xEE;
        if (c == 0x310)
            return (char)0xEF;
        if (c == 0x327)
            return (char)0xF0;
        if (c == 0x328)
            return (char)0xF1;
        if (c == 0x323)
            return (char)0xF2;
        if (c == 0x324)
            return (char)0xF3;
        if (c == 0x325)
            return (char)0xF4;
        if (c == 0x333)
            return (char)0xF5;
        if (c == 0x332)
            return (char)0xF6;
        if (c == 0x326)
            return (char)0xF7;
        if (c == 0x31C)
            return (char)0xF8;
        if (c == 0x32E)
            return (char)0xF9;
        if (c == 0x313)
            return (char)0xFE;
        if (c == 0x315)
            return (char)0xED;
        if (c == 0xFE20)
            return (char)0xEB;
        if (c == 0xFE21)
            return (char)0xEC;
        if (c == 0xFE22)
            return (char)0xFA;
        if (c == 0xFE23)
            return (char)0xFB;

        Subroutine.printDebug("Missing mapping of a diacritic mark: ");
        Subroutine.printStringInHex(String.valueOf(c));
        return '\0';
    }

    /*
     * marc8_2_unicode( ) given a marc8 diacritic char, return the matching unicode combining mark
     */
    private static char marc8_2_unicode(char c) {

        // Reverse direction; anything else prints a debug line and returns '\0', including the
        // base letter that ends a run in convertToUnicode.
        if (c == (char)0xE0)
            return (char)0x309;
        if (c == (char)0xE1)
            return (char)0x300;
        if (c == (char)0xE2)
            return (char)0x301;
        if (c == (char)0xE3)
            return (char)0x302;
        if (c == (char)0xE4)
            return (char)0x303;
        if (c == (char)0xE5)
            return (char)0x304;
        if (c == (char)0xE6)
            return (char)0x306;
        if (c == (char)0xE7)
            return (char)0x307;

        if (c == (char)0xE8)
            return (char)0x308;
        if (c == (char)0xE9)
            return (char)0x30C;
        if (c == (char)0xEA)
            return (char)0x30A;
        if (c == (char)0xED)
            return (char)0x343;
        if (c == (char)0xEE)
            return (char)0x30B;
        if (c == (char)0xEF)
            return (char)0x310;
        if (c == (char)0xF0)
            return (char)0x327;
        if (c == (char)0xF1)
            return (char)0x328;
        if (c == (char)0xF2)
            return (char)0x323;
        if (c == (char)0xF3)
            return (char)0x324;
        if (c == (char)0xF4)
            return (char)0x325;
        if (c == (char)0xF5)
            return (char)0x333;
        if (c == (char)0xF6)
            return (char)0x332;
        if (c == (char)0xF7)
            return (char)0x326;
        if (c == (char)0xF8)
            return (char)0x31C;
        if (c == (char)0xF9)
            return (char)0x32E;
        if (c == (char)0xFE)
            return (char)0x313;
        if (c == (char)0xED)
            return (char)0x315;
        if (c == (char)0xEB)
            return (char)0xFE20;
        if (c == (char)0xEC)
            return (char)0xFE21;
        if (c == (char)0xFA)
            return (char)0xFE22;
        if (c == (char)0xFB)
            return (char)0xFE23;

        Subroutine.printDebug("Missing mapping of a diacritic mark: ");
        Subroutine.printStringInHex(String.valueOf(c));
        return '\0';

    }

    /*
     * isMarc8DiacriticMark( ) Given a character, see if it is in marc8 diacritic character set
     */

    private static boolean isMarc8DiacriticMark(char c) {

        // True for 0xE0 to 0xFB and for 0xFE, but not 0xFC or 0xFD; these are exactly the keys
        // marc8_2_unicode maps, so keep the two in step.
        if (c == (char)0xE0 || c == (char)0xE1 || c == (char)0xE2 || c == (char)0xE3 || c == (char)0xE4 || c == (char)0xE5 || c == (char)0xE6 || c == (char)0xE7)
            return true;
        if (c == (char)0xE8 || c == (char)0xE9 || c == (char)0xEA || c == (char)0xEB || c == (char)0xEC || c == (char)0xED || c == (char)0xEE || c == (char)0xEF)
            return true;
        if (c == (char)0xF0 || c == (char)0xF1 || c == (char)0xF2 || c == (char)0xF3 || c == (char)0xF4 || c == (char)0xF5 || c == (char)0xF6 || c == (char)0xF7)
            return true;
        if (c == (char)0xF8 || c == (char)0xF9 || c == (char)0xFA || c == (char)0xFB || c == (char)0xFE)
            return true;

        return false;
    }

}
