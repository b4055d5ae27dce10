/*
 * Shared helpers for MARC-style records: reading and writing fixed-width numeric values in the
 * leader, and classifying tags by looking them up in the format policies. Every tag lookup goes
 * through HatWrapper.getPolicies(), and falls back to a default when the policies are null, no
 * entry matches, or the lookup throws HatWrapperException. Numeric leader values are read by
 * getValueAt, which slices an inclusive range through getCharsAt and parses it in base 10 with a
 * default. They are written by setValueAt, which formats the number to the width of the range and
 * replaces that range in a StringBuffer through setCharsAt.
 */
package com.velsanix.hatwrapper.record.standard;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.Entry;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;

import java.text.DecimalFormat;

public abstract class AbstractMarcStandard implements MarcStandard {

    protected static final String LEADER_TAG = "000";
    protected static final int FIELD_TAG_LENGTH = 3;
    protected static final int LEADER_LENGTH = 24;

    // Leader and directory fields positions
    protected static final int LEADER_RECORD_LENGTH_POSITION_START = 0;
    /**
     * END positions are inclusive, so the record length spans characters 0 to 4 (five characters)
     * and the base address spans 12 to 16.
     */
    protected static final int LEADER_RECORD_LENGTH_POSITION_END = 4;
    protected static final int LEADER_RECORD_STATUS_POSITION = 5;
    protected static final int LEADER_RECORD_TYPE_POSITION = 6;
    protected static final int LEADER_FIELD_INDICATOR_COUNT_POSITION = 10;
    protected static final int LEADER_SUBFIELD_IDENTIFIER_LENGTH_POSITION = 11;
    protected static final int LEADER_DATA_BASE_ADDRESS_POSITION_START = 12;
    protected static final int LEADER_DATA_BASE_ADDRESS_POSITION_END = 16;
    protected static final int LEADER_DIRECTORY_ENTRY_FIELD_LENGTH_POSITION = 20;
    protected static final int LEADER_DIRECTORY_ENTRY_FIELD_START_POSITION = 21;
    protected static final int LEADER_DIRECTORY_ENTRY_IMPLEMENTATION_DEFINED_POSITION = 22;
    protected static final int LEADER_DIRECTORY_ENTRY_RESERVED_POSITION = 23;

    // Special character constants
    protected static final char RECORD_TERMINATOR = 0x1D;
    protected static final char FIELD_TERMINATOR = 0x1E;
    protected static final char SUBFIELD_DELIMITER = 0x1F;

    //**************************************************************************
    //*  Access Constants
    //**************************************************************************

    public char getRecordTerminator() {
        return (RECORD_TERMINATOR);
    }

    public char getFieldTerminator() {
        return (FIELD_TERMINATOR);
    }

    public char getSubFieldDelimiter() {
        return (SUBFIELD_DELIMITER);
    }

    /**
     * Scans the "ul" format list for the given name and returns the id of the entry with entry
     * number 0. If several entries match, the last one wins. Returns null when the name or
     * policies are null, no list exists, nothing matches, or the lookup throws.
     */
    public String getLeaderTag(String name) {
        String leaderTag = null;
        Policies policies = HatWrapper.getPolicies();
        if (name != null && policies != null) {
            try {
                Policy format = policies.getFormatList(name, "ul");
                if (format != null) {
                    for (int i = 0, c = format.size(); i < c; i++) {
                        Entry field = (Entry) format.get(i);
                        // Entry number 0 marks the leader, the same rule getFieldType uses for its
                        // case 0.
                        if (field.getEntryNumber() == 0) {
                            leaderTag = field.getEntryId();
                        }
                    }
                }
            } catch (HatWrapperException exception) {
                // Do nothing.
            }
        }
        return (leaderTag);
    }  // getLeaderTag method

    //**************************************************************************
    //*  Field Type Routines
    //**************************************************************************

    // Field types: 0 = unknown, 1 = leader, 2 = control, 4 = data
    public int getFieldType(String name, String tag) {

        int type = 0;

        // A null or empty tag stays 0 (unknown), and the policies are never consulted for it.
        if (tag != null && tag.length() != 0) {
            // getEntryNumber returns -1 when there is no policy entry, so any non-empty unknown
            // tag counts as data (4). Entry 0 is the leader, entries 1 to 9 are control fields,
            // and anything else is data. For example, entry 5 gives 2, and entry 10 or -3 gives 4.
            switch (getEntryNumber(name, tag)) {
                case -1:
                    type = 4;
                    break;
                case 0:
                    type = 1;
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 2:
                    type = 2;
                    break;
                default:
                    type = 4;
                    break;
            }
        }

        return (type);

    }  // getFieldType method

    /**
     * Because every non-empty tag maps to 1, 2 or 4, this is false only for a null or empty tag.
     */
    public boolean isFieldTag(String name, String tag) {
        return (getFieldType(name, tag) != 0);
    }  // isFieldTag method

    public boolean isLeaderTag(String name, String tag) {
        return (getFieldType(name, tag) == 1);
    }  // isLeaderTag method

    public boolean isControlFieldTag(String name, String tag) {
        return (getFieldType(name, tag) == 2);
    }  // isControlFieldTag method

    public boolean isDataFieldTag(String name, String tag) {
        return (getFieldType(name, tag) == 4);
    }  // isDataFieldTag method

    //**************************************************************************
    //*  Leader Fields Access Routines
    //**************************************************************************

    public Position getRecordLengthPosition() {
        return (new Position(LEADER_RECORD_LENGTH_POSITION_START, LEADER_RECORD_LENGTH_POSITION_END));
    }

    public int getRecordLength(String leader) {
        // Returns 0 when the leader is null or shorter than five characters; 0 is also the default
        // handed to parseInteger.
        return (getValueAt(leader, LEADER_RECORD_LENGTH_POSITION_START, LEADER_RECORD_LENGTH_POSITION_END, 0));
    }

    public void setRecordLength(StringBuffer leader, int length) {
        // Writes the length as five zero-padded digits, so 1234 becomes "01234" at positions 0 to
        // 4.
        setValueAt(leader, LEADER_RECORD_LENGTH_POSITION_START, LEADER_RECORD_LENGTH_POSITION_END, length, false);
    }

    public Position getDataBaseAddressPosition() {
        return (new Position(LEADER_DATA_BASE_ADDRESS_POSITION_START, LEADER_DATA_BASE_ADDRESS_POSITION_END));
    }

    public int getDataBaseAddress(String leader) {
        // The default of -1, rather than 0, keeps a missing address apart from a real address of
        // 0.
        return (getValueAt(leader, LEADER_DATA_BASE_ADDRESS_POSITION_START, LEADER_DATA_BASE_ADDRESS_POSITION_END, -1));
    }

    public void setDataBaseAddress(StringBuffer leader, int address) {
        setValueAt(leader, LEADER_DATA_BASE_ADDRESS_POSITION_START, LEADER_DATA_BASE_ADDRESS_POSITION_END, address, false);
    }

    public Position getFieldIndicatorCountPosition() {
        return (new Position(LEADER_FIELD_INDICATOR_COUNT_POSITION));
    }

    public int getFieldIndicatorCount(String leader) {
        // This is a single-character read at position 10; a one-position range is passed as start
        // equal to end.
        return (getValueAt(leader, LEADER_FIELD_INDICATOR_COUNT_POSITION, 0));
    }

    public void setFieldIndicatorCount(StringBuffer leader, int count) {
        setValueAt(leader, LEADER_FIELD_INDICATOR_COUNT_POSITION, count);
    }

    public Position getSubFieldIdentifierLengthPosition() {
        return (new Position(LEADER_SUBFIELD_IDENTIFIER_LENGTH_POSITION));
    }

    public int getSubFieldIdentifierLength(String leader) {
        return (getValueAt(leader, LEADER_SUBFIELD_IDENTIFIER_LENGTH_POSITION, 0));
    }

    public void setSubFieldIdentifierLength(StringBuffer leader, int length) {
        setValueAt(leader, LEADER_SUBFIELD_IDENTIFIER_LENGTH_POSITION, length);
    }

    public Position getRecordTypePosition() {
        return (new Position(LEADER_RECORD_TYPE_POSITION));
    }

    public Position getRecordStatusPosition() {
        return (new Position(LEADER_RECORD_STATUS_POSITION));
    }

    public int getLeaderLength() {
        return (LEADER_LENGTH);
    }

    /**
     * Returns the NUL character (0) instead of throwing when data is null or the position is out
     * of range.
     */
    protected static char getCharAt(String data, int position) {
        char character = 0;
        if (data != null && position >= 0 && position < data.length()) {
            character = data.charAt(position);
        }
        return (character);
    }

    /**
     * The end is inclusive, hence the end + 1 in substring: start 0 and end 4 give five
     * characters. Returns null for a null string or an invalid range.
     */
    protected static String getCharsAt(String data, int start, int end) {
        String string = null;
        if (data != null && start >= 0 && end >= start && end < data.length()) {
            string = data.substring(start, end + 1);
        }
        return (string);
    }

    protected static void setCharAt(StringBuffer data, int position, char character) {
        setCharsAt(data, position, position, String.valueOf(character));

    }

    /**
     * Replaces characters start to end inclusive with the given string. The buffer's length
     * changes if the string's length differs from end - start + 1.
     */
    protected static void setCharsAt(StringBuffer data, int start, int end, String string) {
        if (data == null) {
            throw (new IllegalArgumentException("buffer is null"));
        }
        if (data.length() <= end) {
            throw (new IllegalArgumentException("buffer is too short"));
        }
        if (end < start) {
            throw (new IllegalArgumentException("end position less than start position"));
        }

        data.replace(start, end + 1, string);

    }

    protected static int getValueAt(String data, int position, int defaultValue) {
        return (getValueAt(data, position, position, defaultValue));
    }

    protected static int getValueAt(String data, int start, int end, int defaultValue) {
        int value = defaultValue;
        // The same bounds as getCharsAt are checked here, so a range past the end of the data
        // returns the default without parsing.
        if (data != null && data.length() > end && end >= start) {
            value = StringUtilities.parseInteger(getCharsAt(data, start, end), 10, defaultValue);
        }
        return (value);
    }

    protected static void setValueAt(StringBuffer data, int position, int value) {
        setValueAt(data, position, position, value, false);
    }

    protected static void setValueAt(StringBuffer data, int start, int end, int value, boolean usePound) {
        // The pattern is one '0' (or '#') per position. For start 12 and end 16 the pattern is
        // "00000", so address 37 is written as "00037". '#' does not pad, so the written text can
        // be shorter than the range.
        String pattern = StringUtilities.valueOf((usePound ? '#' : '0'), end - start + 1);
        setCharsAt(data, start, end, new DecimalFormat(pattern).format(value));
    }

    /**
     * Returns the policy entry number for the tag, or -1 when the policies are null, there is no
     * entry, or the lookup throws.
     */
    protected static int getEntryNumber(String name, String tag) {
        int entryNumber = -1;
        Policies policies = HatWrapper.getPolicies();
        Entry field = null;
        try {
            field = (policies != null) ? policies.getEntryFormat(name, tag) : null;
            if (field != null) {
                entryNumber = field.getEntryNumber();
            }
        } catch (HatWrapperException exception) {
            // Do nothing.
        }
        return (entryNumber);
    }

    /**
     * A field counts as editable (true) unless a policy entry exists and says otherwise; the same
     * holds when the policies are missing or the lookup fails.
     */
    protected static boolean isFieldEditable(String name, String tag) {
        boolean editable = true;
        Policies policies = HatWrapper.getPolicies();
        Entry field = null;
        try {
            field = (policies != null) ? policies.getEntryFormat(name, tag) : null;
            if (field != null) {
                editable = field.getEditable();
            }
        } catch (HatWrapperException exception) {
            // Do nothing.
        }
        return (editable);
    }

}  // AbstractMarcStandard class
