package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

/**
 * <p>{@code MarcRecordDataFieldContents} is the MARC implementation of a
 * <b>data</b> field's contents.</p>
 */

@SuppressWarnings("serial")
public class MarcRecordDataFieldContents
		extends AbstractRecordCompositeElement
		implements CatalogRecordFieldContents {

	/**
	 * <p>Constructs an instance of {@code MarcRecordDataFieldContents}. The new
	 * MARC data field contents is empty.</p>
	 *
	 * @param parent - parent field of the new data field contents
	 */

	MarcRecordDataFieldContents( final MarcRecordDataField parent) {
		this( parent, null );
	}

	/**
	 * <p>Constructs an instance of {@code MarcRecordDataFieldContents} using
	 * the specified {@code value}.</p>
	 *
	 * @param parent - parent field of the new data field contents
	 * @param value - value of the data field contents
	 */

	MarcRecordDataFieldContents( final MarcRecordDataField parent,
			final String value) {
		super( parent );
		this._setValue( value );
	}

	/**
	 * <p>Gets the value of this element.</p>
	 *
	 * @return value of this element
	 */
	public String getValue() {
		// Joins the sub-field values in element order; null slots are skipped.
		StringBuffer value = new StringBuffer();
		int size = this.getElementCount();

		for ( int i = 0; i < size; i++ ) {
			MarcRecordFieldSubField subField =
					( MarcRecordFieldSubField ) this.getElement( i );
			if ( null != subField ) {
				value.append( subField.getValue() );
			}
		}
		return value.toString();
	}

	@Override
	public void setValue(final String value) {
		super.setValue( value ); 
	}	

	/**
	 * <p>Returns the field that owns this contents.</p>
	 *
	 * @return field owning this contents
	 */
	public CatalogRecordField getField() {
		return ( CatalogRecordField ) this.getParent();
	}

	/**
	 * <p>Returns the record that owns this contents.</p>
	 *
	 * @return record owning this contents
	 */
	public CatalogRecord getRecord() {
		CatalogRecordField field = this.getField();
		return ( field != null ? field.getRecord() : null );
	}

	public boolean hasURL() {
		boolean url = false;
		if ( this.getParent() instanceof MarcRecordDataField ) {
			 url = ((MarcRecordDataField)this.getParent()).hasURL();
		}
		return url;
	}

	/**
	 * <p>Parses the specified {@code value} into MARC data field sub-fields.
	 * </p>
	 *
	 * @param value - value of data field contents
	 * @see com.velsanix.hatwrapper.record.util.CatalogRecordUtilities#parseTokens(String, char, boolean)
	 */

	@Override
	void _setValue(final String value) {
		// Existing sub-fields are cleared first, so each call replaces the contents rather than
		// adding to them. Null or empty input leaves no sub-fields.
		this._clearElements();
		// there are no sub-fields in a zero-length data
		if (null == value || value.length() == 0) {
			return;
		}
		
		char subDelim = MarcRecordUtilities.getSubFieldDelimiter( (MarcRecord) this.getRecord() );
		String[] tokens = CatalogRecordUtilities.parseTokens( value,
				subDelim, true );

		if ( null != tokens && tokens.length > 0 ) {
			// Text before the first delimiter becomes a sub-field of its own. For example, with
			// '|', "abc|aX" yields "abc" and then the parsed tokens.
			if ( value.charAt( 0 ) != subDelim ) {
				// add the first subfield, appropriately truncated
				this._addElement(new MarcRecordFieldSubField(this,
						value.substring( 0, value.indexOf( subDelim ))));
			}

			for ( int i = 0; i < tokens.length; i++ ) {
				this._addElement(new MarcRecordFieldSubField(this, tokens[i]));
			}
		}

		// otherwise, add a single subfield with the whole value
		else {
			// When parsing produces no tokens, the whole value becomes one sub-field.
			this._addElement(new MarcRecordFieldSubField(this, value));
		}
	}

	// add a MARC data field sub-field, fixing instance numbers
	@Override
	void _addElement(final CatalogRecordElement element, final int index) {
		// After every add, move or remove, instances of the affected code are renumbered so that
		// lookups by code and instance stay correct.
		super._addElement(element, index);
		this._fixSubFieldInstances(((MarcRecordFieldSubField)element).getCode());
	}

	// move a MARC data field sub-field, fixing instance numbers
	@Override
	void _moveElement( final CatalogRecordElement child, final int index) {
		super._moveElement(child, index);
		this._fixSubFieldInstances(((MarcRecordFieldSubField)child).getCode());
	}

	// remove a MARC data field sub-field, fixing instance numbers
	@Override
	void _removeElement(final int index) {
		// The element is fetched before removal because its code is needed after it has left the
		// list.
		CatalogRecordElement elem = this.getElement(index);
		super._removeElement(index);
		this._fixSubFieldInstances(((MarcRecordFieldSubField)elem).getCode());
	}

	/**
	 * <p>Fixes sub-field instances for the specified sub-field
	 * {@code code}.</p>
	 *
	 * @param code - code for which to fix instances
	 */

	void _fixSubFieldInstances( final String code) {
		// Example: codes a, b, a, a get a-instances 1, 2, 3 at positions 0, 2, 3. Sub-fields with
		// other codes are untouched.
		int size = this.getElementCount();

		for ( int i = 0, instance = 0; i < size; i++ ) {
			MarcRecordFieldSubField subField =
					( MarcRecordFieldSubField ) this.getElement( i );
			if ( subField.getCode().equals( code )) {
				int newInstance = ++instance;
				subField._setInstance( newInstance );
			}
		}
	}

	/**
	 * <p>Prepends the sub-field delimiter (and, for multi-character
	 * identifiers, the default sub-field code) to a value that does not
	 * already begin with the delimiter.</p>
	 *
	 * @param value value to prepare
	 * @return value beginning with a sub-field identifier
	 */

	private String prependIdentifier( final String value) {
		// With delimiter '|' and identifier length 1, "Title" becomes "|Title". With length 2 and
		// default code "a", it becomes "|aTitle". A value already starting with the delimiter, or
		// a length of 0, is left unchanged.
		if ( null == value || value.length() == 0) {
			return value;
		}

		// see if the value begins with the sub-field identifier
		MarcRecord marcRecord = ( MarcRecord ) this.getRecord();
		int sfIdLength = MarcRecordUtilities.getMarcStandard( marcRecord ).getSubFieldIdentifierLength();
		char subFieldDelimiter = MarcRecordUtilities.getSubFieldDelimiter( marcRecord );

		if ( sfIdLength > 0 ) {
			if (value.charAt(0) != subFieldDelimiter) {
				if (sfIdLength == 1) {
					return subFieldDelimiter + value;
				} else {
					String code = MarcRecordUtilities.getDefaultSubFieldCode( marcRecord );
					code = (null != code ? code : "");
					return subFieldDelimiter + code + value;
				}
			}
		}
		return value;
	}

}
