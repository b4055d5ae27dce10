/*
 * Holds one search qualifier policy record read from a DataList and turns it into request nodes
 * for one numbered search slot. getValues must run first, because it fills the string settings and
 * per-module flags that the getters, equals and addToRequest read. addToRequest then picks node
 * codes from six parallel eight-entry arrays by slot index, so all nodes of one slot share that
 * index. The display name goes through Translation on every getDisplayName or toString call.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

public class Qualifier extends PolicyElement {

	/**
	 * Each of the six code arrays has eight entries, so slots 0 to 7 are valid in addToRequest.
	 * Slot 0, for example, uses EA, EB and EC for data, qualifier and operator. An index outside 0
	 * to 7 throws ArrayIndexOutOfBoundsException as soon as a non-empty value needs a node.
	 */
	private static final String dataCodes[] = {
		"EA",
		"ED",
		"EG",
		"EJ",
		"EM",
		"EP",
		"ES",
		"EV"	};

	private static final String qualifierCodes[] = {
		"EB",
		"EE",
		"EH",
		"EK",
		"EN",
		"EQ",
		"ET",
		"EW"	};

	private static final String termCodes[] = {
		"eA",
		"eD",
		"eG",
		"eJ",
		"eM",
		"eP",
		"eS",
		"eV"	};

	private static final String thesaurusCodes[] = {
		"eC",
		"eF",
		"eI",
		"eL",
		"eO",
		"eR",
		"eU",
		"eX"	};
	
	private static final String operatorCodes[] = {
		"EC",
		"EF",
		"EI",
		"EL",
		"EO",
		"ER",
		"EU",
		"EX"	};
	
	private static final String processingCodes[] = {
		"ea",
		"ed",
		"eg",
		"ej",
		"em",
		"ep",
		"es",
		"ev"};
		
	/**
	 * Keys used by getValues to read each setting out of the DataList.
	 */
	private static final String DATACODE_DISPLAYNAME = "ue";
	private static final String DATACODE_QUALIFIER = "uf";
	private static final String DATACODE_TERMTYPE = "ug";
	private static final String DATACODE_THESAURUSNAME = "uh";
	private static final String DATACODE_SPECIALPROCESSING = "ui";
	private static final String DATACODE_FORACCNT = "ur";
	private static final String DATACODE_FORACQ = "uk";
	private static final String DATACODE_FORBOOKING = "ul";
	private static final String DATACODE_FORCAT = "um";
	private static final String DATACODE_FORCIRC = "un";
	private static final String DATACODE_FORRESERVE = "uo";
	private static final String DATACODE_FORSERIALS = "up";
	
	
	/**
	 * These fields stay null, and the flags false, until getValues has run.
	 */
	private String displayName;
	private String qualifier;
	private String termType;
	private String thesaurusName;
	private String specialProcessing;
	
	private boolean isForAcct;
	private boolean isForAcq;
	private boolean isForBooking;
	private boolean isForCat;
	private boolean isForCirc;
	private boolean isForReserve;
	private boolean isForSerials;

	/* (non-Javadoc)
	 * @see com.velsanix.hatwrapper.policies.PolicyElement#getPolicyType()
	 */
	public String getPolicyType() {
		return "CATLOOKUP";
	}
         
	
	
    public void getValues(Policies policies, DataList values)
        throws HatWrapperException {
            super.getValues(policies, values);
    
            displayName = values.finddata(DATACODE_DISPLAYNAME).getData();
            qualifier = values.finddata(DATACODE_QUALIFIER).getData();
            termType = values.finddata(DATACODE_TERMTYPE).getData();
            thesaurusName = values.finddata(DATACODE_THESAURUSNAME).getData();
            specialProcessing = values.finddata(DATACODE_SPECIALPROCESSING).getData();
    
            isForAcq = values.finddata(DATACODE_FORACQ).getBoolean();
            isForBooking = values.finddata(DATACODE_FORBOOKING).getBoolean();
            isForCat = values.finddata(DATACODE_FORCAT).getBoolean();
            isForCirc = values.finddata(DATACODE_FORCIRC).getBoolean();
            isForReserve = values.finddata(DATACODE_FORRESERVE).getBoolean();
            isForSerials = values.finddata(DATACODE_FORSERIALS).getBoolean();
            // When the list has no ur entry, the account flag copies isForCirc, which is why
            // isForCirc must be read first. For example, with ur missing and un true, isForAcct
            // becomes true.
            isForAcct = (values.finddata(DATACODE_FORACCNT) == null) ? isForCirc : values.finddata(DATACODE_FORACCNT).getBoolean();
    }

	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		// Translates the stored name on every call; the field keeps the untranslated text, and
		// equals compares that raw text.
		return Translation.translate(displayName);
	}
	/**
	 * @return Returns the qualifier.
	 */
	public String getQualifier() {
		return qualifier;
	}
	/**
	 * @return Returns the specialProcessing.
	 */
	public String getSpecialProcessing() {
		return specialProcessing;
	}
	/**
	 * @return Returns the termType.
	 */
	public String getTermType() {
		return termType;
	}
	/**
	 * @return Returns the thesaurusName.
	 */
	public String getThesaurusName() {
		return thesaurusName;
	}
	/**
	 * @return Returns the isForAcct.
	 */
	public boolean isForAcct() {
		return isForAcct;
	}
	/**
	 * @return Returns the isForAcq.
	 */
	public boolean isForAcq() {
		return isForAcq;
	}
	/**
	 * @return Returns the isForBooking.
	 */
	public boolean isForBooking() {
		return isForBooking;
	}
	/**
	 * @return Returns the isForCat.
	 */
	public boolean isForCat() {
		return isForCat;
	}
	/**
	 * @return Returns the isForCirc.
	 */
	public boolean isForCirc() {
		return isForCirc;
	}
	/**
	 * @return Returns the isForReserve.
	 */
	public boolean isForReserve() {
		return isForReserve;
	}
	/**
	 * @return Returns the isForSerials.
	 */
	public boolean isForSerials() {
		return isForSerials;
	}

	/**
	 * Prints the translated display name, not the qualifier code.
	 */
	public String toString() {
		return getDisplayName();
	}

	public boolean equals(Object obj) {
		// Uses getClass equality, so a subclass instance never equals a plain Qualifier. Every
		// field set by getValues and the inherited state must also match.
		if ((obj != null) && (getClass() == obj.getClass())) {
			Qualifier t = (Qualifier)obj;
			return super.equals(obj)
				&& Utils.equals(this.qualifier, t.qualifier)
				&& Utils.equals(this.displayName, t.displayName)
				&& Utils.equals(this.termType, t.termType)
				&& Utils.equals(this.thesaurusName, t.thesaurusName)
				&& Utils.equals(this.specialProcessing, t.specialProcessing)
				&& (this.isForAcct == t.isForAcct)
				&& (this.isForAcq == t.isForAcq)
				&& (this.isForBooking == t.isForBooking)
				&& (this.isForCat == t.isForCat)
				&& (this.isForCirc == t.isForCirc)
				&& (this.isForReserve == t.isForReserve)
				&& (this.isForSerials == t.isForSerials)
			;
		}
		return false;
	}
	/**
	 * Adds the search term and this qualifier's settings as nodes for search slot i.
	 */
	public void addToRequest(int i, String data, String op, Request command) {
                // A node is added only for a non-null, non-empty value, so unset settings leave no
                // node for this slot. For example, i = 2 with data cats, qualifier X, op AND and
                // all other settings empty adds EG with cats, EH with X, then EI with AND.
                if (data != null && data.length() > 0 ) {
                    command.addNode(dataCodes[i], data);
                }
                if (qualifier != null && qualifier.length() > 0) {
                    command.addNode(qualifierCodes[i], qualifier);
                }
                if (termType != null && termType.length() > 0) {
                    command.addNode(termCodes[i], termType);
                
                }
                if (thesaurusName != null && thesaurusName.length() > 0) {
                    command.addNode(thesaurusCodes[i], thesaurusName);
                }
                
                if (specialProcessing != null && specialProcessing.length() > 0) {
                    command.addNode(processingCodes[i], specialProcessing);
                }
		// The operator node comes last, after the term's own settings; a null or empty op adds
		// nothing.
		if (op != null && op.length() > 0) {
			command.addNode(operatorCodes[i], op);
		}	
	}

}
