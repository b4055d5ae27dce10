package com.velsanix.hatwrapper.record.standard;

/**
 * The constants below define a number of MARC format, field, and internal
 * field characteristics.
 * <p>
 * All of the constants are flags. Therefore, one flag value may logically
 * be combined with another flag using bitwise OR to create combination flags.
 */
public interface MarcConstants
{
    // MARC format constants

    /**
     * The format in question has no characteristics.
     */
    static public final int MARC_FORMAT_NULL                    = 0;

    /**
     * The format in question is a bibliographic format.
     */
    static public final int MARC_FORMAT_BIBLIOGRAPHIC           = 1;

    /**
     * The format in question is an authority format.
     */
    static public final int MARC_FORMAT_AUTHORITY               = 1 << 1;

    /**
     * The format in question is a holdings format.
     */
    static public final int MARC_FORMAT_HOLDINGS                = 1 << 2;

    /**
     * The format in question is a classification format.
     */
    static public final int MARC_FORMAT_CLASSIFICATION          = 1 << 3;

    /**
     * The format in question is a community information format.
     */
    static public final int MARC_FORMAT_COMMUNITY_INFORMATION   = 1 << 4;

    // MARC field type constants

    /**
     * The field in question has no characteristics.
     */
    static public final int FIELD_TYPE_NULL                     = 0;

    /**
     * The field in question is the leader field.
     */
    static public final int FIELD_TYPE_LEADER                   = 1;

    /**
     * The field in question contains control information.
     */
    static public final int FIELD_TYPE_CONTROL                  = 1 << 1;

    /**
     * The field in question contains data information.
     */
    static public final int FIELD_TYPE_DATA                     = 1 << 2;

    /**
     * The field in question contains information formatted as fixed length.
     */
    static public final int FIELD_FORMAT_FIXED_LENGTH           = 1 << 3;

    /**
     * The field in question contains information formatted as variable length.
     */
    static public final int FIELD_FORMAT_VARIABLE_LENGTH        = 1 << 4;

    /**
     * The field in question contains coded information.
     */
    static public final int FIELD_TYPE_CODED                    = 1 << 5;

    // Field contents characteristics.

    /**
     * The content of the field in question is informational.
     */
    static public final long FIELD_CONTENT_GENERAL_CHARACTERISTICS = (long) 1 << 20;

    // Material Type Constants

    /**
     * The record does not have a material type.
     */
    static public final int MATERIAL_TYPE_NULL                  = 0;

    /**
     * Material types are single-bit flags, so one int can hold a set of them, for example BOOK |
     * MAP = 9. Values repeat across groups: BOOK, FIELD_TYPE_LEADER and MARC_FORMAT_BIBLIOGRAPHIC
     * are all 1. Only flags from the same group can be combined and still be told apart.
     */
    static public final int MATERIAL_TYPE_BOOK                  = 1;
    static public final int MATERIAL_TYPE_SERIAL                = 1 << 1;
    static public final int MATERIAL_TYPE_MUSIC                 = 1 << 2;
    static public final int MATERIAL_TYPE_MAP                   = 1 << 3;
    static public final int MATERIAL_TYPE_VISUAL                = 1 << 4;
    static public final int MATERIAL_TYPE_COMPUTER_FILE         = 1 << 5;
    static public final int MATERIAL_TYPE_MIXED                 = 1 << 6;

    // Bibliographic Level Constants

    /**
     * The record does not have a bibliographic level.
     */
    static public final int BIBLIOGRAPHIC_LEVEL_NULL            = 0;

    /**
     * Each level takes the next bit. A new level must take an unused bit, here 1 << 7, or it will
     * collide with an existing level.
     */
    static public final int BIBLIOGRAPHIC_LEVEL_MONOGRAPHIC_COMPONENT_PART = 1;
    static public final int BIBLIOGRAPHIC_LEVEL_SERIAL_COMPONENT_PART = 1 << 1;
    static public final int BIBLIOGRAPHIC_LEVEL_COLLECTION          = 1 << 2;
    static public final int BIBLIOGRAPHIC_LEVEL_SUBUNIT             = 1 << 3;
    static public final int BIBLIOGRAPHIC_LEVEL_INTEGRATING_RESOURCE = 1 << 4;
    static public final int BIBLIOGRAPHIC_LEVEL_MONOGRAPH           = 1 << 5;
    static public final int BIBLIOGRAPHIC_LEVEL_SERIAL              = 1 << 6;

    // Community Information Type Constants
    static public final int COMMUNITY_INFORMATION_TYPE_NULL = 0;
    /**
     * This group uses the same scheme. The NULL value 0 means no type and leaves any flag
     * unchanged when ORed in.
     */
    static public final int COMMUNITY_INFORMATION_TYPE_INDIVIDUAL = 1;
    static public final int COMMUNITY_INFORMATION_TYPE_ORGANIZATION = 1 << 1;
    static public final int COMMUNITY_INFORMATION_TYPE_PROGRAM_OR_SERVICE = 1 << 2;
    static public final int COMMUNITY_INFORMATION_TYPE_EVENT = 1 << 3;
    static public final int COMMUNITY_INFORMATION_TYPE_OTHER = 1 << 4;

    // Encoding Level Constants

    /**
     * There is no encoding level.
     */
    static public final int ENCODING_LEVEL_NULL                 = 0;

    /**
     * Encoding levels reach bit 17 and still fit an int. An int flag can go only up to 1 << 30,
     * because 1 << 31 is negative and 1 << 32 wraps back to 1.
     */
    static public final int ENCODING_LEVEL_FULL                 = 1;
    static public final int ENCODING_LEVEL_FULL_NOT_EXAMINED    = 1 << 1;
    static public final int ENCODING_LEVEL_LESS_THAN_FULL_NOT_EXAMINED = 1 << 2;
    static public final int ENCODING_LEVEL_ABBREVIATED          = 1 << 3;
    static public final int ENCODING_LEVEL_CORE                 = 1 << 4;
    static public final int ENCODING_LEVEL_MINIMAL              = 1 << 5;
    static public final int ENCODING_LEVEL_PREPUBLICATION       = 1 << 6;
    static public final int ENCODING_LEVEL_UNKNOWN              = 1 << 7;
    static public final int ENCODING_LEVEL_NOT_APPLICABLE       = 1 << 8;
    static public final int ENCODING_LEVEL_RECORD_COMPLETE      = 1 << 9;
    static public final int ENCODING_LEVEL_RECORD_INCOMPLETE    = 1 << 10;
    /**
     * The holdings levels share one bit sequence with the levels above, so a single int can carry
     * levels of either kind.
     */
    static public final int ENCODING_LEVEL_HOLDINGS_LEVEL_1     = 1 << 11;
    static public final int ENCODING_LEVEL_HOLDINGS_LEVEL_2     = 1 << 12;
    static public final int ENCODING_LEVEL_HOLDINGS_LEVEL_3     = 1 << 13;
    static public final int ENCODING_LEVEL_HOLDINGS_LEVEL_4     = 1 << 14;
    static public final int ENCODING_LEVEL_HOLDINGS_LEVEL_4_WITH_PIECE_DESIGNATION  = 1 << 15;
    static public final int ENCODING_LEVEL_HOLDINGS_MIXED_LEVEL = 1 << 16;
    static public final int ENCODING_LEVEL_HOLDINGS_OTHER       = 1 << 17;

    // Control Type Constants

    /**
     * The record does not have a control type.
     */
    static public final int CONTROL_TYPE_NULL                   = 0;

    static public final int CONTROL_TYPE_UNSPECIFIED            = 1;
    static public final int CONTROL_TYPE_ARCHIVAL               = 1 << 1;

    // Character Encoding Constants

    /**
     * The record does not have a character encoding.
     */
    static public final int CHARACTER_ENCODING_NULL             = 0;

    /**
     * Because these are separate bits, MARC8 | UNICODE = 3 can be held as a combined flag.
     */
    static public final int CHARACTER_ENCODING_MARC8            = 1;
    static public final int CHARACTER_ENCODING_UNICODE          = 1 << 1;

    // Descriptive Cataloging Form Constants

    /**
     * The record does not have a descriptive cataloging form.
     */
    static public final int DESCRIPTIVE_CATATLOGING_FORM_NULL   = 0;

    static public final int DESCRIPTIVE_CATATLOGING_FORM_NON_ISBN = 1;
    static public final int DESCRIPTIVE_CATATLOGING_FORM_AACR_2 = 1 << 1;
    static public final int DESCRIPTIVE_CATATLOGING_FORM_ISBN   = 1 << 2;
    static public final int DESCRIPTIVE_CATATLOGING_FORM_UNKNOWN = 1 << 3;

    // Item Information Presence Constants.

    /**
     * The record has no item information presence.
     */
    static public final int ITEM_INFORMATION_PRESENCE_NULL      = 0;

    static public final int ITEM_INFORMATION_PRESENCE_IN_RECORD = 1;
    static public final int ITEM_INFORMATION_PRESENCE_NOT_IN_RECORD = 1 << 1;

    // Linked Record Requirement Constant

    /**
     * The record does not have a linked record requirement.
     */
    static public final int LINKED_RECORD_REQUIRMENT_NULL       = 0;

    static public final int LINKED_RECORD_REQUIRMENT_NOT_REQUIRED = 1;
    static public final int LINKED_RECORD_REQUIRMENT_REQUIRED   = 1 << 1;
}
