/*
 * Describes one display-policy entry: a key, a field code, a record type, an ordinal position and
 * a label that is translated each time it is read. Until setLabel is called, the stored label is
 * wrapped in $< > before translation. After setLabel, the raw text is translated as given. An
 * optional "*" is appended last.
 */
package com.velsanix.cat.displaypolicy;

import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.platform.translation.Translation;

import java.io.Serializable;

/* Display Policy entry.
 */
public class DPEntry implements Serializable {
	private String key;
	private String label = "";	// default label is empty string
	private String field;
	private RecordType rectype;
	private int ordinal;
	boolean bLabelMarkersNeeded = true;				//	wrap label in $< > markers before translating
	boolean bAddAsteriskToLabel = false;		//	add asterisk to label
	
	public DPEntry(
		String key,
		String label,
		String field,
		RecordType rectype,
		int ordinal) {
			// Delegates to the full constructor with the asterisk turned off.
			this(key, label, field, rectype, ordinal, false);
		}
	public DPEntry(
		String key,
		String label,
		String field,
		RecordType rectype,
		int ordinal,
		boolean bAddAsteriskToLabel) {
		this.key = key;
		this.label = label;
		this.field = field;
		this.rectype = rectype;
		this.ordinal = ordinal;
		this.bAddAsteriskToLabel = bAddAsteriskToLabel;
	}
	
	public String getKey(){
		return key;
	}
	
	public String getField(){
		return field;
	}
	
	public RecordType getRecType(){
		return rectype;
	}
	
	public int getOrdinal(){
		return ordinal;
	}
		
	public String toString(){
		return getLabel();
	}
	
	public void setLabel(String label){
		this.label = label;
		// A label supplied later is treated as already marked or final text, so it is not wrapped
		// again.
		bLabelMarkersNeeded = false;
	}
	
	public String getLabel(){
		StringBuilder sb = new StringBuilder();
		// For example, label "copies_Type" with markers needed is translated as "$<copies_Type>",
		// and with the asterisk flag on the result gains a trailing "*".
		if (bLabelMarkersNeeded) 
			sb.append(Translation.translate("$<"+label+">"));
		else
		sb.append(Translation.translate(label));
		if (bAddAsteriskToLabel)
			sb.append("*");
		return sb.toString();
	}

}
