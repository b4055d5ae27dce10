/*
 * Builds a '|'-separated string of distinct SNAM entries gathered across all databases.
 * buildVerifyList sends command dz with mb cleared, then reads list L7 into two maps that hold
 * each number's name and description. It then sends dz once for each entry of l5, with mb set to
 * that entry's mU, and merges the numbers from the new L7 into list L77. Each L77 number is then
 * rendered as "+desc;name" using the maps from the first call. Any nonzero command result abandons
 * the build and returns null.
 */
package Wizards.workflows.Z3950wfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *
 * <pre>
 * Purpose:       This wizard builds a list of SNAM values for use in the search procedures.
 * </pre>
 *
 */

public class SNAMVerifyList extends BuildVerifyList {
	
	/**
	 * Both maps are keyed by the integer first token of an L7 entry and are cleared and refilled
	 * on every build.
	 */
	Hashtable<Integer,String> SNAMName;
	Hashtable<Integer,String> SNAMDesc;
		
	
	public SNAMVerifyList() {
		SNAMName = new Hashtable<Integer,String>();
		SNAMDesc = new Hashtable<Integer,String>();
	}
	
    @Override
    public Object buildVerifyList() {
    	String sitedatad = null;    	
    	int cmdor;
    	
    	// Retrieve the site data
    	clearSimpleData("mb");
    	setSimpleData("ma", "0");
		cmdor = sendCommand("dz");
		if (cmdor!=0) {
			return null;
		}
		createSNAMHashes();
		
		// Create list of unique values
		int databasecount = getListSize("l5");
		
		for (int x = 0; x < databasecount; x++) {
			//pull the database name
			DataList databaseDL = getListEntry("l5", x);
			sitedatad = getEntryData(databaseDL, "mU");
			setSimpleData("mb", sitedatad);
			setSimpleData("ma", "0");
			cmdor = sendCommand("dz");
    		if (cmdor!=0) {
    			return null;
    		}
    		
			createSNAMNumberList(x);
		}

        // Write out the list
		return getSNAMVerifyListValue();
    }
    
    private void createSNAMHashes() {
    	if (!SNAMName.isEmpty())
    		SNAMName.clear();
    	if (!SNAMDesc.isEmpty())
    		SNAMDesc.clear();
    	
    	int count = getListSize("L7");
    	for (int i=0;i<count;i++) {
    		DataList dl = getListEntry("L7",i);
    		String value = getEntryData(dl,"mc");
    		// Each L7 value must have at least three '|'-separated tokens with an integer first.
    		// For example, "12|N|D" maps 12 to N and to D. Fewer tokens throw
    		// NoSuchElementException, and a non-numeric key throws NumberFormatException.
    		StringTokenizer theStringTokens = new StringTokenizer(value, "|");
    		String key = theStringTokens.nextToken();
    		String name = theStringTokens.nextToken();
    		SNAMName.put(new Integer(key), name);
    		String desc = theStringTokens.nextToken();
    		SNAMDesc.put(new Integer(key), desc);
    	}
    }
    
    private void createSNAMNumberList(int x) {
    	// Prepare list
    	DataList dl;
    	// For the first database, L77 is recreated and every number is copied at its L7 index
    	// without a duplicate check. Later databases append only numbers that are not yet present.
    	if (x==0) {
    		createList("L77");
    	}

    	// Move items from the site's list to the new list
    	int count = getListSize("L7");
    	for (int i=0;i<count;i++) {
    		dl = getListEntry("L7",i);
    		String nextsnam = getEntryData(dl,"mc");
    		StringTokenizer theStringTokens = new StringTokenizer(nextsnam, "|");
    		nextsnam = theStringTokens.nextToken();
    		if (x==0) {
    			dl = createListEntry("L77", i);
    			setEntryData(dl, "mc", nextsnam);
    		} else {
    			if (!snamNumberFoundInList(nextsnam)) {
	    			int dlindex = getListSize("L77");
	    			dl = createListEntry("L77", dlindex);
	    			setEntryData(dl, "mc", nextsnam);
    			}
    		}
    	}
    }
    
    /**
     * A linear scan of L77 comparing the stored number strings.
     */
    private boolean snamNumberFoundInList(String nextsnam) {
    	boolean nextsnamfound = false;
    	
    	int count = getListSize("L77");
    	for (int i=0;i<count;i++) {
    		DataList dl = getListEntry("L77",i);
    		String currentsnam = getEntryData(dl, "mc");
    		if (Clib.strEqual(currentsnam, nextsnam)) {
    			nextsnamfound = true;
    			break;
    		}
    	}
    	
    	return nextsnamfound;
    }
    
    private String getSNAMVerifyListValue() {
    	String SNAMNumbers = "";
    	int count = getListSize("L77");
    	// For example, if L77 holds 12 and 7 with names N12 and N7 and descriptions D12 and D7,
    	// the result is "+D12;N12|+D7;N7".
    	for (int i=0;i<count;i++) {
    		if (i!=0) {
    			SNAMNumbers += "|";
    		}
    		DataList dl = getListEntry("L77",i);
    		String snamNumber = getEntryData(dl, "mc");
    		String snamValue = SNAMName.get(new Integer(snamNumber));
    		String snamQualifier = SNAMDesc.get(new Integer(snamNumber));
    		snamValue = snamQualifier + ";" +snamValue;
    		snamValue = "+"+snamValue;
    		SNAMNumbers += snamValue;
    	}
    	return SNAMNumbers;
    }

 }
