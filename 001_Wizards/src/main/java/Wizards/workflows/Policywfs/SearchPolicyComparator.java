/*
 * Base class for searches over a named list in a StackSpace. select scans backwards starting at
 * the entry just before start and returns the index of the first entry for which the subclass's
 * matchEntry is true. It returns -1 when nothing matches or the list does not exist. compare and
 * contains give subclasses matching rules in which ALL acts as a wildcard.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

public abstract class SearchPolicyComparator {

	protected int start = -1;
	protected String listcode;
	protected StackSpace stack;
	protected static final String ALL_POLICY = "ALL";
	protected boolean exactSearch = false;

	public SearchPolicyComparator( StackSpace stack, String listcode ) {
		this( stack, listcode, -1 );
	}

	public SearchPolicyComparator( StackSpace stack, String listcode, int start ) {
		this( stack, listcode, start, false );
	}

	public SearchPolicyComparator( StackSpace stack, String listcode, int start, boolean exactSearch ) {
		this.stack = stack;
		this.listcode = listcode;
		this.start = start;
		this.exactSearch = exactSearch;
	}

	public int select(  ) {
		int i = -1;
		boolean found = false;
		ListData list = stack.findlist( listcode );
		if (list != null)
		{
			// A negative start means the whole list: with size 4, start becomes 4 and entries 3,
			// 2, 1, 0 are checked. start is overwritten, so a later select call on the same object
			// keeps that value.
			if ( start < 0 ) {
				start = list.size();
			}
			// search backwards from the entry before start
			i = start - 1;
			while ( !found && i >= 0 ) {
				if ( matchEntry( list.getEntry( i ) ) ) {
					found = true;
				} else {
					i = i - 1;
				}
			}
		}
		return i;			
	}
 
	protected abstract boolean matchEntry( DataList entry );

	protected boolean compare( String listValue, String domainValue ) {
		int exception = 0;
		// Exact mode: only a list value of ALL matches anything. Any other list value, including
		// an empty one, must equal the domain value.
		if ( exactSearch ) {
			return Clib.strEqual( listValue, ALL_POLICY ) ? true :
 				Clib.strEqual( listValue, domainValue );
		} else {
			// Loose mode: an empty list value or ALL matches anything, and a domain value of ALL
			// matches any list value.
			if ( Clib.strLength( listValue ) == 0 || 
					Clib.strEqual( listValue, ALL_POLICY ) ) {
				return true;
			} else {
				return Clib.strEqual( domainValue, ALL_POLICY ) ? true :
					Clib.strEqual( listValue, domainValue );
			}
		}
	}
	
	protected boolean contains( String value, String list ) {
		boolean contains = false;
		// Items are compared exactly as split, without trimming: "A,ALL" matches any value, but
		// "A, B" holds " B" rather than "B".
		String [] splitList = list.split( "," );
		for ( int i = 0; i < splitList.length && !contains; ++i ) {
			if ( Clib.strEqual( splitList[ i ], value ) || Clib.strEqual( splitList[ i ], ALL_POLICY ) ) {
				contains = true;
			}
		}
		return contains;
	}
}
