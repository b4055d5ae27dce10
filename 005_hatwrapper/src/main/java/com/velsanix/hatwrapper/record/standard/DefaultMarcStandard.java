/*
 * Fixes the layout sizes for one MARC variant and adds three more leader positions (7, 17 and 18).
 * Subfield identifiers are two characters: the delimiter plus one code character. Directory
 * entries are a 3-character tag, a 4-digit length and a 5-digit start, with no
 * implementation-defined or reserved parts. Indicators and subfield codes are checked against
 * fixed ASCII ranges. The fixed-field routines return 0 or null at this level.
 */
package com.velsanix.hatwrapper.record.standard;

public abstract class DefaultMarcStandard extends AbstractMarcStandard {

    // Directory and subfield fields size attributes
    protected static final int FIELD_INDICATOR_COUNT = 2;
    protected static final int SUBFIELD_IDENTIFIER_LENGTH = 2;
    protected static final int DIRECTORY_ENTRY_FIELD_LENGTH_SIZE = 4;
    protected static final int DIRECTORY_ENTRY_FIELD_START_SIZE = 5;
    protected static final int DIRECTORY_ENTRY_IMPLEMENTATION_DEFINED_SIZE = 0;
    protected static final int DIRECTORY_ENTRY_RESERVED_SIZE = 0;

    // Leader fields positions
    protected static final int LEADER_BIBLIOGRAPHIC_LEVEL_POSITION = 7;
    protected static final int LEADER_ENCODING_LEVEL_POSITION = 17;
    protected static final int LEADER_DESCRIPTIVE_CATALOGING_FORM_POSITION = 18;

    //**************************************************************************
    //*  Access Constants
    //**************************************************************************

    public int getFieldIndicatorCount() {
        return (FIELD_INDICATOR_COUNT);
    }  // getFieldIndicatorCount method

    public int getSubFieldIdentifierLength() {
        return (SUBFIELD_IDENTIFIER_LENGTH);
    }  // getSubFieldIdentifierLength method

    public int getDirectoryEntryFieldLengthSize() {
        return (DIRECTORY_ENTRY_FIELD_LENGTH_SIZE);
    }  // getDirectoryEntryFieldLengthSize method

    public int getDirectoryEntryFieldStartSize() {
        return (DIRECTORY_ENTRY_FIELD_START_SIZE);
    }  // getDirectoryEntryFieldStartSize method

    public int getDirectoryEntryImplementationDefinedSize() {
        return (DIRECTORY_ENTRY_IMPLEMENTATION_DEFINED_SIZE);
    }  // getDirectoryEntryImplementationDefinedSize method

    public int getDirectoryEntryReservedSize() {
        return (DIRECTORY_ENTRY_RESERVED_SIZE);
    }  // getDirectoryEntryReservedSize method

    /**
     * The sum is 4 + 5 + 0 + 0 + 3 = 12 characters per directory entry.
     */
    public int getDirectoryEntrySize() {
        return (DIRECTORY_ENTRY_FIELD_LENGTH_SIZE + DIRECTORY_ENTRY_FIELD_START_SIZE
                + DIRECTORY_ENTRY_IMPLEMENTATION_DEFINED_SIZE
                + DIRECTORY_ENTRY_RESERVED_SIZE
                + FIELD_TAG_LENGTH);
    }  // getDirectoryEntrySize method

    /**
     * Accepts only a blank, ASCII digits 0-9 and lowercase a-z; uppercase letters and punctuation
     * are rejected.
     */
    public boolean isFieldIndicator(char indicator) {
        //**** Indicator Elligible Values: [blank], [0-9], [a-z] *******
        return (indicator == ' ' || indicator >= 0x30 && indicator <= 0x39 || indicator >= 0x61 && indicator <= 0x7A);
    }  // isFieldIndicator method

    public boolean isSubFieldCode(String code) {
        boolean subField = false;
        if (code != null) {
            int codeLength = code.length();
            // The identifier length includes the delimiter, so with a length of 2 only
            // one-character codes pass; "ab" and "" both fail.
            if (codeLength == getSubFieldIdentifierLength() - 1) {
                subField = true;
                for (int i = 0; i < codeLength; i++) {
                    char character = code.charAt(i);
                    // Rejects control characters and space (below 0x21), uppercase A-Z (0x41-0x5A)
                    // and anything above '~'. Digits, lowercase letters and punctuation including
                    // '@' pass, so "a" and "9" are true while "A" is false.
                    if (character < 0x21 || character > 0x40 && character < 0x5B || character > 0x7E) {
                        subField = false;
                        break;
                    }
                }
            }
        }
        return (subField);
    }  // isSubFieldCode method

    //**************************************************************************
    //*  Leader Field Routines
    //**************************************************************************

    public Position getBibliographicLevelPosition() {
        return (new Position(LEADER_BIBLIOGRAPHIC_LEVEL_POSITION));
    }

    public Position getEncodingLevelPosition() {
        return (new Position(LEADER_ENCODING_LEVEL_POSITION));
    }

    public Position getDescriptiveCatalogingFormPosition() {
        return (new Position(LEADER_DESCRIPTIVE_CATALOGING_FORM_POSITION));
    }

    //**************************************************************************
    //*  Fixed Field Routines
    //**************************************************************************

    public int getFixedFieldLength(int type, String formatName, String formatCode, String locale) {
        // No fixed field is defined here, so the length is always 0 whatever the type, format or
        // locale.
        return (0);
    }

    public Position[] getFixedFieldPositions(int type, String formatName, String formatCode, String locale) {
        // Returns null rather than an empty array, so callers must check for null before
        // iterating.
        return (null);
    }

    public Position[] getFixedFieldMaterialTypePositions(int type, String formatName, String formatCode) {
        return (null);
    }

    public String getFixedFieldMaterialTypeDependencyTag(int type, String formatName, String formatCode) {
        return (null);
    }


}  // DefaultMarcStandard class
