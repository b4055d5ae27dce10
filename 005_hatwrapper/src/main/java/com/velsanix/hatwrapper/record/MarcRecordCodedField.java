package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

/**
 * A coded field holds tag, indicators and coded contents at elements 0, 1 and 2. Its sub-fields
 * are split into character positions.
 */
@SuppressWarnings("serial")
public class MarcRecordCodedField extends MarcRecordField {

	public static final int INDICATORS_ELEMENT_INDEX = 1;

	MarcRecordCodedField( final MarcRecord owner, final String tag,
			final String ind, final String contents, final MarcStandard.Position[] positions) {
		super( owner );
		this._ensureElementCapacity( 3 );
		this._addElement( new MarcRecordFieldTag( this, tag ));
		this._addElement( new MarcRecordFieldIndicators( this, ind ));
		this._addElement( new MarcRecordCodedFieldContents( this, contents, positions ));
	}

	/**
	 * Layout is tag, separator, indicators, separator, contents, as for a data field.
	 */
	@Override
	public String getValue() {
		char elementSeparator =
				CatalogRecordUtilities.getPrintedElementSeparator( this.getRecord() );
		return this.getTag().getValue() + elementSeparator + this.getIndicators().getValue()
				+ elementSeparator + this.getContents().getValue();
	}

	public MarcRecordFieldIndicators getIndicators() {
		return ( MarcRecordFieldIndicators ) this.getElement( INDICATORS_ELEMENT_INDEX );
	}

	public MarcRecordCodedFieldContents getCodedFieldContents() {
		return ( MarcRecordCodedFieldContents ) this.getContents();
	}

	/**
	 * Finds the position of the sub-field with the given code that covers the character offset.
	 * Returns null when none does.
	 */
	public MarcRecordFieldPosition getPosition( final String subFieldCode, final int pos ) {
		MarcRecordCodedFieldContents contents = this.getCodedFieldContents();
		for ( int i = 0, n = contents.getElementCount(); i < n; i++ ) {
			MarcRecordFieldCodedSubField subField = ( MarcRecordFieldCodedSubField ) contents.getElement( i );
			if ( !subField.getSubFieldCode().equals( subFieldCode )) {
				continue;
			}
			for ( int j = 0, m = subField.getElementCount(); j < m; j++ ) {
				MarcRecordFieldPosition fp = ( MarcRecordFieldPosition ) subField.getElement( j );
				if ( pos >= fp.getStart() && pos < fp.getStart() + fp.getLength() ) {
					return fp;
				}
			}
		}
		return null;
	}
}
