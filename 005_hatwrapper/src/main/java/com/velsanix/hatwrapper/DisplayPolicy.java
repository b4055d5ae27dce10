package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.item.SortingParameter;
import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;
import com.velsanix.util.UnicornSerializable;
import com.velsanix.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
	Stores and manages display-related metadata for the dynamic table - list of available and selected display items, etc.
*/
public class DisplayPolicy implements Comparable, Cloneable, UnicornSerializable
{
	////////////////////////////////////////
	// member data:
	////////////////////////////////////////
	private int version;
	/**
	 * Starts empty rather than null; setName never replaces it with null or an empty string, so
	 * only readObject can set those values.
	 */
	private String name = new String();
	private int numberOfVisibleHeaders;
	private ArrayList selectedElements = null;

	public static final int MAX_NAME_LENGTH = 30;
	/**
	 * A single catalogue of every column a table may offer, shared by all instances. Each
	 * constructor call replaces it with a freshly built list.
	 */
	private static ArrayList elements = null;

	////////////////////////////////////////
	// constructor & reconstructor methods:
	////////////////////////////////////////
	/**
	 * constructor - creates a new default DisplayPolicy
	 */
	public DisplayPolicy()
	{
		this( null );
	}

	/**
	 * constructor - creates a new display policy with the columns for the given codes
	 * <p>defaults to the standard display policy if null param is passed in
	 * @param String[] codes - array of codes to include
	 */
	public DisplayPolicy( String codes[] )
	{
		// The catalogue is rebuilt on every construction, not just when it is null, so lists taken
		// earlier from getAvailableElements keep referring to the previous element objects.
		createAvailablePolicies();
		// A null array gives the four default columns. An empty array gives an empty selection and
		// zero visible headers.
		selectedElements = ( codes != null ? createDisplayPolicy( codes ) : createDefaultDisplayPolicy() );
		// The visible-header count is set only here and through the setter; select, deselect and
		// setSelectedElements leave it unchanged.
		numberOfVisibleHeaders = selectedElements.size();
		version = 0;
	}

	////////////////////////////////////////
	// display policy methods:
	////////////////////////////////////////
	/**
	 * generates the default (4-column) display policy
	 * @return ArrayList - the default display policy
	 */
	public static ArrayList createDefaultDisplayPolicy()
	{
		// Each code must exist in the catalogue; otherwise it becomes a "?" placeholder column.
		String result[] = { "IB", "IA", "IF", "I4" };
		return createDisplayPolicy( result );
	}

	/**
	 * returns a display policy dynamically
	 * <pre>
	 * 		String result[] = { "IB", "IA", "IF" };
	 * 		ArrayList dp = createDisplayPolicy( result );
	 * </pre>
	 *
	 * @param String[] result - the array to convert to a display policy
	 * @return ArrayList - the resulting display policy
	 */
	public static ArrayList createDisplayPolicy( String result[] )
	{
		// Builds one column per code, in the order given; duplicate codes give duplicate columns.
		// A null array returns null rather than an empty list.
		DisplayPolicyElement dpe;
		if ( result == null )
		{
			return null;
		}
		if ( elements == null )
		{
			// Lazily builds the catalogue so this static method works before any DisplayPolicy is
			// constructed.
			createAvailablePolicies();
		}

		int size = result.length;
		ArrayList v = new ArrayList( size );
		for ( int i = 0; i < size; i++ )
		{
			dpe = getField( result[i] );
			if ( dpe == null )
			{
				// An unknown code still gets a column, named "?" with no sorting, so the result
				// always has exactly one entry per input code.
				dpe = new DisplayPolicyElement( "?", result[i] );
			}
			else
			{
				// Catalogue entries are cloned so per-policy changes, such as sorting or preferred
				// width, do not alter the shared catalogue entry.
				dpe = ( DisplayPolicyElement )dpe.clone();
			}
			v.add( dpe );
		}
		return v;
	}

	/**
	* returns a specific field
	 * @param String code - the field code
	 * @return DisplayPolicyElement - the resulting field
    */
	public static DisplayPolicyElement getField( String code )
	{
		if ( elements == null )
		{
			createAvailablePolicies();
		}

		DisplayPolicyElement e;
		// Returns the first entry whose code matches. Codes are compared case-sensitively, so "IS"
		// and "Is" are different fields. A null code matches nothing and returns null.
		int nSize = elements.size();
		for ( int i = 0; i < nSize; i++ )
		{
			e = ( DisplayPolicyElement )elements.get( i );
			if ( e.getCode().equals( code ) )
			{
				return e;
			}
		}
		return null;
	}

	////////////////////////////////////////
	// selected element methods:
	////////////////////////////////////////
	/**
	 * sets data holder for selected fields
	 * @param ArrayList selectedElements - container of DisplayPolicyElements to set
	 */
	public void setSelectedElements( ArrayList selectedElements )
	{
		// Stores the caller's list itself, so later changes by the caller show up here. Passing
		// null makes isSelected, select and move throw NullPointerException.
		this.selectedElements = selectedElements;
	}

	/**
	 * getter method for list of selected elements
	 *
	 * @return ArrayList - the currently selected elements
	 */
	public ArrayList getSelectedElements()
	{
		// Returns the live list; changes made through it change this policy.
		return this.selectedElements;
	}

	/**
	 * gets available elements
	 * <p>The available elements are DisplayPolicyElements including name, underlying system code, sorting properties and other metadata
	 * @return ArrayList - available elements
	 */
	public ArrayList getAvailableElements()
	{
		// Adding or removing on the copy leaves the catalogue untouched, but the element objects
		// are shared, so changing one changes the catalogue entry.
		return ( ArrayList )elements.clone();
	}

	/**
	 * looks to see if parameter 'e' is a member of the currently configured DisplayPolicy
	 *
	 * @param DisplayPolicyElement e - the element to look for
	 * @return boolean - returns true or false, according to the results of the search
	 */
	public boolean isSelected( DisplayPolicyElement e )
	{
		DisplayPolicyElement obj;
		int nSize = selectedElements.size();
		for ( int i = 0; i < nSize; i++ )
		{
			obj = ( DisplayPolicyElement )selectedElements.get( i );
			// Matches on translated name and code, so an equal element need not be the same
			// object.
			if ( obj.equals( e ) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * logic for selecting a display element
	 * <br>selecting a field makes it visible
	 *
	 * @param DisplayPolicyElement e - the element to select
	 */
	public void select( DisplayPolicyElement e )
	{
		// Prevents a column appearing twice; new columns are appended at the end.
		if ( !isSelected( e ) )
		{
			selectedElements.add( e );
		}
	}

	/**
	 * removes an element from the list of selected elements
	 * @param DisplayPolicyElement e - the element to de-select
	 */
	public void deselect( DisplayPolicyElement e )
	{
		// Removes the first element equal by name and code; does nothing if it is absent.
		selectedElements.remove( e );
	}

	/**
	 * logic for moving internal position of a selected field
	 * <br>fields will remain visible
	 * <br>returns true if successful, false if a position is out of range
	 * @param int posA - numeric position along index; 
	 * @param int posB - numeric position along index; 
	 * @return boolean - true or false, according to the results of the operation
	 */
	public boolean move( int posA, int posB )
	{
		int nSize = selectedElements.size();
		// Rejects an empty list and any index outside 0..size-1 before changing anything.
		if ( nSize <= 0 || posA < 0 || posB < 0 || posA >= nSize || posB >= nSize )
		{
			return false;
		}

		// Removes first, then inserts. Example: [A,B,C,D] with move(0,2) gives [A,B,D], then
		// [C,A,B,D]. Because posA is at most size-1 and the list has just shrunk by one, the
		// insert index is always in range.
		Object obj = selectedElements.remove( posB );
		selectedElements.add( posA, obj );
		return true;
	}

	////////////////////////////////////////
	// basic info & manipulation methods:
	////////////////////////////////////////
	/**
	 * getter function for name property
	 * @return String - the name of this display policy
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * setter function for name property
	 * @param String name - sets the name (truncated to 30 chars) for this object
	 */
	public void setName( String name )
	{
		if ( name != null )
		{
			int nLength = name.length();

			// Null or empty names are ignored and the previous name is kept.
			if ( nLength > 0 )
			{
				if ( nLength <= MAX_NAME_LENGTH )
				{
					this.name = name;
				}
				else
				{
					// Example: a 45-character name keeps only its first 30 characters.
					this.name = name.substring( 0, MAX_NAME_LENGTH );
				}
			}
		}
	}

	/**
	 * displays the name of this policy
	 * @return the name of this policy
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * Compares this object to the specified object. Two objects are equal if 
	 * they contain the same name, number of visible headers and configured elements
	 * @param o object to compare
	 * @return true if equal
	 */
	public boolean equals( Object o )
	{
		if ( o == null || !( o instanceof DisplayPolicy ) )
		{
			return false;
		}

		DisplayPolicy dp = ( DisplayPolicy )o;
		// All three parts must match, and element equality rests on translated names, so the
		// result can depend on the current translation.
		return Utils.equals( name, dp.getName() ) && numberOfVisibleHeaders == dp.numberOfVisibleHeaders &&
			Utils.equals( selectedElements, dp.getSelectedElements() );
	}

	/**
	* compares objects for ordering purposes - by name
	* @param	o	object to compare
	* @return	result of comparing the names
	*/
	public int compareTo( Object o )
	{
		// Compares against o.toString(), which for another DisplayPolicy is its name; a null
		// argument throws NullPointerException.
		return getName().compareTo( o.toString() );
	}

	/**
	 * sets number of physical headers to display at the specified time
	 * @param int n - the number of headers to set
	 */
	public void setNumberOfVisibleHeaders( int n )
	{
		// Not range-checked and not tied to the number of selected elements.
		numberOfVisibleHeaders = n;
	}

	/**
	 * gets the numer of headers to display
	 *
	 * @return int - the number of headers to display
	 */
	public int getNumberOfVisibleHeaders()
	{
		return this.numberOfVisibleHeaders;
	}

	/**
	 * returns a copy of this DisplayPolicy with a shallow copy of its selected elements
	 * 
	 * @return Object - the copy
	 */	
	public Object clone()
	{
		DisplayPolicy obj = null;
		try
		{
			obj = ( DisplayPolicy ) super.clone();
			obj.name = this.name;
			obj.numberOfVisibleHeaders = this.numberOfVisibleHeaders;
			// The selected list gets its own copy so select, deselect and move on the clone leave
			// the original's list unchanged. The element objects themselves are still shared.
			obj.selectedElements =
				( this.selectedElements != null ) ? ( ArrayList ) this.selectedElements.clone() : null;
		}
		catch ( CloneNotSupportedException cnse )
		{
			// The class implements Cloneable, so this path is not reached; if it were, null would
			// be returned.
			cnse.printStackTrace();
		}
		return obj;
	}

	////////////////////////////////////////
	// serialization methods:
	////////////////////////////////////////	
	/**
	 * writes out a serialized object
	 * @param	output	outputstream passed from calling object; data later used to reconstruct an object
	 */
	public void writeObject( UnicornOutputStream output )
	{
		if ( output == null )
		{
			return;
		}

		// Field order here must match readObject exactly: version, name, header count, element
		// count, then a name and code per element.
		output.write( version );
		output.write( name );
		output.write( numberOfVisibleHeaders );

		// -1 marks a null list; the loop below then writes nothing.
		int size = ( selectedElements != null ? selectedElements.size() : -1 );
		output.write( size );
		for ( int i = 0; i < size; i++ )
		{
			DisplayPolicyElement elem = ( DisplayPolicyElement )selectedElements.get( i );
			// Writes the translated name from getName(), not the stored name. Sorting parameters
			// and preferred width are not written, so they are not restored on reading.
			output.write( elem.getName() );
			output.write( elem.getCode() );
		}
	}

	/**
	 * reads in a serialized object
	 * @param	input	inputstream the object is read from
	 */
	public void readObject( UnicornInputStream input ) throws IOException, ClassNotFoundException,
		InstantiationException, IllegalAccessException
	{
		// A null stream leaves every field as it was.
		if ( input == null )
		{
			return;
		}

		version = input.readInt();
		name = input.readString();
		numberOfVisibleHeaders = input.readInt();

		// reconstruct list of DisplayPolicyElements
		int size = input.readInt();
		// A count of -1 restores a null list and 0 restores an empty one, mirroring writeObject.
		selectedElements = ( size >= 0 ? new ArrayList() : null );
		for ( int i = 0; i < size; i++ )
		{
			// Java evaluates arguments left to right, so the name is read before the code,
			// matching the write order. Elements are rebuilt directly, not looked up in the
			// catalogue.
			selectedElements.add( new DisplayPolicyElement( input.readString(), input.readString() ) );
		}
	}

	/**
	* creates available field policies that can be selected
    */
	static private void createAvailablePolicies()
	{
		// List order is the order getAvailableElements returns. Lookups go by code; several
		// entries share a name, such as I4 and IQ.
		elements = new ArrayList();
		elements.add( new DisplayPolicyElement( "$<reason>", "MA" ) );
		elements.add( new DisplayPolicyElement( "$<title>", "IB", SortingParameter.TITLE, SortingParameter.REVERSE_TITLE ) );
		elements.add( new DisplayPolicyElement( "$<author>", "IA", SortingParameter.AUTHOR, SortingParameter.REVERSE_AUTHOR ) );
 		// The true flag marks this column to fit its header width.
 		elements.add( new DisplayPolicyElement( "$<pub_year_s>", "IF", true, SortingParameter.PUBLICATION_YEAR, SortingParameter.REVERSE_PUBLICATION_YEAR ) );
		elements.add( new DisplayPolicyElement( "$<call_num>", "I4" ) );
		elements.add( new DisplayPolicyElement( "CLASSCD", "Is" ) );
		elements.add( new DisplayPolicyElement( "$<call_num>", "IQ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_Library>", "NS" ) );
		elements.add( new DisplayPolicyElement( "NUMCALCD", "IC" ) );
		elements.add( new DisplayPolicyElement( "$<itemID>", "NQ" ) );
		elements.add( new DisplayPolicyElement( "$<copies:u>", "IZ" ) );
		elements.add( new DisplayPolicyElement( "$<copy>", "IS" ) );
		elements.add( new DisplayPolicyElement( "RESHELVING_LOCATION_CD", "na" ) );
		elements.add( new DisplayPolicyElement( "$<curr_locn:u>", "IL" ) );
		elements.add( new DisplayPolicyElement( "$<item_type_short>", "IG" ) );
		elements.add( new DisplayPolicyElement( "$<home_locn:u>", "IN" ) );
		elements.add( new DisplayPolicyElement( "$<P539>", "DX" ) );
		elements.add( new DisplayPolicyElement( "$<P530>", "NX" ) );
		elements.add( new DisplayPolicyElement( "$<P531>", "NY" ) );
		elements.add( new DisplayPolicyElement( "$<shadowed:u>", "JE" ) );
		elements.add( new DisplayPolicyElement( "$<shadowed:u>", "JG" ) );
		elements.add( new DisplayPolicyElement( "$<price:u>", "IP" ) );
		// The true flag marks this column to fit its header width, with no sorting.
		elements.add( new DisplayPolicyElement( "$<hw_heading_occurences>", "DO", true ) );
		elements.add( new DisplayPolicyElement( "$<D126:u>", "Ir" ) );
 		elements.add( new DisplayPolicyElement( "$<permanent:u>", "IT" ) );
		elements.add( new DisplayPolicyElement( "$<D117:u>", "IX" ) );

		// Serials Control
		elements.add( new DisplayPolicyElement( "$<hw_serial_id>", "TT" ) );
		elements.add( new DisplayPolicyElement( "$<hw_sisac_id>", "TR" ) );
		elements.add( new DisplayPolicyElement( "$<hw_serial_control_library>", "tz" ) );
		elements.add( new DisplayPolicyElement( "$<hw_category_1>", "tA" ) );
		elements.add( new DisplayPolicyElement( "$<hw_category_2>", "tB" ) );
		elements.add( new DisplayPolicyElement( "$<hw_status>", "tC" ) );

		// user billing center
		elements.add( new DisplayPolicyElement( "$<hw_user_id>", "UO" ) );
		elements.add( new DisplayPolicyElement( "$<hw_user_name>", "UA" ) );
		elements.add( new DisplayPolicyElement( "$<hw_reason_for_bill>", "BD" ) );
		elements.add( new DisplayPolicyElement( "$<hw_amount_billed>", "BI" ) );
		elements.add( new DisplayPolicyElement( "$<hw_date_billed>", "BK" ) );
		elements.add( new DisplayPolicyElement( "$<hw_number_of_payments>", "BF" ) );
		elements.add( new DisplayPolicyElement( "$<hw_amount_owed>", "BH" ) );

 		elements.add( new DisplayPolicyElement( "$<hw_date_due>", "CI" ) );
 		elements.add( new DisplayPolicyElement( "$<hw_recall_date_due>", "CZ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_checked_out>", "CA" ) );		
		elements.add( new DisplayPolicyElement( "$<date_due:c>", "CF" ) );
		elements.add( new DisplayPolicyElement( "$<date_time_discharged:c>", "Ar" ) );
		elements.add( new DisplayPolicyElement( "$<discharge_library:c>", "As" ) );

		// circulation
		elements.add( new DisplayPolicyElement( "$<hw_date_of_recall_notice>", "CC" ) );
		elements.add( new DisplayPolicyElement( "$<hw_number_of_renewals>", "CD" ) );
 		elements.add( new DisplayPolicyElement( "$<hw_date_of_last_renewal>", "CB" ) );
		elements.add( new DisplayPolicyElement( "$<hw_circ_rule>", "CX" ) );
		elements.add( new DisplayPolicyElement( "$<hw_date_claims_returned>", "CQ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_number_of_overdue_notices>", "CJ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_number_of_overcall_notices>", "CV" ) );
 		elements.add( new DisplayPolicyElement( "$<hw_date_of_last_notice>", "CE" ) );
		elements.add( new DisplayPolicyElement( "$<hw_estimated_fine_amount>", "BH" ) );
		elements.add( new DisplayPolicyElement( "$<hw_pickup_library>", "HO" ) );
		elements.add( new DisplayPolicyElement( "$<hw_level>", "HK" ) );
		elements.add( new DisplayPolicyElement( "$<hw_placed>", "HA" ) );
		elements.add( new DisplayPolicyElement( "$<hw_expires>", "HB" ) );

		// user billing center
		elements.add( new DisplayPolicyElement( "$<hw_total_bills>", "UI" ) );

		// user order details
		elements.add( new DisplayPolicyElement( "$<hw_comments>", "IH" ) );
		elements.add( new DisplayPolicyElement( "$<hw_orders>", "Nm" ) );
		elements.add( new DisplayPolicyElement( "$<hw_controls>", "N1" ) );
		elements.add( new DisplayPolicyElement( "$<hw_checkouts>", "IY" ) );
		elements.add( new DisplayPolicyElement( "$<hw_bookings>", "Ub" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds>", "IE" ) );

		// user holds
		elements.add( new DisplayPolicyElement( "$<hw_holds_position>", "HF" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_comments>", "HG" ) );
		elements.add( new DisplayPolicyElement( "$<hw_no_holds_allowed_override>", "h7" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_range>", "HE" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_recall>", "DH" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_status>", "HJ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_notified>", "HD" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_date_suspended>", "h4" ) );
		elements.add( new DisplayPolicyElement( "$<hw_holds_date_unsuspended>", "h5" ) );
		elements.add( new DisplayPolicyElement( "$<inactive_reason:u>", "HU" ) );
		elements.add( new DisplayPolicyElement( "$<hw_bill_circ_rule>", "BT" ) );
		elements.add( new DisplayPolicyElement( "$<hw_bill_date_item_returned>", "BQ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_bill_date_due>", "BC" ) );
		elements.add( new DisplayPolicyElement( "$<hw_bill_date_charged>", "BB" ) );

		// user order options
		elements.add( new DisplayPolicyElement( "$<hw_order_id>", "QA" ) );
		elements.add( new DisplayPolicyElement( "$<hw_library>", "QT" ) );
		elements.add( new DisplayPolicyElement( "$<hw_fiscal_cycle>", "AH" ) );
		elements.add( new DisplayPolicyElement( "$<hw_order_line>", "SA" ) );
		elements.add( new DisplayPolicyElement( "$<hw_line_number_of_copies>", "SW" ) );
		elements.add( new DisplayPolicyElement( "$<hw_control_date_mailed>", "QC" ) );

		// Receive order
		elements.add( new DisplayPolicyElement( "$<hw_multi_part_flag>", "Sf" ) );
		elements.add( new DisplayPolicyElement( "$<hw_parts_in_set>", "Sg" ) );
		elements.add( new DisplayPolicyElement( "$<hw_line_copies_received>", "Sk" ) );

		// user booking details codes
		elements.add( new DisplayPolicyElement( "$<pickup_library_cs>", "bt" ) );
		elements.add( new DisplayPolicyElement( "$<hw_booking_id>", "bw" ) );
		elements.add( new DisplayPolicyElement( "$<hw_booking_job_id>", "bx" ) );
		elements.add( new DisplayPolicyElement( "$<hw_start_date>", "bk" ) );
		elements.add( new DisplayPolicyElement( "$<hw_end_date>", "bl" ) );

		elements.add( new DisplayPolicyElement( "$<hw_date_created>", "Ie" ) );		
		elements.add( new DisplayPolicyElement( "$<hw_date_last_charged>", "Ij" ) );
		elements.add( new DisplayPolicyElement( "$<hw_last_discharged>", "Id" ) );
		elements.add( new DisplayPolicyElement( "$<hw_date_inventoried>", "Ih" ) );
		elements.add( new DisplayPolicyElement( "$<hw_times_inventoried>", "Ii" ) );
		elements.add( new DisplayPolicyElement( "$<hw_last_activity>", "IO" ) );
		elements.add( new DisplayPolicyElement( "$<hw_in_house_uses>", "Ig" ) );
		elements.add( new DisplayPolicyElement( "$<hw_media_desk>", "I8" ) );
		elements.add( new DisplayPolicyElement( "$<hw_total_checkouts>", "If" ) );
 		elements.add( new DisplayPolicyElement( "$<hw_date_paid>", "BL" ) );
		elements.add( new DisplayPolicyElement( "$<hw_coverage>", "R9" ) );

		// Name Authorities
		elements.add( new DisplayPolicyElement( "$<hw_ID>", "ab" ) );
		elements.add( new DisplayPolicyElement( "$<hw_authority_term>", "ag" ) );
		elements.add( new DisplayPolicyElement( "$<hw_authority_term>", "au" ) );
		elements.add( new DisplayPolicyElement( "$<hw_created>", "ad" ) );
		elements.add( new DisplayPolicyElement( "$<hw_modified>", "ae" ) );
		elements.add( new DisplayPolicyElement( "$<hw_authorization_level>", "aj" ) );
		elements.add( new DisplayPolicyElement( "$<hw_format>", "IK" ) );
		elements.add( new DisplayPolicyElement( "$<hw_source>", "aa" ) );

		// Subject Authorities
		elements.add( new DisplayPolicyElement( "$<hw_authority_term>", "NE" ) );


		// Holdings
		elements.add( new DisplayPolicyElement( "$<hw_library>", "DJ" ) );
		elements.add( new DisplayPolicyElement( "$<hw_852_c>", "nT" ) );

		// ACQ starts with:
		/////////////////////////////
		elements.add( new DisplayPolicyElement( "$<P1240_cs>", "VA" ) );
		elements.add( new DisplayPolicyElement( "$<type:u>", "QH" ) ); // Key: type

		// ACQ ORDRSEL - Vendors
		elements.add( new DisplayPolicyElement( "$<ordlins:u>", "QO" ) ); // Key: ordlins


		// ACQ ORDRDSL - Purchase Orders
		elements.add( new DisplayPolicyElement( "$<requisition:u>", "Sd" ) ); // Key: requisition	
		elements.add( new DisplayPolicyElement( "$<invoiced_quantity:u>", "St" ) ); // Key: invoiced_quantity (line)
		elements.add( new DisplayPolicyElement( "$<paid_quantity:u>", "Su" ) ); // Key: paid_quantity (line)

		// Orders open
		elements.add( new DisplayPolicyElement( "$<date_created:u>", "QB" ) ); // key: date_created
		elements.add( new DisplayPolicyElement( "$<quantity:u>", "QD" ) ); // key: quantity
		elements.add( new DisplayPolicyElement( "$<invoiced_quantity:u>", "QP" ) ); // key: invoiced_quantity
		elements.add( new DisplayPolicyElement( "$<not_received_quantity:u>", "QE" ) ); // key: not_received_quantity
		elements.add( new DisplayPolicyElement( "$<paid_quantity:u>", "QF" ) ); // key: paid_quantity

		// Pkglists
		elements.add( new DisplayPolicyElement( "$<packlist_cs>", "y2" ) ); // key: packlist_cs
		elements.add( new DisplayPolicyElement( "$<requisition_nmbr>", "y3" ) ); // key: requisition_nmbr

		// Invoice - select
		elements.add( new DisplayPolicyElement( "$<P1245:u>", "VZ" ) ); // key: P1245
		elements.add( new DisplayPolicyElement( "$<P224:u>", "VL" ) ); // key: P224

		// Invoice - full, b4 bill=y
		elements.add( new DisplayPolicyElement( "$<A42_cs>", "Al" ) ); // key: A42
		elements.add( new DisplayPolicyElement( "$<P518_cs>", "if" ) ); // key: P518
		elements.add( new DisplayPolicyElement( "$<invoiceline_cs>", "ik" ) ); // key: invoiceline
		elements.add( new DisplayPolicyElement( "$<paid_cs>", "iG" ) ); // key: paid
		elements.add( new DisplayPolicyElement( "$<amount:u>", "ii" ) ); // key: amount
		elements.add( new DisplayPolicyElement( "$<P171>", "im" ) ); // key: P171
		elements.add( new DisplayPolicyElement( "$<P253:u>", "ig" ) ); // key: P253

		// Invoice - full, after bill=y
		elements.add( new DisplayPolicyElement( "$<native_amount_invoiced>", "iD" ) );
		elements.add( new DisplayPolicyElement( "$<native_amount_paid>", "iE" ) );
		elements.add( new DisplayPolicyElement( "$<P171>", "y1" ) ); // key: P171

		// ACQ selectlist starts with:
		////////////////////////////////
		// ACQ - selectlist
		elements.add( new DisplayPolicyElement( "$<selectlist_id:u>", "A1" ) ); // key: selectlist_id
		elements.add( new DisplayPolicyElement( "$<line:u>", "B6" ) ); // key: line
		elements.add( new DisplayPolicyElement( "$<fiscyc:u>", "A0" ) ); // key: fiscyc
		elements.add( new DisplayPolicyElement( "$<status:u>", "A8" ) ); // key: status
		elements.add( new DisplayPolicyElement( "$<selectlist_name:u>", "A4" ) ); // key: selectlist_name

		// ACQ - selectlist detail
		elements.add( new DisplayPolicyElement( "$<P1144:u>", "G2" ) ); // key: P1144
		elements.add( new DisplayPolicyElement( "$<selectlist_cat1:u>", "A5" ) ); // key: selectlist_cat1
		elements.add( new DisplayPolicyElement( "$<selectlist_owner:u>", "A7" ) ); // key: selectlist_owner
		elements.add( new DisplayPolicyElement( "$<alert_count:u>", "B4" ) ); // key: alert_count
		elements.add( new DisplayPolicyElement( "$<date_created:u>", "A9" ) ); // key: date_created
		elements.add( new DisplayPolicyElement( "$<cutoff_date:u>", "B3" ) ); // key: cutoff_date
		elements.add( new DisplayPolicyElement( "$<total_lines:u>", "G0" ) ); // key: total_lines
		elements.add( new DisplayPolicyElement( "$<total_quantity:u>", "G1" ) ); // key: total_quantity
		elements.add( new DisplayPolicyElement( "$<selectlist_cat2:u>", "A6" ) ); // key: selectlist_cat2
		elements.add( new DisplayPolicyElement( "$<created_by:u>", "B1" ) ); // key: created_by
		elements.add( new DisplayPolicyElement( "$<date_modified:u>", "B0" ) ); // key: date_modified
		elements.add( new DisplayPolicyElement( "$<alert_date:u>", "B5" ) ); // key: alert_date
	}
}
