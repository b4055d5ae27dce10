/*
 * Models a MARC data field, which holds a tag, indicators and sub-field contents in that element
 * order, and pairs such fields through the sub-field 6 linkage of tag 880. Sub-field lookups go
 * through the contents element and match codes by regex or by exact code plus a 1-based instance
 * number. Pairing state is the inherited m_nLinkType (1 for the primary field, 2 for its partner)
 * plus m_linkage, the sub-field 6 text moved out of the contents. setLinkType() recognises an
 * existing pair, link() creates one and unlink() undoes it. All of them, like getLinked and
 * getLinkTag, require the primary to sit directly before its partner in the record.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.exptable.ExpandableTableNode;
import com.velsanix.cat.shared.util.RegexUtilities;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

@SuppressWarnings("serial")
public class MarcRecordDataField extends MarcRecordField {

	/**
	 * <p>The number of elements in the MARC <b>data</b> field.</p>
	 */

	public static final int FIELD_ELEMENT_COUNT = 3;

	/**
	 * <p>Index of {@link MarcRecordFieldIndicators indicators} element within
	 * MARC <b>data</b> field.</p>
	 */

	public static final int INDICATORS_ELEMENT_INDEX = 1;

	/**
	 * <p>Index of {@link MarcRecordDataFieldContents contents} element within
	 * MARC <b>data</b> field.</p>
	 */

	public static final int CONTENTS_ELEMENT_INDEX = FIELD_ELEMENT_COUNT - 1;
	
	/**
	 * Set by callers and read by hasURL, which the data field contents also consults; nothing here
	 * sets it.
	 */
	private boolean m_bURL = false;
	private String m_entryType;
	/**
	 * Sub-field 6 text held while the field is paired, for example "880-01" on the primary and
	 * "245-01" on its partner; null when unpaired. getContentsWith$6 writes it back into the
	 * contents.
	 */
	private String m_linkage = null;

	MarcRecordDataField( final MarcRecord owner, final String tag) {
		this( owner, tag, null, null );
	}

	MarcRecordDataField( final MarcRecord owner,
			final String tag, final String ind) {
		this( owner, tag, ind, null );
	}

	/**
	 * Elements are added as tag, indicators, contents so that they land at TAG_ELEMENT_INDEX,
	 * INDICATORS_ELEMENT_INDEX and CONTENTS_ELEMENT_INDEX; getContents takes the last element, so
	 * this order matters.
	 */
	MarcRecordDataField( final MarcRecord owner,
			final String tag, final String ind, final String contents) {
		super( owner );
		this._ensureElementCapacity( FIELD_ELEMENT_COUNT );
		this._addElement( new MarcRecordFieldTag( this, tag ));
		this._addElement( new MarcRecordFieldIndicators( this, ind ));
		this._addElement( new MarcRecordDataFieldContents( this, contents ));
	}

	public int getIndicatorCount() {
		return this.getIndicators().getElementCount();
	}

	public MarcRecordFieldIndicator getIndicator( final int index) {
		return ( MarcRecordFieldIndicator ) this.getIndicators().getElement(
				index );
	}

	public int getSubFieldCount() {
		return this.getDataFieldContents().getElementCount();
	}

	/**
	 * Counts the sub-fields whose code matches the regex codeExpr; an empty field, or a null
	 * pattern from RegexUtilities.compile, gives 0.
	 */
	public int getSubFieldCount( final String codeExpr) {
		int count = 0;
		int size = this.getSubFieldCount();

		if ( 0 == size ) {
			return 0;
		}

		Pattern p = RegexUtilities.compile( codeExpr );

		if ( null == p ) {
			return 0;
		}

		for ( int i = 0; i < size; i++ ) {
			MarcRecordFieldSubField subField = this.getSubField( i );
			if ( RegexUtilities.matches( p, subField.getCode() )) {
				count++;
			}
		}
		return count;
	}

	public int getSubFieldIndex( final String code) {
		return this.getSubFieldIndex( code, 1 );
	}

	/**
	 * Matches the code exactly, not as a regex, and returns the position of its given instance or
	 * -1. For example, with codes a, b, a, the call ("a", 2) returns 2.
	 */
	public int getSubFieldIndex( final String code, final int instance) {
		int count = this.getSubFieldCount();

		for ( int i = 0; i < count; i++ ) {
			MarcRecordFieldSubField subField = this.getSubField( i );
			if ( subField.getCode().equals( code )) {
				if ( subField.getInstance() == instance ) {
					return i;
				}
			}
		}
		return -1;
	}

	public int getSubFieldIndex( final MarcRecordFieldSubField subField) {
		return this.getDataFieldContents().getElementIndex( subField );
	}

	public MarcRecordFieldSubField getSubField( final int index) {
		return ( MarcRecordFieldSubField ) this.getDataFieldContents()
				.getElement( index );
	}

	public MarcRecordFieldSubField getSubField( final String code) {
		return this.getSubField( code, 1 );
	}

	/**
	 * Returns null rather than throwing when the code and instance are not present.
	 */
	public MarcRecordFieldSubField getSubField( final String code,
		final int instance) {

		int index = this.getSubFieldIndex( code, instance );
		if ( index < 0 ) {
			return null;
		}
		return this.getSubField(index);
	}

	public Enumeration getSubFields() {
		return this.getDataFieldContents().getElements();
	}

	/**
	 * Always returns an enumeration, and it is empty when there are no sub-fields or the pattern
	 * is null.
	 */
	public Enumeration getSubFields(final String code) {
		List<MarcRecordFieldSubField> subFieldList = Collections.emptyList();

		int size = this.getSubFieldCount();

		if ( size > 0 ) {
			Pattern p = RegexUtilities.compile( code );
			if ( null != p ) {
				subFieldList = new ArrayList<MarcRecordFieldSubField>();
				for ( int i = 0; i < size; i++ ) {
					MarcRecordFieldSubField subField = this.getSubField( i );
					if ( RegexUtilities.matches( p, subField.getCode() )) {
						subFieldList.add( subField );
					} 
				}
			}
		}
		return Collections.enumeration( subFieldList );
	}

	public boolean hasSubFields( final String code) {
		return this.getSubFieldCount( code ) > 0;
	}

	public void addSubField( final String code) {
		this.addSubField( code, this.getSubFieldCount() );
	}

	public void addSubField( final String code, final int index) {
		MarcRecordDataFieldContents contents = this.getDataFieldContents();
		contents.addElement( new MarcRecordFieldSubField( contents, code ),
				index );
	}

	public void addSubField( final String code, final String data) {
		this.addSubField( code, data, this.getSubFieldCount() );
	}

	public void addSubField( final String code, final String data,
			final int index) {
		MarcRecordDataFieldContents contents = this.getDataFieldContents();
		contents.addElement(
				new MarcRecordFieldSubField( contents, code, data ), index );
	}

	public void moveSubField( final MarcRecordFieldSubField subField,
			final int index) {
		this.getDataFieldContents().moveElement( subField, index );
	}

	public void removeSubField( final MarcRecordFieldSubField subField) {
		this.getDataFieldContents().removeElement( subField );
	}

	public void removeSubField( final int index) {
		this.getDataFieldContents().removeElement( index );
	}

	public void clearSubFields() {
		this.getDataFieldContents().clearElements();
	}

	public MarcRecordFieldIndicators getIndicators() {
		return ( MarcRecordFieldIndicators ) this.getElement(
				INDICATORS_ELEMENT_INDEX );
	}

	public MarcRecordDataFieldContents getDataFieldContents() {
		return ( MarcRecordDataFieldContents ) this.getContents();
	}

	public void setURL( boolean bPresent ) {
		m_bURL = bPresent;
	}

	@Override
	public boolean hasURL() {
		return m_bURL;
	}

	public void setEntryType( String value ) {
		m_entryType = value;
	}

	public String getEntryType() {
		return m_entryType;
	}
	
	/**
	 * Only for tag 880 in a record that allows paired fields. If this field's $6 reads "245-01"
	 * and the preceding 245 has a $6 of "880-01", the 245 becomes type 1 with linkage "880-01",
	 * and this field becomes type 2 with linkage "245-01" and tag 245. Both $6 sub-fields and
	 * their leading "|a" are then removed, and occurrence 1 is registered on the record.
	 */
	@Override
	public void setLinkType() {
		if ( getRecord().pairedFieldsAllowed() && Clib.strEqual( getTag().getValue(), "880" ) ) {
			
			//-- See if this is valid primary linked field
			
			MarcRecordFieldSubField sf6 = getSubField( "6" );
			StringBuilder linkingTag = new StringBuilder();
			StringBuilder occurrence = new StringBuilder();
			
			if ( parseLinkage( sf6, linkingTag, occurrence ) ) {
				
				//-- This is a possible match. Check the preceding record field (if any)
				
				CatalogRecord  parent = this.getRecord();
				// Only the field immediately before this one can be the primary.
				int recfldPos = parent.getElementIndex( this );
				CatalogRecordField precedingRecfld = parent.getField( recfldPos - 1 );
				
				if ( precedingRecfld != null ) {
					
					if ( precedingRecfld instanceof MarcRecordDataField && Clib.strEqual( linkingTag.toString(), precedingRecfld.getTag().getValue() ) ) {
						
						//-- Yes indeed. Check its linkage
						MarcRecordFieldSubField sfl = ((MarcRecordDataField)precedingRecfld).getSubField( "6" );
						StringBuilder primaryLinkingTag = new StringBuilder();
						StringBuilder primaryOccurrence = new StringBuilder();
						
						if ( parseLinkage( sfl, primaryLinkingTag, primaryOccurrence ) ) {
							
							//-- The preceding field is in fact a linked primary field pointing to this non-latin field
							if ( Clib.strEqual( primaryLinkingTag.toString(), "880" ) ) {
								
								int occurrenceNum = Ulib.atoi( primaryOccurrence.toString() );
								
								int mainfieldOccurrenceNum = Ulib.atoi( occurrence.toString() );
								
								// Both occurrence numbers must be equal and above zero, so a "-00"
								// linkage never pairs.
								if ( occurrenceNum > 0 && occurrenceNum == mainfieldOccurrenceNum ) {
									((MarcRecordDataField)precedingRecfld).setLinkType( 1 );
									((MarcRecordDataField)precedingRecfld).setLinkage( sfl.getData() );
									((MarcRecordDataField)precedingRecfld).removeSubField( sfl );
									((MarcRecordDataField)precedingRecfld).removeSubFieldCode();
									
									setLinkType( 2 );
									setLinkage( sf6.getData() );
									removeSubField( sf6 );
									removeSubFieldCode();
									// The tag change comes after linkingTag has been read, and it
									// gives both adjacent fields the same tag, which canLink and
									// the adjacency lookups expect.
									getTag().setValue( linkingTag.toString() );
									
									((MarcRecord) getRecord()).addOccurrence( occurrenceNum );
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Strips a leading "|a" from the trimmed contents value, so the text that followed the removed
	 * $6 no longer starts with that marker.
	 */
	private void removeSubFieldCode() {
		CatalogRecordFieldContents contents = getContents();
		String value =  contents.getValue().trim();
		if ( value != null && value.indexOf( "|a" ) == 0 ) {
			value = value.substring( 2, value.length() );
			contents.setValue( value );
		}
	}
	
	/**
	 * Splits on "-" for the tag, then cuts the rest at "/" for the occurrence, so "245-01/r" gives
	 * "245" and "01". It fails, returning false, if either part is missing or blank, for example
	 * on "245". Each builder is cleared only once its token has been found.
	 */
	private boolean parseLinkageData( String linkage, StringBuilder linkingTag, StringBuilder occurrenceNumber  ) {
		boolean success = false;
		
		if ( linkage != null && linkage.length() > 0 ) {
			//-- Extract the tag

			Scanner scanner = new Scanner( linkage );
			scanner.useDelimiter( "-" );
			if ( scanner.hasNext() ) {
				linkingTag.setLength( 0 );
				linkingTag.append( scanner.next().trim() );
				if ( linkingTag.length() > 0 ) {
						
					//-- Extract the occurrence number

					if  ( scanner.hasNext() ) {
						Scanner nextScanner = new Scanner( scanner.next() );
						nextScanner.useDelimiter( "/" );
						if ( nextScanner.hasNext() ) {
							occurrenceNumber.setLength( 0 );
							occurrenceNumber.append( nextScanner.next().trim() );
							if ( occurrenceNumber.length() > 0 ) {
								success = true;
							}
						}
					}
				}
			}
		}
		return success;
	}
	
	private boolean parseLinkage( String linkage, StringBuilder linkingTag, StringBuilder occurrenceNumber, StringBuilder orientationCode  ) {
		boolean success = false;
		
		if ( linkingTag != null && occurrenceNumber != null ) {
			success = parseLinkageData( linkage, linkingTag, occurrenceNumber );
		}
		return success;
	}
	
	/**
	 * Returns false on a null sub-field or builder instead of parsing.
	 */
	private boolean parseLinkage( MarcRecordFieldSubField sf6, StringBuilder linkingTag, StringBuilder occurrenceNumber  ) {
		boolean success = false;
		
		if ( sf6 != null && linkingTag != null && occurrenceNumber != null ) {
			success = parseLinkageData( sf6.getData(), linkingTag, occurrenceNumber );
		}
		return success;
	}
	
	/**
	 * A type 2 partner reports the tag of the field just before it, which is its primary; any
	 * other field reports its own tag.
	 */
	@Override
	public CatalogRecordFieldTag getLinkTag() {
		if ( m_nLinkType == 2 ) {
			CatalogRecord parent  = this.getRecord();
			int i = parent.getElementIndex( this );
			i--;
			CatalogRecordField record = parent.getField( i );
			return record.getTag();
		} else {
			return super.getLinkTag();
		}
	}
	
	/**
	 * A value rejected by ExpandableTableNode.isLinkTypeValid leaves the current type unchanged.
	 */
	private void setLinkType( int linkType ) {
		if ( ExpandableTableNode.isLinkTypeValid( linkType ) ) {
			m_nLinkType = linkType;
		}
	}
	
	/**
	 * Replaces the tag part of the stored linkage with the current tag, so "245-01" becomes
	 * "246-01" after a retag to 246. If the linkage has no text after a "-", it becomes an empty
	 * string.
	 */
	public void adjust$6LinkingTag() {
		if ( this.isLinked() && m_linkage != null ) {
			StringBuilder linkage = new StringBuilder();
			Scanner scanner = new Scanner( m_linkage );
			scanner.useDelimiter( "-" );
			if ( scanner.hasNext() ) {
				scanner.next();
				if ( scanner.hasNext() ) {
					linkage.append( this.getTag().getValue() );
					linkage.append( "-" );
					linkage.append( scanner.next() );
				}
			}
			setLinkage( linkage.toString() );
		}
	}
	
	@Override
	public boolean canLink() {
		return canLink( false );
	}
	
	/**
	 * Linkable only if this field is unpaired and not tagged 880, and the next field is a data
	 * field with the same tag. At least one of the two must also lack the "absolute_tag_number"
	 * property. Unless ignorePrimary is set, this field must have Latin contents and the next one
	 * non-Latin contents.
	 */
	public boolean canLink(final boolean ignorePrimary) {
		boolean linkable = false;
		if ( ! isLinked() ) {
		 
			//-- If the immediately subsequent record field has the same tag, this is a possible match
			CatalogRecord  parent = this.getRecord();
			int recfldPos = parent.getFieldIndex( this );
			CatalogRecordField recfld = parent.getField( recfldPos + 1 );
			String nonLatinTag = this.getTag().getValue();
			
			if ( ! Clib.strEqual( nonLatinTag, "880" ) && recfld instanceof MarcRecordDataField && Clib.strEqual( recfld.getTag().getValue(), nonLatinTag ) ) {
				if ( this.getProperty( "absolute_tag_number" ) == null || recfld.getProperty( "absolute_tag_number" ) == null ) {
					
					//-- The pairing field must contain non-latin and primary fields must contain latin
					if ( ignorePrimary || ( ((MarcRecordDataField)recfld).isNonLatinContents() && this.isLatinContents() ) ) {
						linkable = true;
					}
					
				}
			}
		}
		return linkable;
	}
	
	public String getContentsValue() {
		CatalogRecordFieldContents contents = this.getContents();
		String value = null;
		if ( contents != null ) {
			value = contents.getValue();
		}
		return value;
	}
	
	/**
	 * Null or empty contents count as neither Latin nor non-Latin, so canLink rejects them unless
	 * the script check is skipped.
	 */
	private boolean isNonLatinContents() {
		String value = getContentsValue();
		boolean isNonLatin = false;
 		if ( value != null && value.length() > 0 ) {
 			isNonLatin = ! isLatinContents();
 		}
 		return isNonLatin;
	}
	
	/**
	 * Any single character outside the listed ranges and code points makes the whole value
	 * non-Latin.
	 */
	private boolean isLatinContents() {
		String value = getContentsValue();
		boolean isLatin = false;
 		if ( value != null && value.length() > 0 ) {
			isLatin = true;
			for ( int i = 0; i < value.length() && isLatin; i++ ) {
				char c = value.charAt( i );
				if ( ( c >= 0 && c <= 0x024F ) ||
						( c >= 0x1E00 && c <= 0x1EFF ) ||
						( c >= 0x2070 && c <= 0x209F ) ||
						( c >= 0x03b1 && c <= 0x03b3 ) ||
						( c >= 0x0300 && c <= 0x036F ) ||
						( c >= 0xFE20 && c <= 0xFE23 ) ||
						( c >= 0x02B9 && c <= 0x02BC ) ||
						c == 0x266d ||
						c == 0x266f ||
						c == 0x2117 ||
						c == 0x20AC ||
						c == 0x2113 ) {
					//-- ok has latin characters
				} else {
					isLatin = false;
				}
			}
		}
		return isLatin;
	}
	
	@Override
	public void link() {
		this.link( false );
	}
	
	/**
	 * When force is true, canLink skips the script check. With available occurrence 3 and tag 245,
	 * this field becomes type 1 with linkage "880-03", and the next field becomes type 2 with
	 * linkage "245-03". Any existing $6 sub-field on either field is removed, and the occurrence
	 * is registered on the record.
	 */
	public void link( boolean force ) {

		if ( canLink( force ) ) {

			CatalogRecord parent = this.getRecord();
			
 			int recfdpos = parent.getFieldIndex( this );
 			short avail = ((MarcRecord)parent).getAvailableOccurrence();

			StringBuilder sBuf = new StringBuilder();
			MarcRecordDataField nonLatinField = (MarcRecordDataField)parent.getField( recfdpos + 1 );

			sBuf.append( "880" );
			sBuf.append( "-" );

			// Zero-pads single-digit occurrences to two digits; values of 10 and up are appended
			// as they are.
			if ( avail < 10 ) {
				sBuf.append( "0" );
			}

			sBuf.append( avail );
			MarcRecordFieldSubField sf = getSubField( "6" );
			if ( sf != null ) {
				sf.setData( sBuf.toString() );
				removeSubField( sf );
			}

			this.setLinkType( 1 );
			this.setLinkage( sBuf.toString() );
			
			sBuf.setLength( 0 );

			sBuf.append( this.getTag().getValue() );
			sBuf.append( "-" );

			if ( avail < 10 ) {
				sBuf.append( "0" );
			}

			sBuf.append( avail );
			sf = nonLatinField.getSubField( "6" );
			if ( sf != null ) {
				sf.setData( sBuf.toString() );
				nonLatinField.removeSubField( sf );
			}

			nonLatinField.setLinkType( 2 );
			nonLatinField.setLinkage( sBuf.toString() );
			
			((MarcRecord) getRecord()).addOccurrence( avail );
		}
	}
	
	/**
	 * Decides by link type which side is the non-Latin field. It resets that side's occurrence to
	 * 00, retags it 880 and writes its $6 back into the contents. Both sides then lose their
	 * linkage and type, and the occurrence is released on the record.
	 */
	@Override
	public void unlink() {
		if ( this.isLinked() ) {
			MarcRecordDataField linkedField = ( MarcRecordDataField ) this.getLinked();
			StringBuilder linkingTag = new StringBuilder();
			StringBuilder occurrence = new StringBuilder();
			
			MarcRecordDataField nonLatinField = this;
			MarcRecordDataField latinField = linkedField;
			
			if ( getLinkType() == 1 ) {
				nonLatinField = linkedField;
				latinField    = this;
			}

			// The occurrence comes from this field's linkage before any of it is cleared; both
			// sides of a pair carry the same number.
			parseLinkageData( m_linkage, linkingTag, occurrence );

			nonLatinField.resetLinkageOccurrenceNumber();
			nonLatinField.setLinkType( 0 );
			nonLatinField.getTag().setValue( "880" );
			// Must run before setLinkage(null) on the next line, because getContentsWith$6 adds
			// "|6" only while a linkage is stored.
			nonLatinField.getContents().setValue( nonLatinField.getContentsWith$6() );
			nonLatinField.setLinkage( null );
			latinField.setLinkage( null );
			latinField.setLinkType( 0 );
			((MarcRecord) getRecord()).removeOccurrence( Ulib.atoi( occurrence.toString() ) );
		}
	}
	
	/**
	 * Keeps the tag and any orientation code but zeroes the occurrence, so "245-03/r" becomes
	 * "245-00/r" and "245-03" becomes "245-00".
	 */
	private void resetLinkageOccurrenceNumber() {
		if ( m_linkage != null ) {
			StringBuilder sBuf = new StringBuilder();
			String orientationCode = null;
			Scanner scanner = new Scanner( m_linkage );
			scanner.useDelimiter( "/" );
			if ( scanner.hasNext() ) {
				String linkage = scanner.next();
				if ( scanner.hasNext() ) {
					orientationCode = scanner.next();
				}
				scanner = new Scanner( linkage );
				scanner.useDelimiter( "-" );
				if ( scanner.hasNext() ) {
					sBuf.append( scanner.next() );
					sBuf.append( "-00" );
					if ( orientationCode != null ) {
						sBuf.append( '/' );
						sBuf.append( orientationCode );
					}
				}
			}
			m_linkage = sBuf.toString();
		}
	}
	
	private void setLinkage( String value ) {
		m_linkage = value;
	}
	
	/**
	 * With linkage "245-00" and contents "Title" this returns "|6245-00|aTitle". "|a" is left out
	 * when the trimmed contents are blank or start with "|", and without a linkage the contents
	 * come back unchanged.
	 */
	public String getContentsWith$6() {
		StringBuilder sBuf = new StringBuilder();
		String contents = this.getContents().getValue();
		if ( m_linkage != null ) {
			sBuf.append( "|6" );
			sBuf.append( m_linkage );
			if ( contents.trim().length() > 0 && contents.trim().indexOf( '|' ) != 0 ) {
				sBuf.append( "|a" );
			}
		}
		sBuf.append( contents );
		return sBuf.toString();
	}
}
