package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

/**
 * <p>{@code MarcRecordField} is the base implementation of all MARC
 * fields. Each field in an instance of this class contains at least these
 * elements
 * </p>
 *
 * <ol>
 *   <li>{@link MarcRecordFieldTag tag} - field tag or identifier</li>
 *   <li>contents - concrete implementation varies with field type</li>
 * </ol>
 */

@SuppressWarnings("serial")
public class MarcRecordField extends AbstractRecordField {

	private boolean m_bInvalidISBN = false;
	private boolean m_bInvalidISSN = false;
	/**
	 * 0 means unlinked. 1 means primary, with the partner as the next field. 2 means paired, with
	 * the partner as the previous field.
	 */
	protected int m_nLinkType = 0;
	
	/**
	 * <p>Index of {@link MarcRecordFieldTag tag} element within MARC field.
	 * </p>
	 */

	public static final int TAG_ELEMENT_INDEX = 0;

	/**
	 * <p>Constructs a field owned by the specified record.</p>
	 *
	 * @param parent - {@code MarcRecord} object
	 */
	protected MarcRecordField(final MarcRecord parent) {
		super(parent);
	}

	/**
	 * <p>Gets the value of this element.</p>
	 *
	 * @return value of this element
	 */
	public String getValue() {
		// Layout is tag, separator, indicators, separator, contents. A control field leaves the
		// indicators slot empty, so its two separators are adjacent.
		char elementSeparator =
				CatalogRecordUtilities.getPrintedElementSeparator(
				this.getRecord());
		StringBuffer value = new StringBuffer();
		value.append(this.getTag().getValue());
		value.append(elementSeparator);
		if ( this instanceof MarcRecordDataField ) {
			value.append(( ( MarcRecordDataField ) this ).getIndicators()
				.getValue());
		}
		value.append(elementSeparator);
		value.append(this.getContents().getValue());
		return value.toString();
	}

	/**
	 * Sets the value of this record field.
	 *
	 * @param value value of this record field
	 */
	@Override
	public void setValue(final String value) {
		// At least three tokens and a non-empty tag are required, otherwise
		// IllegalArgumentException is thrown. Token 1 is ignored for control fields.
		char elementSeparator =
				CatalogRecordUtilities.getPrintedElementSeparator(
				this.getRecord());
		// parseTokens drops text before the first separator, so one is put before the tag.
		String[] valueTokens =
			CatalogRecordUtilities.parseTokens(elementSeparator + value,
				elementSeparator);

		if (null == valueTokens || valueTokens.length < 3 ||
			valueTokens[0].length() == 0) {
			throw new IllegalArgumentException("field value invalid");
		}

		this.getTag().setValue(valueTokens[0]);
		// if it's a data field, set the indicators
		if (this instanceof MarcRecordDataField) {
			(( MarcRecordDataField ) this).getIndicators().setValue(
				valueTokens[1]);
		}
		this.getContents().setValue(valueTokens[2]);
	}

	/**
	 * <p>Returns the record that owns this field.</p>
	 *
	 * @return record owning this field
	 */
	public CatalogRecord getRecord() {
		return ( CatalogRecord ) this.getParent();
	}

	/**
	 * <p>Returns the tag of this MARC field.</p>
	 *
	 * @return <b>tag</b> of this MARC field
	 */
	@Override
	public CatalogRecordFieldTag getTag() {
		return ( CatalogRecordFieldTag ) this.getElement(
				TAG_ELEMENT_INDEX );
	}

	/**
	 * <p>Returns the <b>contents</b> of this MARC field.</p>
	 *
	 * @return <b>contents</b> of this MARC field
	 */
	@Override
	public CatalogRecordFieldContents getContents() {
		// The contents are always the last element: index 1 in control fields and index 2 in data
		// fields.
		return ( CatalogRecordFieldContents ) this.getElement(
				this.getElementCount() - 1 );
	}

	@Override
	public void setInvalidISSN ( boolean bInvalid ) {
		m_bInvalidISSN = bInvalid;
	}

	@Override
	public boolean getInvalidISSN() {
		return m_bInvalidISSN;
	}

	@Override
	public void setInvalidISBN ( boolean bInvalid ) {
		m_bInvalidISBN = bInvalid;
	}

	@Override
	public boolean getInvalidISBN() {
		return m_bInvalidISBN;
	}

	/**
	 * <p>Sets the value of this record field.</p>
	 *
	 * @param value value of this record field
	 */
	@Override
	void _setValue(final String value) {
	}

	@Override
	public int getLinkType() {
		return m_nLinkType;
	}

	public CatalogRecordFieldTag getLinkTag() {
		return this.getTag();
	}

	@Override
	public boolean isLinked() {
		// Only types 1 and 2 count as linked.
		return m_nLinkType == 1 || m_nLinkType == 2;
	}

	@Override
	public CatalogRecordField getLinked() {
		CatalogRecordField rf = null;
		if ( this.isLinked() ) {
			CatalogRecord parent = this.getRecord();
			int recordFieldIndex = parent.getFieldIndex( this );
			// The partner is always adjacent: the next field for type 1 and the previous field for
			// type 2.
			rf = parent.getField( (m_nLinkType == 1 ? ++recordFieldIndex : --recordFieldIndex ) );
		}
		return rf;
	}
}
