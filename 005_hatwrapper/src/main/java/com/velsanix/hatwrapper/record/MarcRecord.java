package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.standard.Marc21Standard;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.standard.UnimarcStandard;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

import java.text.ParseException;
import java.util.BitSet;

/**
 * A MARC record: an ordered list of MARC fields laid out by a MARC standard (MARC 21, or UNIMARC)
 * and a record format name, which the standard uses to classify tags. It also keeps the 880
 * occurrence numbers in use by linked field pairs.
 */
public class MarcRecord extends AbstractRecord {

	/**
	 * The standard of records built without one, and of a null record in MarcRecordUtilities.
	 */
	public static final MarcStandard DEFAULT_MARC_STANDARD = Marc21Standard.getMarc21StandardInstance();

	private MarcStandard m_marcStandard;
	private String m_recordFormat;
	/**
	 * Bit n is set while occurrence number n links a field pair.
	 */
	private BitSet m_occurrences = new BitSet();

	/**
	 * Constructs an empty MARC 21 record.
	 */
	public MarcRecord() {
		this(false);
	}

	/**
	 * Constructs an empty record, laid out by UNIMARC when unimarc is true and by MARC 21
	 * otherwise.
	 */
	public MarcRecord(boolean unimarc) {
		super();
		m_marcStandard = (unimarc ? UnimarcStandard.getUnimarcStandardInstance() : DEFAULT_MARC_STANDARD);
	}

	public MarcStandard getMarcStandard() {
		return m_marcStandard;
	}

	public String getRecordFormat() {
		return m_recordFormat;
	}

	public void setRecordFormat(String recordFormat) {
		m_recordFormat = recordFormat;
	}

	/**
	 * The MARC format named by the leader, 0 when there is no leader or the standard does not
	 * know it.
	 */
	public int getMarcFormat() {
		MarcRecordLeader leader = getLeader();
		return m_marcStandard.getMarcFormat(leader != null ? leader.getContents().getValue() : "");
	}

	/**
	 * Returns the first leader field, or null.
	 */
	public MarcRecordLeader getLeader() {
		for (int i = 0, n = getFieldCount(); i < n; i++) {
			if (getField(i) instanceof MarcRecordLeader) {
				return (MarcRecordLeader) getField(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first field with the tag, or null.
	 */
	public MarcRecordField getMarcField(String tag) {
		return (MarcRecordField) getField(tag);
	}

	/** The field at the given index. */
	public MarcRecordField getMarcField(int index) {
		return (MarcRecordField) getField(index);
	}

	/**
	 * Adds a leader or fixed control field, its value laid out by the positions.
	 */
	public void addField(String tag, String contents, MarcStandard.Position[] positions) {
		if (m_marcStandard.isLeaderTag(m_recordFormat, tag)) {
			addField(new MarcRecordLeader(this, contents, positions));
		} else {
			addField(new MarcRecordFixedControlField(this, tag, contents, positions));
		}
	}

	/**
	 * Adds a coded field, its sub-fields laid out by the positions.
	 */
	public void addField(String tag, String indicators, String contents, MarcStandard.Position[] positions) {
		addField(new MarcRecordCodedField(this, tag, indicators, contents, positions));
	}

	/**
	 * Adds a control field, or a data field with its URL flag and entry type.
	 */
	public void addField(String tag, String indicators, String contents, boolean hasURL, String entryType) {
		if (m_marcStandard.isControlFieldTag(m_recordFormat, tag)) {
			addField(new MarcRecordControlField(this, tag, contents));
		} else {
			MarcRecordDataField field = new MarcRecordDataField(this, tag, indicators, contents);
			field.setURL(hasURL);
			field.setEntryType(entryType);
			addField(field);
		}
	}

	/**
	 * Marks an occurrence number as used by a linked pair.
	 */
	public void addOccurrence(int occurrence) {
		m_occurrences.set(occurrence);
	}

	public void removeOccurrence(int occurrence) {
		m_occurrences.clear(occurrence);
	}

	/**
	 * The lowest occurrence number from 1 up that no linked pair uses.
	 */
	public short getAvailableOccurrence() {
		return (short) m_occurrences.nextClearBit(1);
	}

	/**
	 * Reads a printed field: tag, indicators and contents, separated by ES. The standard's type
	 * for the tag picks the kind of field; the indicators of leader and control fields are empty.
	 */
	@Override
	protected CatalogRecordField parseField(String field, char ES) throws ParseException {
		String[] tokens = CatalogRecordUtilities.parseTokens(ES + field, ES);
		if (tokens.length < 3) {
			throw new ParseException("field value invalid", 0);
		}
		String tag = tokens[0];
		if (tag.length() == 0) {
			throw new ParseException("field tag expected", 0);
		}
		return createField(tag, tokens[1], tokens[2]);
	}

	/**
	 * Creates a new field with no contents, and adds it to the end of this one's fields.
	 */
	public void addField(String tag) {
		addField(tag, getFieldCount());
	}

	/**
	 * Creates a new field with the indicators and contents, and adds it to the end of this one's
	 * fields.
	 */
	public void addField(String tag, String indicators, String contents) {
		addField(createField(tag, indicators, contents));
	}

	/**
	 * Creates a new field with no contents, and adds it at the specified index of this one's
	 * fields.
	 */
	public void addField(String tag, int index) {
		addField(tag, null, index);
	}

	/**
	 * Creates a new field, and adds it at the specified index of this one's fields.
	 */
	public void addField(String tag, String contents, int index) {
		addField(createField(tag, null, contents), index);
	}

	/**
	 * Creates the kind of field the standard's type for the tag calls for. Leader and control
	 * fields take no indicators.
	 */
	protected MarcRecordField createField(String tag, String indicators, String contents) {
		switch (m_marcStandard.getFieldType(m_recordFormat, tag)) {
			case MarcStandard.FIELD_TYPE_LEADER:
				return new MarcRecordLeader(this, contents);
			case MarcStandard.FIELD_TYPE_CONTROL:
				if (m_marcStandard.isFixedControlFieldTag(m_recordFormat, tag)) {
					return new MarcRecordFixedControlField(this, tag, contents);
				}
				return new MarcRecordControlField(this, tag, contents);
			case MarcStandard.FIELD_TYPE_CODED:
				return new MarcRecordCodedField(this, tag, indicators, contents, null);
			default:
				return new MarcRecordDataField(this, tag, indicators, contents);
		}
	}

	/**
	 * @see CatalogRecord#clone()
	 */
	public Object clone() {
		MarcRecord clone = (MarcRecord) super.clone();
		clone.m_occurrences = (BitSet) m_occurrences.clone();
		return clone;
	}
}
