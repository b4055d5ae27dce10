package com.velsanix.hatwrapper.record.standard;

/**
 * Implementations inherit every MarcConstants flag and can use them unqualified.
 * getFieldAttributes returns a long so that FIELD_CONTENT_GENERAL_CHARACTERISTICS, bit 20 of a
 * long, fits beside the int field flags. The set methods write into the caller's StringBuffer
 * instead of returning a new record.
 */
public interface MarcStandard extends MarcConstants
{
    // Class I/O constants

    /**
     * This constant represents the character for a record terminator.
     *
     * @return the record terminator character.
     */
    char getRecordTerminator();

    /**
     * This constant represents the character for a field terminator.
     *
     * @return the field terminator character.
     */
    char getFieldTerminator();

    /**
     * This constant represents the character for a subfield delimiter.
     *
     * @return the subfield delimiter character.
     */
    char getSubFieldDelimiter();
    
    // Leader constants

    /**
     * Return the marc leader tag.
     *
     * @param context   the MARC context whose leader is to be provided.
     *
     * @return the marc leader tag for the specified context.
     */
    String getLeaderTag(String context);

    /**
     * Returns the number of indicators alloted to each field.
     *
     * @return the number of indicators per variable length field.
     */
    int getFieldIndicatorCount();

    /**
     * Returns the size of a subfield identifier.
     *
     * @return the size of a subfield identifier.
     */
    int getSubFieldIdentifierLength();

    /**
     * Returns the directory entry field length field size.
     *
     * @return the size of the field length field within a directory entry.
     */
    int getDirectoryEntryFieldLengthSize();

    /**
     * Returns the directory entry field start field size.
     *
     * @return the size of the field start field within a directory entry.
     */
    int getDirectoryEntryFieldStartSize();

    /**
     * Returns the directory entry implementation defined field size.
     *
     * @return the size of the implementation defined field within a directory entry.
     */
    int getDirectoryEntryImplementationDefinedSize();

    /**
     * Returns the directory entry reserved field size.
     *
     * @return the size of the reserved field within a directory entry.
     */
    int getDirectoryEntryReservedSize();

    /**
     * Returns the size of a directory entry.
     *
     * @return the size in bytes of a directory entry.
     */
    int getDirectoryEntrySize();

    /**
     * Return the type of field represented by the given tag.
     *
     * @param context   the MARC context whose leader is to be provided.
     * @param tag       the tag for which to return it's field type.
     *
     * @return the field type represented by the tag.
     */
    int getFieldType(String context, String tag);

    /**
     * Returns true if the given tag represents a marc standard field.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a field at all. In short, don't make
     * any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for leader implications.
     *
     * @return true if the passed in tag is indeed a field tag.
     */
    boolean isFieldTag(String context, String tag);

    /**
     * Returns true if the given tag represents a marc standard leader.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a leader at all. In short, don't make
     * any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for leader implications.
     *
     * @return true if the passed in tag is indeed a leader.
     */
    boolean isLeaderTag(String context, String tag);

    /**
     * Returns true if the given tag represents a marc standard control field.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a control at all. In short, don't make
     * any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for control field implications.
     *
     * @return true if the passed in tag is indeed a control field.
     */
    boolean isControlFieldTag(String context, String tag);

    /**
     * Returns true if the given tag fixed control field standard.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for control field implications.
     *
     * @return true if the passed in tag is indeed a fixed control field.
     */
    boolean isFixedControlFieldTag(String context, String tag);

    /**
     * Returns true if the given tag represents a marc standard data field.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a data at all. In short, don't make
     * any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for data field implications.
     *
     * @return true if the passed in tag is indeed a data field.
     */
    boolean isDataFieldTag(String context, String tag);

    /**
     * Checks whether the given tag can be added as the field at the index
     * position.
     *
     * @param context   the marc context needed so a determination can be
     *                  made regarding the field index in relation to the total
     *                  number of fields of the type called out by the passed
     *                  in tag.
     * @param tag       the tag for which insertability is being checked.
     * @param index     the index where the new tag would be inserted.
     *
     * @return true if the tag can be added at the given index.
     */
    boolean canAddField(String context, String tag, int index);

    /**
     * Checks whether the given tag can be moved to a new index within the
     * bounds of a field tag set.
     *
     * @param context   the marc context needed so a determination can be
     *                  made regarding the field index in relation to the total
     *                  number of fields of the type called out by the passed
     *                  in tag.
     * @param tag       the tag for which movability is being checked.
     *
     * @return true if the tag can be moved to another index position.
     */
    boolean canMoveField(String context, String tag);

    /**
     * Checks whether the given tag can be removed.
     *
     * @param marcType  the marc type.
     * @param tag       the tag for which removability is being checked.
     *
     * @return true if the tag can be removed.
     */
    boolean canRemoveField(String marcType, String tag);

    /**
     * Return characteristics of a marc field.
     *
     * @param marcFormat    the marc format whose field is examined.
     * @param tag           the marc tag for which to return attributes.
     * @param subfieldCode  the code for the subfield for which to return attributes.
     *
     * @return a bitfield indicating all the attributes of the given tag and subtag.
     */
    long getFieldAttributes(int marcFormat, String tag, String subfieldCode);

    /**
     * Returns true if the indicator passed in is a valid indicator class character.
     *
     * @param indicator the character to check.
     *
     * @return true if the passed in character represent a valid marc indicator.
     */
    boolean isFieldIndicator(char indicator);

    /**
     * Checks whether the given subfield code represents a valid marc subfield
     * code.
     *
     * @param code  the subfield code to check.
     *
     * @return true if the passed in subfield code is a valid code.
     */
    boolean isSubFieldCode(String code);

    /**
     * Returns the position of the record length.
     *
     * @return the posisition range of the record length within the record.
     */
    Position getRecordLengthPosition();

    /**
     * Retrieves the record length from the record.
     *
     * @param record    the string buffer containing the marcformatted record
     *                  for which the record length is to be obtained.
     *
     * @return the record length of a marc record.
     */
    int getRecordLength(String record);

    /**
     * Sets the accurate record length into the record buffer.
     *
     * @param record the string buffer containing the record for which the
     *                  record length is to be set.
     * @param length    the record length to set into the record buffer.
     */
    void setRecordLength(StringBuffer record, int length);

    /**
     * Retrieve the position for the data base address.
     *
     * @return the range into a record for the data base address.
     */
    Position getDataBaseAddressPosition();

    /**
     * Retrieves the bibliographic data base address from within a leader
     * string.
     *
     * @param leader    the leader string containing the data base address.
     *
     * @return the data base address (bibliographic) contained within the leader.
     */
    int getDataBaseAddress(String leader);

    /**
     * Sets the base address of data in the method.
     *
     * @param record    the string buffer containing the record for which the
     *                  record length is to be set.
     * @param address   the base address to set into the record buffer.
     */
    void setDataBaseAddress(StringBuffer record, int address);

    /**
     * Returns the position of the indicator count.
     *
     * @return a range into a record for the indicator count.
     */
    Position getFieldIndicatorCountPosition();

    /**
     * Gets the indicator count of the marc record.
     *
     * @param leader    the leader field of a marc record.
     *
     * @return gets the count of the number of indicators in any given
     *              variable length field in the record.
     */
    int getFieldIndicatorCount(String leader);

    /**
     * Sets the indicator count into the record buffer.
     *
     * @param record    the string buffer containing the record for which the
     *                  indicator count is to be set.
     * @param count     the indicator count to set into the record buffer.
     */
    void setFieldIndicatorCount(StringBuffer record, int count);

    /**
     * Return the position range for a marc record's subfield identifier length.
     *
     * @return the posision range of the subfield identifier length within a record.
     */
    Position getSubFieldIdentifierLengthPosition();

    /**
     * Gets the subfield identifier length from the leader.
     *
     * @param leader    the leader field of a marc record.
     *
     * @return the subfield identifier length.
     */
    int getSubFieldIdentifierLength(String leader);

    /**
     * Sets the subfield identifier length at the appropriate point.
     *
     * @param record    the string buffer containing the record for which the
     *                  subfield identifier length is to be set.
     * @param length    the subfield identifier length to set into the record buffer.
     */
    void setSubFieldIdentifierLength(StringBuffer record, int length);

    /**
     * Returns the marc format as a flag implementation for the given leader.
     * 
     * @param leader the leader from which to determine the marc format.
     *
     * @return the marc format.
     */
    int getMarcFormat(String leader);

    /**
     * Returns the range values for the two characters that represent a marc
     * records type.
     * 
     * @return the position range for two characters representing a marc records
     *              type.
     */
    Position getRecordTypePosition();

    /**
     * Returns the range values for the single character that represents a
     * marc records status.
     *
     * @return the position range for a single character representing a marc
     *              records status.
     */
    Position getRecordStatusPosition();

    /**
     * Returns the length of the leader for the marc format.
     *
     * @return the length of the marc leader.
     */
    int getLeaderLength();

    /**
     * Return all of the leader positions as an array of Position's.
     *
     * @return the position range of all the fixed field data within the record.
     */
    Position[] getLeaderPositions();

    /**
     * Return the length of the fixed field for a given marc tag.
     *
     * @param marcFormat    the marc format whose tag is being processed.
     * @param tag           the fixed field tag for which to return lengths.
     * @param fixedId       the fixed field id to use as the definitive text string
     *                      if 'fixedId' parameter contains a material type.
     * @param materialType  the material type providing context with the fixedId
     *                      so a fixedId can be determined for record context for
     *                      which to provide fixed field positions.
     *
     * @return the length of a fixed field for the marc format tag, and material
     *              type.
     */
    int getFixedFieldLength(int marcFormat, String tag, String fixedId, String materialType);

    /**
     * Return the length of the coded field for a given marc tag.
     *
     * @param tag           the fixed field tag for which to return lengths.
     * @param subfieldCode  the subfield code of the subfield for which a length
     *                      is being requested.
     *
     * @return the length of a coded subfield .
     */
    int getCodedFieldLength(String tag, String subfieldCode);

    /**
     * Return the fixed field positions for the specified tag and type.
     *
     * @param marcFormat    the marc format that dictates the tag processing.
     * @param tag           the tag for which to return positions.
     * @param fixedId       the fixedId of the entry whose position is requested.
     * @param materialType  the material type used when the fixedId parameter
     *                      contains a material type.
     *
     * @return the position ranges of the fixed field entries.
     */
    Position[] getFixedFieldPositions(int marcFormat, String tag, String fixedId, String materialType);

    /**
     * Return the coded field position for the specified tag and subfield code.
     *
     * @param format        the marc format that dictates the tag processing.
     * @param tag           the tag for which to return positions.
     * @param subfieldCode  the subfield for which to return the position range.
     *
     * @return the position range of the coded subfield.
     */
    Position[] getCodedFieldPositions(String format, String tag, String subfieldCode);

    /**
     * Return the fixed field positions for the specified tag, fixedid, and
     * material type.
     *
     * @param marcFormat    the marc format that dictates the tag processing.
     * @param tag           the tag for which to return positions.
     * @param materialType  the material type whose positions are to be retrieved.
     *
     * @return the fixed field positions.
     */
    Position[] getFixedFieldMaterialTypePositions(int marcFormat, String tag, String materialType);

    /**
     * Return the tag and subfield code combination for a material type
     * dependent character.
     *
     * @param format        the marc format that dictates the tag processing.
     * @param tag           the tag for which to return positions.
     * @param materialType  the material type dependent character to put in
     *                      the given field tag's subfield. If this field is
     *                      null or empty, the first item will be substituted.
     *
     * @return the tag and subfield code combination to use as the material type
     *              dependent field.
     */
    String getFixedFieldMaterialTypeDependencyTag(int format, String tag, String materialType);

    /**
     * This class represents a range of characters within a marc message. The
     * range aims to used zero based numbering.
     */
    public class Position
    {
        /**
         * This is the zero-based index of the first character; -1 marks an undefined range.
         */
        private final int m_start;
        /**
         * This is the number of characters covered; the range ends before start plus length. For
         * example, start 0 with length 5 covers indices 0 to 4.
         */
        private final int m_length;
        /**
         * This may be null. Besides a subfield code it can hold another id from a policy entry,
         * such as a fixed id or a layout id; see UnimarcStandard.getPolicyPosition.
         */
        private final String m_subfieldCode;

        /**
         * Creates an undefined range.
         */
        public Position()
        {
            // A start of -1 with length 0 covers no characters and gives no valid index. A caller
            // must check the start before using it as an offset.
            this(-1, 0, null);
        }

        /**
         * Creates a single character range at the given start position.
         *
         * @param start the starting point for the range.
         */
        public Position(int start)
        {
            // For example, new Position(5) covers index 5 only, the same as new Position(5, 1).
            this(start, 1, null);
        }

        /**
         * Creates a range starting at the given start position and of
         * the given length.
         *
         * @param start     the starting point for the range.
         * @param length    the length of the range.
         */
        public Position(int start, int length)
        {
            // No subfield code is given, so getSubfieldCode() returns null.
            this(start, length, null);
        }

        /**
         * Creates a single character range starting at the given start
         * position, with the given subfield code.
         *
         * @param start         the starting point for the range.
         * @param subfieldCode  the subfield code for the range.
         */
        public Position(int start, String subfieldCode)
        {
            this(start, 1, subfieldCode);
        }

        /**
         * Creates a range starting at the given start position, of the
         * given length, and with the given subfield code.
         *
         * @param start         the starting point for the range.
         * @param length        the length of the range.
         * @param subfieldCode  the subfield code for the range.
         */
        public Position(int start, int length, String subfieldCode)
        {
            // Values are stored without checks, so a negative start or length, or a range past the
            // end of the record, stays as given. All fields are final, so a Position cannot change
            // after construction and can be shared.
            m_start = start;
            m_length = length;
            m_subfieldCode = subfieldCode;
        }

        /**
         * Return the starting point for the range.
         *
         * @return the starting point for the range.
         */
        public int getStart()
        {
            // This is -1 for a Position made with the no-argument constructor.
            return m_start;
        }

        /**
         * Return the length of the range.
         *
         * @return the length of the range.
         */
        public int getLength()
        {
            return m_length;
        }

        /**
         * Return the subfield code, which represents the type, of the range.
         *
         * @return the subfield code, which represents the type, of the range.
         */
        public String getSubfieldCode()
        {
            // This is null unless a constructor taking a subfield code was given a value.
            return m_subfieldCode;
        }
    }
}
