package com.velsanix.hatwrapper.record.standard;

import java.util.ArrayList;

/**
 * Provides methods for obtaining detailed information about the MARC21 standard
 * or a MARC21 record. <br>
 * You can use Marc21Standard to:
 * <ul>
 * <li>Determine the format of a MARC record</li>
 * <li>Determine the editability of a field or field part</li>
 * <li>Organize a FIXED field's data by material type and specific element</li>
 * </ul>
 * Marc21Standard is a singleton class. Obtain an instance of it by calling
 * {@link Marc21Standard#getMarc21StandardInstance()}
 *
 */
public class Marc21Standard extends DefaultMarcStandard
{

	/**
	 * The value 0 shares no bit with any material mask. Passing it makes getFixedFieldPositions
	 * keep only definitions that have no fourth element.
	 */
	private static final int FIELD_006_MATERIAL_TYPE_NULL = 0x0000;

	/**
	 * Each 007 material type below is a single bit, so the fourth element of a definition can OR
	 * several types together. getFixedFieldPositions tests it with a bitwise AND.
	 */
	private static final int FIELD_007_MATERIAL_TYPE_NULL = 0x0000;
	private static final int FIELD_007_MATERIAL_TYPE_MAP = 0x0001;
	private static final int FIELD_007_MATERIAL_TYPE_COMPUTER_FILE = 0x0002;
	private static final int FIELD_007_MATERIAL_TYPE_GLOBE = 0x0004;
	private static final int FIELD_007_MATERIAL_TYPE_TACTILE = 0x0008;
	private static final int FIELD_007_MATERIAL_TYPE_PROJECTED_GRAPHIC = 0x0010;
	private static final int FIELD_007_MATERIAL_TYPE_MICROFORM = 0x0020;
	private static final int FIELD_007_MATERIAL_TYPE_NONPROJECTED_GRAPHIC = 0x0040;
	private static final int FIELD_007_MATERIAL_TYPE_MOTION_PICTURE = 0x0080;
	private static final int FIELD_007_MATERIAL_TYPE_KIT = 0x0100;
	private static final int FIELD_007_MATERIAL_TYPE_NOTATED_MUSIC = 0x0200;
	private static final int FIELD_007_MATERIAL_TYPE_REMOTE_SENSING_IMAGE = 0x0400;
	private static final int FIELD_007_MATERIAL_TYPE_SOUND_RECORDING = 0x0800;
	private static final int FIELD_007_MATERIAL_TYPE_TEXT = 0x1000;
	private static final int FIELD_007_MATERIAL_TYPE_VIDEO_RECORDING = 0x2000;
	private static final int FIELD_007_MATERIAL_TYPE_UNSPECIFIED = 0x4000;

	// Leader positions
	protected static final int LEADER_CHARACTER_ENCODING_POSITION = 9;

	// Marc formats
	protected static final int MARC_FORMAT_ALL = 31;

	// Each definition: { format mask, first position, last position [, material type mask] }
	protected static final int[][][] m_positionDefinitions = {
			{ { MARC_FORMAT_ALL, 0, 4 }, { MARC_FORMAT_ALL, 5, 5 }, { MARC_FORMAT_ALL, 6, 6 },
					{ MARC_FORMAT_ALL, 7, 7 }, { MARC_FORMAT_ALL, 8, 8 },
					{ MARC_FORMAT_ALL, 9, 9 }, { MARC_FORMAT_ALL, 10, 10 },
					{ MARC_FORMAT_ALL, 11, 11 }, { MARC_FORMAT_ALL, 12, 16 },
					{ MARC_FORMAT_ALL, 17, 17 }, { MARC_FORMAT_ALL, 18, 18 },
					{ MARC_FORMAT_ALL, 19, 19 }, { MARC_FORMAT_ALL, 20, 20 },
					{ MARC_FORMAT_ALL, 21, 21 }, { MARC_FORMAT_ALL, 22, 22 },
					{ MARC_FORMAT_ALL, 23, 23 } }, null, null, null, null, null,
			{ { 1, 0, 0 }, { 1, 1, 4, 9 }, { 1, 1, 1, 34 }, { 1, 1, 2, 4 },
					{ 1, 1, 3, 16 }, { 1, 1, 5, 64 }, { 1, 2, 2, 34 }, { 1, 3, 3, 6 },
					{ 1, 3, 4, 32 }, { 1, 4, 4, 22 }, { 1, 5, 5, 55 }, { 1, 5, 6, 8 },
					{ 1, 6, 6, 71 }, { 1, 6, 10, 16 }, { 1, 6, 8, 32 }, { 1, 7, 10, 1 },
					{ 1, 7, 7, 10 }, { 1, 7, 12, 4 }, { 1, 7, 17, 64 }, { 1, 8, 10, 2 },
					{ 1, 8, 8, 8 }, { 1, 9, 9, 32 }, { 1, 9, 10, 8 }, { 1, 10, 10, 32 },
					{ 1, 11, 11, 59 }, { 1, 12, 12, 27 }, { 1, 12, 17, 32 },
					{ 1, 13, 13, 9 }, { 1, 13, 15, 18 }, { 1, 13, 14, 4 },
					{ 1, 14, 14, 9 }, { 1, 15, 15, 13 }, { 1, 16, 16, 23 },
					{ 1, 16, 17, 8 }, { 1, 17, 17, 23 } },
			{ { 21, 0, 0 }, { 21, 1, 1 }, { 5, 2, 2, 11519 }, { 16, 2, 2 },
					{ 5, 3, 3, 11511 }, { 5, 3, 4, 8 }, { 16, 3, 3 },
					{ 5, 4, 4, 11511 }, { 16, 4, 4 }, { 5, 5, 5, 11519 }, { 16, 5, 5 },
					{ 5, 6, 6, 11409 }, { 5, 6, 8, 42 }, { 16, 6, 6 },
					{ 5, 7, 7, 11409 }, { 16, 7, 7 }, { 5, 8, 8, 11408 }, { 16, 8, 8 },
					{ 5, 9, 9, 2218 }, { 5, 9, 10, 1024 }, { 16, 9, 9 },
					{ 5, 10, 10, 2210 }, { 16, 10, 10 }, { 5, 11, 11, 2210 },
					{ 5, 12, 12, 2210 }, { 5, 13, 13, 2178 }, { 5, 14, 14, 128 },
					{ 5, 15, 15, 128 }, { 5, 16, 16, 128 }, { 5, 17, 22, 128 } },
			{ { MARC_FORMAT_ALL, 0, 5 }, { MARC_FORMAT_ALL, 6, 6 }, { 1, 7, 10 },
					{ 30, 7, 7 }, { 26, 8, 8 }, { 4, 8, 11 }, { 26, 9, 9 },
					{ 26, 10, 10 }, { 1, 11, 14 }, { 26, 11, 11 }, { 14, 12, 12 },
					{ 16, 12, 14 }, { 14, 13, 13 }, { 6, 14, 14 }, { 6, 15, 15 },
					{ 1, 15, 17 }, { 6, 16, 16 }, { 2, 17, 17 }, { 4, 17, 19 },
					{ 2, 18, 27 }, { 1, 18, 21, 41 }, { 1, 18, 18, 2 },
					{ 1, 18, 19, 4 }, { 1, 18, 20, 16 }, { 1, 18, 22, 64 },
					{ 1, 19, 19, 2 }, { 4, 20, 20 }, { 1, 20, 20, 6 }, { 4, 21, 21 },
					{ 1, 21, 21, 6 }, { 1, 22, 22, 55 }, { 1, 22, 23, 8 },
					{ 4, 22, 24 }, { 1, 23, 23, 71 }, { 1, 23, 27, 16 },
					{ 1, 23, 25, 32 }, { 1, 24, 27, 1 }, { 1, 24, 24, 2 },
					{ 1, 24, 29, 4 }, { 1, 24, 24, 8 }, { 1, 24, 34, 64 },
					{ 4, 25, 25 }, { 1, 25, 27, 2 }, { 1, 25, 25, 8 },
					{ 1, 26, 26, 32 }, { 1, 26, 27, 8 }, { 4, 26, 31 },
					{ 1, 27, 27, 32 }, { 2, 28, 28 }, { 1, 28, 28, 59 }, { 2, 29, 29 },
					{ 1, 29, 29, 27 }, { 1, 29, 34, 32 }, { 2, 30, 30 },
					{ 1, 30, 30, 9 }, { 1, 30, 32, 18 }, { 1, 30, 31, 4 },
					{ 2, 31, 31 }, { 1, 31, 31, 9 }, { 2, 32, 32 }, { 1, 32, 32, 13 },
					{ 2, 33, 33 }, { 1, 33, 33, 23 }, { 1, 33, 34, 8 }, { 2, 34, 37 },
					{ 1, 34, 34, 23 }, { 1, 35, 37 }, { 3, 38, 38 }, { 3, 39, 39 } },
			null };

	/**
	 * Same layout as m_positionDefinitions, indexed by entry number. For the leader (entry 0) it
	 * holds positions 6 and 7 in format 1, and for 006 and 007 position 0. No entry has a material
	 * mask, so the lookup with material type 0 returns every entry whose format bit matches.
	 */
	protected static final int[][][] m_materialTypePositionDefinitions = {
			{ { 1, 6, 6 }, { 1, 7, 7 } }, null, null, null,
			null, null, { { 1, 0, 0 } },
			{ { 5, 0, 0 } }, null, null };

	/**
	 * Same layout and indexing as m_positionDefinitions. Rows 6, 7 and 8 hold only definitions for
	 * format 1 (or mask 5 for 007) that depend on a material type.
	 */
	protected static final int[][][] m_materialTypeDependentPositionDefinitions = { null,
			null, null, null, null, null,
			{ { 1, 1, 4, 9 }, { 1, 1, 1, 34 }, { 1, 1, 2, 4 }, { 1, 1, 3, 16 },
					{ 1, 1, 5, 64 }, { 1, 2, 2, 34 }, { 1, 3, 3, 6 }, { 1, 3, 4, 32 },
					{ 1, 4, 4, 22 }, { 1, 5, 5, 55 }, { 1, 5, 6, 8 }, { 1, 6, 6, 71 },
					{ 1, 6, 10, 16 }, { 1, 6, 8, 32 }, { 1, 7, 10, 1 }, { 1, 7, 7, 10 },
					{ 1, 7, 12, 4 }, { 1, 7, 17, 64 }, { 1, 8, 10, 2 }, { 1, 8, 8, 8 },
					{ 1, 9, 9, 32 }, { 1, 9, 10, 8 }, { 1, 10, 10, 32 },
					{ 1, 11, 11, 59 }, { 1, 12, 12, 27 }, { 1, 12, 17, 32 },
					{ 1, 13, 13, 9 }, { 1, 13, 15, 18 }, { 1, 13, 14, 4 },
					{ 1, 14, 14, 9 }, { 1, 15, 15, 13 }, { 1, 16, 16, 23 },
					{ 1, 16, 17, 8 }, { 1, 17, 17, 23 } },
			{ { 5, 1, 1 }, { 5, 2, 2, 11519 }, { 5, 3, 3, 11511 }, { 5, 3, 4, 8 },
					{ 5, 4, 4, 11511 }, { 5, 5, 5, 11519 }, { 5, 6, 6, 11409 },
					{ 5, 6, 8, 42 }, { 5, 7, 7, 11409 }, { 5, 8, 8, 11408 },
					{ 5, 9, 9, 2218 }, { 5, 9, 10, 1024 }, { 5, 10, 10, 2210 },
					{ 5, 11, 11, 2210 }, { 5, 12, 12, 2210 }, { 5, 13, 13, 2178 },
					{ 5, 14, 14, 128 }, { 5, 15, 15, 128 }, { 5, 16, 16, 128 },
					{ 5, 17, 22, 128 } },
			{ { 1, 18, 21, 41 }, { 1, 18, 18, 2 }, { 1, 18, 19, 4 }, { 1, 18, 20, 16 },
					{ 1, 18, 22, 64 }, { 1, 19, 19, 2 }, { 1, 20, 20, 6 },
					{ 1, 21, 21, 6 }, { 1, 22, 22, 55 }, { 1, 22, 23, 8 },
					{ 1, 23, 23, 71 }, { 1, 23, 27, 16 }, { 1, 23, 25, 32 },
					{ 1, 24, 27, 1 }, { 1, 24, 24, 2 }, { 1, 24, 29, 4 },
					{ 1, 24, 24, 8 }, { 1, 24, 34, 64 }, { 1, 25, 27, 2 },
					{ 1, 25, 25, 8 }, { 1, 26, 26, 32 }, { 1, 26, 27, 8 },
					{ 1, 27, 27, 32 }, { 1, 28, 28, 59 }, { 1, 29, 29, 27 },
					{ 1, 29, 34, 32 }, { 1, 30, 30, 9 }, { 1, 30, 32, 18 },
					{ 1, 30, 31, 4 }, { 1, 31, 31, 9 }, { 1, 32, 32, 13 },
					{ 1, 33, 33, 23 }, { 1, 33, 34, 8 }, { 1, 34, 34, 23 } }, null };

	/**
	 * Created on the first call to getMarc21StandardInstance and returned on every later call.
	 */
	private static Marc21Standard m_instance;

	/**
	 * Determines if a record part is a fixed control field part
	 *
	 * @param record
	 *            The record in which the field part lies
	 * @param tag
	 *            The tag of the field part
	 * @return true if the record part is a fixed control field part, false
	 *         otherwise
	 */
	public boolean isFixedControlFieldTag(String record, String tag)
	{
		if (!isControlFieldTag(record, tag))
		{
			return false;
		}

		// Determine if this is a fixed tag.
		int entr = getEntryNumber(record, tag);
		// Entries 6, 7 and 8 are the 006, 007 and 008 fields, the only control fields with fixed
		// positions.
		return entr >= 6 && entr <= 8;
	}

	/**
	 * Determines if a specific field tag can be added to the record
	 *
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the field for which to determine the ability to be
	 *            added
	 * @param marcFormat
	 *            The format of the record in question
	 * @return true if the field tag can be added, false otherwise
	 *
	 */
	public boolean canAddField(String record, String tag, int marcFormat)
	{
		return isFieldEditable(record, tag);
	}

	/**
	 * Determines if a specific field can be moved within its record.
	 *
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the field for which to determine the ability to be
	 *            moved
	 * @return true if the field part can be moved, false otherwise
	 *
	 */
	public boolean canMoveField(String record, String tag)
	{
		// Leader parts cannot be moved, but everything else can.
		int entNum = getEntryNumber(record, tag);
		// Entry 0 is the leader, which must keep its place at the start of the record.
		return entNum != 0;
	}

	/**
	 * Determines if a specific field can be removed from its record.
	 *
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the field for which to determine the ability to be
	 *            removed
	 * @return true if the field part can be removed, false otherwise
	 *
	 */
	public boolean canRemoveField(String record, String tag)
	{
		return isFieldEditable(record, tag);
	}

	/**
	 * Gets the attributes that a field can have depending on its type and entry
	 * number.
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the field for which to determine available
	 *            attributes
	 * @return The attributes available to the field
	 */
	public long getFieldAttributes(int marcFormat, String record, String tag)
	{
		long ret = 0;
		int fieldType = getFieldType(record, tag);
		if (fieldType == 1)
		{
			// Other field types, and any type not listed here, add no bits, so an unknown type
			// yields 0.
			ret |= 0x1L | 0x8L;
		}
		else if (fieldType == 2)
		{
			ret |= 0x2L;

			// Some entries get additional attributes
			int entNum = getEntryNumber(record, tag);
			// Entries not listed keep only the 0x2 bit set above. Entry 8 is the only one that
			// also gets 0x100000.
			switch (entNum)
			{
				case 1 :
					ret |= 0x10L;
					break;
				case 5 :
					ret |= 0x10L;
					break;
				case 3 :
					ret |= 0x10L;
					break;
				case 6 :
					ret |= 0x8L;
					break;
				case 7 :
					ret |= 0x8L;
					break;
				case 8 :
					ret |= 0x8L | 0x100000L;
					break;
			}
		}
		else if (fieldType == 4)
		{
			ret |= 0x4L | 0x10L;
		}
		return ret;
	}

	/**
	 * Determines what MARC format a MARC record is in.
	 *
	 * @param record
	 *            The record in question
	 * @return The format of the specified record
	 */
	public int getMarcFormat(String record)
	{
		// Leader position 6 holds the type-of-record code that selects the format.
		return getMarcFormat(getCharAt(record, 6));
	}

	/**
	 * Determines the character encoding that the specified record is in.
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @return A value representing the character encoding of the record
	 */
	public int getCharacterEncoding(int marcFormat, String record)
	{
		// Position 9 is the same leader position as LEADER_CHARACTER_ENCODING_POSITION.
		return getCharacterEncoding(marcFormat, getCharAt(record, 9));
	}

	/**
	 * Gets an array of all leader subfield positions, including internal
	 * subfields. Ordered by subfield position.
	 *
	 * @return An array of leader subfield positions
	 */
	public MarcStandard.Position[] getLeaderPositions()
	{
		// All leader definitions use MARC_FORMAT_ALL and have no material mask, so all 16 leader
		// positions come back whatever the record's format is.
		return getFixedFieldPositions(m_positionDefinitions, MARC_FORMAT_ALL, 0, 0);
	}

	/**
	 * Gets the length of a provided fixed field
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the fixed field in question
	 * @param data
	 *            The data of the fixed field in question
	 * @return The length of the fixed field, or 0 if unknown
	 */
	@Override
	public int getFixedFieldLength(int marcFormat, String record, String tag, String data)
	{
		// Only the first character of data decides the 007 length. An unrecognised code, or a
		// format other than 1 or 4, falls through to 0.
		int entNum = getEntryNumber(record, tag);
		if (entNum == 0)
		{
			return getLeaderLength();
		}
		else if (entNum == 6 && marcFormat == 1)
		{
			// 006 field
			return 18;
		}
		else if (entNum == 7 && (marcFormat == 1 || marcFormat == 4))
		{
			// Physical Description Fixed Field
			switch (getField007MaterialType(marcFormat, data))
			{
				case FIELD_007_MATERIAL_TYPE_MAP :
					return 8;
				case FIELD_007_MATERIAL_TYPE_COMPUTER_FILE :
				case FIELD_007_MATERIAL_TYPE_SOUND_RECORDING :
					return 14;
				case FIELD_007_MATERIAL_TYPE_GLOBE :
				case FIELD_007_MATERIAL_TYPE_NONPROJECTED_GRAPHIC :
					return 6;
				case FIELD_007_MATERIAL_TYPE_TACTILE :
					return 10;
				case FIELD_007_MATERIAL_TYPE_PROJECTED_GRAPHIC :
				case FIELD_007_MATERIAL_TYPE_VIDEO_RECORDING :
					return 9;
				case FIELD_007_MATERIAL_TYPE_MICROFORM :
					return 13;
				case FIELD_007_MATERIAL_TYPE_MOTION_PICTURE :
					return 23;
				case FIELD_007_MATERIAL_TYPE_KIT :
				case FIELD_007_MATERIAL_TYPE_NOTATED_MUSIC :
				case FIELD_007_MATERIAL_TYPE_TEXT :
				case FIELD_007_MATERIAL_TYPE_UNSPECIFIED :
					return 2;
				case FIELD_007_MATERIAL_TYPE_REMOTE_SENSING_IMAGE :
					return 11;
				// An unknown or null material type leaves the switch and ends at the final return
				// 0.
				default :
					// Do nothing
			}
		}
		else if (entNum == 8)
		{
			// 008 Fixed Fields
			// Use right length of 008 field
			if (marcFormat == 1 || marcFormat == 2)
			{
				return 40;
			}
			else if (marcFormat == 4)
			{
				return 32;
			}
			else if (marcFormat == 8)
			{
				return 14;
			}
			else if (marcFormat == 16)
			{
				return 15;
			}
		}
		return 0;
	}

	/**
	 * Gets the length of a provided coded field
	 *
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the coded field in question
	 * @return The length of the coded field
	 */
	public int getCodedFieldLength(String record, String tag)
	{
		// Coded fields have no fixed length here, so 0 is always returned.
		return 0;
	}

	/**
	 * Gets the coded subfield positions for a coded field. Null means the whole
	 * field is treated as one position and non null positions are treated like
	 * subfields. The positions returned should be relative to the data, not to
	 * the whole field.
	 *
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the coded field in question
	 * @param data
	 *            The data of the coded field in question
	 * @return An array of coded field positions
	 */
	public MarcStandard.Position[] getCodedFieldPositions(String record, String tag, String data)
	{
		// Always null, so every coded field is handled as one position covering all of its data.
		return null;
	}

	/**
	 * Gets an array of all fixed field subfield positions. May be null if the
	 * field has no definitions or its material type is unknown. Ordered by
	 * subfield position.
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the fixed field in question
	 * @param data
	 *            The data of the fixed field in question
	 * @return An array of subfield positions
	 */
	@Override
	public MarcStandard.Position[] getFixedFieldPositions(int marcFormat, String record, String tag,
			String data)
	{
		// A fixed field whose type code is not recognised for the format gets material type -1.
		// getFixedFieldPositions then returns null for it instead of a partial list.
		return getFixedFieldPositions(m_positionDefinitions, marcFormat, record, tag,
				getFixedFieldMaterialType(marcFormat, record, tag, data));
	}

	/**
	 * Gets an array of the subfield positions that hold the material type. May
	 * be null if the field has no definitions. Ordered by subfield position.
	 *
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the fixed field in question
	 * @return An array of subfield positions
	 */
	@Override
	public MarcStandard.Position[] getFixedFieldMaterialTypePositions(int marcFormat, String record,
			String tag)
	{
		return getFixedFieldPositions(m_materialTypePositionDefinitions, marcFormat,
				record, tag, FIELD_006_MATERIAL_TYPE_NULL);
	}

	/**
	 * Gets the tag that the material type-dependent subfield positions depends
	 * on. This always refers to a fixed field (in Marc21, usually 006, 007, or
	 * the leader).
	 *
	 * @param marcFormat
	 *            The format of the record in question
	 * @param record
	 *            The record in question
	 * @param tag
	 *            The tag of the material in question
	 * @return The tag in the record with the material type
	 */
	@Override
	public String getFixedFieldMaterialTypeDependencyTag(int marcFormat, String record,
			String tag)
	{
		int entNum = getEntryNumber(record, tag);
		// An 006 or 007 field carries its material type in its own first character, so it depends
		// on itself.
		if (entNum == 6 && marcFormat == 1
				|| entNum == 7 && (marcFormat == 1
						|| marcFormat == 4))
		{
			return tag;
		}
		else if (entNum == 8 && marcFormat == 1)
		{
			// In format 1 the 008 layout depends on the leader's type and level codes.
			return getLeaderTag(record);
		}
		return null;
	}

	/**
	 * Gets the MARC format that a character represents. This only gives a
	 * definitive answer for the 6 character of the leader.
	 *
	 * @param formatCode
	 *            A character representing a MARC format
	 * @return The MARC format represented by the character, or 0 if unknown
	 */
	public static int getMarcFormat(char formatCode)
	{
		// Every result is a single bit (1, 2, 4, 8 or 16), so it can be ANDed with a definition's
		// format mask. Their OR is 31, which is MARC_FORMAT_ALL. A code not listed gives 0, and 0
		// matches no definition.
		switch (formatCode)
		{
			case 'a' :
			case 'b' :
			case 'c' :
			case 'd' :
			case 'e' :
			case 'f' :
			case 'g' :
			case 'h' :
			case 'i' :
			case 'j' :
			case 'k' :
			case 'm' :
			case 'n' :
			case 'o' :
			case 'p' :
			case 'r' :
			case 't' :
				return 1;
			case 'q' :
				return 16;
			case 'u' :
			case 'v' :
			case 'x' :
			case 'y' :
				return 4;
			case 'w' :
				return 8;
			case 'z' :
				return 2;
			default :
				return 0;
		}
	}

	/**
	 * Gets the material type represented by the leader type and bibliographic
	 * level characters. Returns 0 for any format other than 1.
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param typeCode
	 *            The type code from the leader
	 * @param biblioLevel
	 *            The bibliographic level code from the leader
	 * @return The material type represented by the provided parameters, or 0
	 */
	private static int getMaterialType(int marcFormat, char typeCode, int biblioLevel)
	{
		// Results are single bits (1, 2, 4, 8, 16, 32, 64) so they can be tested against a
		// definition's fourth element. For example, mask 34 is 32 | 2 and applies to types 2 and
		// 32.
		switch (marcFormat)
		{
			case 1 :
				switch (typeCode)
				{
					case 'a' :
						// A level of 0 falls through and is treated like 1, 4, 8 and 32. Level 16
						// is treated like 2 and 64.
						switch (biblioLevel)
						{
							case 0 :
								// Unknown bibliographic level
							case 1 :
							case 4 :
							case 8 :
							case 32 :
								return 1;
							case 2 :
							case 16 :
							case 64 :
								return 2;
						}
						break;
					case 'b' :
					case 't' :
						// Manuscript language material
						return 1;
					case 'c' :
						// Musical score (of any format)
					case 'd' :
						// Musical score (of any format)
					case 'i' :
						// Nonmusical sound recording
					case 'j' :
						// Musical sound recording (of any format)
						return 4;
					case 'e' :
						// Cartographic resource
					case 'f' :
						// Manuscript cartographic resource
						return 8;
					case 'g' :
						// Projected medium
					case 'k' :
						// Twodimensional nonprojectable graphic
					case 'n' :
					case 'o' :
						// Kit
					case 'r' :
						// Three-dimensional artifact or naturally occurring
						// object
						return 16;
					case 'h' :
					case 'p' :
						// Mixed materials
						return 64;
					case 'm' :
						// Computer file or publication
						return 32;

				}
				// Any other format, or an unlisted type code, ends as 0.
				break;
		}
		return 0;
	}

	/**
	 * Gets the bibliographic level represented by the leader bibliographic level
	 * character. Returns 0 for any format other than 1 or 16.
	 *
	 * @param marcFormat
	 *            The format to use for determining the bibliographic level
	 * @param levelCode
	 *            The bibliographic level code from the leader
	 * @return The bibliographic level represented by the provided parameters,
	 *         or 0
	 */
	private static int getBibliographicLevel(int marcFormat, char levelCode)
	{
		// Determine the bibliographic level based on the format
		switch (marcFormat)
		{
			// Level codes map to distinct single bits so that getMaterialType can group them. For
			// example, 'b' gives 2 and 's' gives 64, and both lead to material type 2.
			case 1 :
				switch (levelCode)
				{
					case 'a' :
						return 1;
					case 'b' :
						return 2;
					case 'c' :
						return 4;
					case 'd' :
						return 8;
					case 'i' :
						return 16;
					case 'm' :
						return 32;
					case 's' :
						return 64;
				}
				break;
			case 16 :
				switch (levelCode)
				{
					case 'n' :
						return 1;
					case 'o' :
						return 2;
					case 'p' :
						return 4;
					case 'q' :
						return 8;
					case 'z' :
						return 16;
				}
				break;
		}
		return 0;
	}

	/**
	 * Gets the character encoding represented by the leader character encoding
	 * character
	 *
	 * @param marcFormat
	 *            The format to use for determining the character encoding
	 * @param encodingCode
	 *            The character encoding code from the leader
	 * @return The character encoding represented by the provided parameters, or
	 *         0 if unknown
	 */
	protected static int getCharacterEncoding(int marcFormat, char encodingCode)
	{
		// Determine what character encoding the MARC21 record is in.
		// Regardless of format, there are only two possibilities.
		switch (marcFormat)
		{
			case 1 :
			case 2 :
			case 4 :
			case 8 :
			case 16 :
				// The same two codes are used in every known format. An unknown format (0) always
				// gives 0.
				switch (encodingCode)
				{
					case ' ' :
						return 1;
					case 'a' :
						return 2;
				}
				break;
		}
		return 0;
	}

	/**
	 * Gets the material type represented by the 006 type character
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param typeCode
	 *            The type code from the 006 field
	 * @return The material type represented by the provided parameters, or 0
	 */
	private static int getField006MaterialType(int marcFormat, char typeCode)
	{
		// Determine the material type based on the format
		switch (marcFormat)
		{
			case 1 :
				switch (typeCode)
				{
					case 'a' :
					case 't' :
						// Manuscript language material
						return 1;
					case 'c' :
						// Musical score (of any format)
					case 'd' :
						// Musical score (of any format)
					case 'i' :
						// Nonmusical sound recording
					case 'j' :
						// Musical sound recording (of any format)
						return 4;
					case 'e' :
						// Cartographic resource
					case 'f' :
						// Manuscript cartographic resource
						return 8;
					case 'g' :
						// Projected medium
					case 'k' :
						// Twodimensional nonprojectable graphic
					case 'o' :
						// Kit
					case 'r' :
						// Three-dimensional artifact or naturally occurring
						// object
						return 16;
					case 'm' :
						// Computer file or publication
						return 32;
					// Here 's' maps straight to material type 2, which the leader path reaches
					// only through type 'a' with level 2 or 64.
					case 's' :
						return 2;
					case 'p' :
						// Mixed materials
						return 64;
				}
				break;
		}
		return FIELD_006_MATERIAL_TYPE_NULL;
	}

	/**
	 * Gets the material type represented by the 007 type character
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param typeCode
	 *            The type code from the 007 field
	 * @return The material type represented by the provided parameters, or 0
	 */
	private static int getField007MaterialType(int marcFormat, char typeCode)
	{
		// Determine the material type based on the format
		switch (marcFormat)
		{
			case 1 :
			case 4 :
				switch (typeCode)
				{
					case 'a' :
						return FIELD_007_MATERIAL_TYPE_MAP;
					case 'c' :
						return FIELD_007_MATERIAL_TYPE_COMPUTER_FILE;
					case 'd' :
						return FIELD_007_MATERIAL_TYPE_GLOBE;
					case 'f' :
						return FIELD_007_MATERIAL_TYPE_TACTILE;
					case 'g' :
						return FIELD_007_MATERIAL_TYPE_PROJECTED_GRAPHIC;
					case 'h' :
						return FIELD_007_MATERIAL_TYPE_MICROFORM;
					case 'k' :
						return FIELD_007_MATERIAL_TYPE_NONPROJECTED_GRAPHIC;
					case 'm' :
						return FIELD_007_MATERIAL_TYPE_MOTION_PICTURE;
					case 'o' :
						return FIELD_007_MATERIAL_TYPE_KIT;
					case 'q' :
						return FIELD_007_MATERIAL_TYPE_NOTATED_MUSIC;
					case 'r' :
						return FIELD_007_MATERIAL_TYPE_REMOTE_SENSING_IMAGE;
					case 's' :
						return FIELD_007_MATERIAL_TYPE_SOUND_RECORDING;
					case 't' :
						return FIELD_007_MATERIAL_TYPE_TEXT;
					case 'v' :
						return FIELD_007_MATERIAL_TYPE_VIDEO_RECORDING;
					case 'z' :
						return FIELD_007_MATERIAL_TYPE_UNSPECIFIED;
				}
				break;
		}
		// Formats other than 1 and 4, and unlisted codes, give 0, which is the same value as
		// FIELD_007_MATERIAL_TYPE_NULL.
		return FIELD_007_MATERIAL_TYPE_NULL;
	}

	/**
	 * Get the shared instance of Marc21Standard.
	 *
	 * @return The only instance of Marc21Standard
	 */
	public static Marc21Standard getMarc21StandardInstance()
	{
		if (m_instance == null)
		{
			m_instance = new Marc21Standard();
		}

		return m_instance;
	}

	/**
	 * Gets the material type of the specified MARC record data
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param data
	 *            The data from the 006 field
	 * @return The material type represented by the given data, or 0
	 */
	private static int getField006MaterialType(int marcFormat, String data)
	{
		return getField006MaterialType(marcFormat, getCharAt(data, 0));
	}

	/**
	 * Gets the material type of the specified MARC record data, relative to the
	 * marc 007 format.
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param data
	 *            The data of the 007 field
	 * @return The material type represented by the given data, or 0
	 */
	private static int getField007MaterialType(int marcFormat, String data)
	{
		return getField007MaterialType(marcFormat, getCharAt(data, 0));
	}

	/**
	 * Gets the material type of the specified MARC record data, relative to the
	 * Marc21 008 fixed field format.
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param data
	 *            The data of the 008 field
	 * @return The material type represented by the given data, or 0
	 */
	private static int getField008MaterialType(int marcFormat, String data)
	{
		// The first two characters of data are read as the type code and the bibliographic level
		// code.
		return getMaterialType(marcFormat, getCharAt(data, 0),
				getBibliographicLevel(marcFormat, getCharAt(data, 1)));
	}

	/**
	 * Gets the material type of the specified MARC record data, relative to any
	 * Marc21 fixed field format.
	 *
	 * @param marcFormat
	 *            The format to use for determining the material type
	 * @param record
	 *            The record for which to get material type information
	 * @param tag
	 *            The marc tag of the field for which to get material type
	 * @param data
	 *            The field data from which to get material type information
	 * @return The material type represented by the given data, -1 if a fixed
	 *         field has no known material type, or 0 for other fields
	 */
	protected static int getFixedFieldMaterialType(int marcFormat, String record, String tag,
			String data)
	{
		// Stays 0 for the leader and any entry other than 6, 7 or 8. With 0, only definitions
		// without a material mask are returned.
		int materialType = 0;
		int entNum = getEntryNumber(record, tag);

		if (entNum == 6)
		{
			// We have a 006 field here
			materialType = Marc21Standard.getField006MaterialType(marcFormat, data);
			if (materialType == 0)
			{
				// -1 tells getFixedFieldPositions that the field is fixed but its type is unknown,
				// so it returns null.
				return -1;
			}
		}
		else if (entNum == 7)
		{
			// We have a 007 field here
			materialType = Marc21Standard.getField007MaterialType(marcFormat, data);
			if (materialType == 0)
			{
				return -1;
			}
		}
		else if (entNum == 8)
		{
			// We have a 008 field here
			materialType = Marc21Standard.getField008MaterialType(marcFormat, data);
			if (materialType == 0 && marcFormat == 1)
			{
				return -1;
			}
		}
		return materialType;
	}

	/**
	 * Gets the subfield positions of a predefined MARC field.
	 *
	 * @param definitions
	 *            The definitions to use for the field in question
	 * @param marcFormat
	 *            The format of the MARC record to which the subfields belong
	 * @param entryNumber
	 *            The entry number of the field for which to get subfield
	 *            positions
	 * @param materialType
	 *            The type of material represented by the field for which to get
	 *            subfield positions
	 * @return An array of positions according to the MARC parameters given
	 */
	protected static MarcStandard.Position[] getFixedFieldPositions(int[][][] definitions, int marcFormat,
			int entryNumber, int materialType)
	{
		// Validate parameters
		if (definitions == null || materialType < 0)
		{
			// materialType -1 marks an unrecognised fixed field type, so null is returned rather
			// than positions that only apply to some types.
			return null;
		}

		// Avoid exceptions but require valid input
		if (entryNumber < 0 || entryNumber >= definitions.length)
		{
			return null;
		}

		// Get subfields
		int[][] fieldPositions = definitions[entryNumber];
		// A null row means the entry has no fixed positions.
		if (fieldPositions == null)
		{
			return null;
		}

		// Add all applicable fields to list
		ArrayList list = new ArrayList();
		for (int i = 0; i < fieldPositions.length; i++)
		{
			int[] curData = fieldPositions[i];
			// Null entries are skipped. A definition applies only when its format mask shares a
			// bit with marcFormat, so format 0 yields an empty array, not null.
			if (curData != null && (marcFormat & curData[0]) != 0)
			{
				// Three-element definitions apply to every material type. Four-element ones need
				// at least one bit in common with materialType.
				if (curData.length <= 3
						|| (materialType & curData[3]) != FIELD_007_MATERIAL_TYPE_NULL)
				{
					// Definitions store inclusive first and last positions. For example, { 1, 7,
					// 10, 1 } becomes a Position starting at 7 with length 4.
					list.add(new MarcStandard.Position(curData[1], curData[2] - curData[1] + 1));
				}
			}
		}
		// Order follows the definition rows, which are listed by first position.
		return (MarcStandard.Position[]) list.toArray(new MarcStandard.Position[list.size()]);
	}

	/**
	 * Gets the subfield positions of a predefined MARC record part.
	 *
	 * @param definitions
	 *            The definitions to use for the field in question
	 * @param marcFormat
	 *            The format of the MARC record to which the subfields belong
	 * @param record
	 *            The record the field belongs to
	 * @param tag
	 *            The tag of the field for which positions will be determined
	 * @param materialType
	 *            The type of material represented by the field for which to get
	 *            subfield positions
	 * @return An array of positions according to the MARC parameters given
	 */
	protected static MarcStandard.Position[] getFixedFieldPositions(int[][][] definitions, int marcFormat,
			String record, String tag, int materialType)
	{
		return getFixedFieldPositions(definitions, marcFormat,
				getEntryNumber(record, tag), materialType);
	}

	/**
	 * Obtain the shared instance by calling
	 * {@link Marc21Standard#getMarc21StandardInstance()}
	 */
	protected Marc21Standard()
	{
	}
}
