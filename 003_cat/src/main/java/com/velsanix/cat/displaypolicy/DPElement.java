/*
 * Holds one display-policy element: record type, key, field and subfield codes, a label, and
 * instance and separator strings for the field and subfield. An element is either built empty and
 * filled through setters, or seeded from a DPEntry. Seeding copies the entry's record type, key,
 * field and translated label, and leaves the subfield, instance and separator values as empty
 * strings.
 */
package com.velsanix.cat.displaypolicy;

import com.velsanix.cat.shared.misc.RecordType;

/* data structure used to retrieve data from downloaded display policies*/

public class DPElement {
	
	// string values default to empty strings
	private RecordType m_type = RecordType.TYPE_UNDEFINED;
	private String m_key = "";
	private String m_field = "";
	private String m_subfield = "";
	private String m_label = "";
	private String m_fieldInstances = "";
	private String m_fieldSeparator = "";
	private String m_subfieldInstances = "";
	private String m_subfieldSeparator = "";
	/**
	 * Set only by the DPEntry constructor; setLabel does not recompute it.
	 */
	private boolean m_labelEndsWithAsterisk = false;
		
	public DPElement() {
		
	}
	
	public DPElement(DPEntry entry) {
		m_type = entry.getRecType();
		m_key = entry.getKey();
		m_field = entry.getField();
		// DPEntry.toString returns its translated label, with "*" appended when that entry was
		// created with the asterisk flag.
		m_label = entry.toString();
		// The null check covers a label that comes back null, so endsWith is never called on null.
		m_labelEndsWithAsterisk = (m_label != null) && m_label.endsWith("*");
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Label: ").append(m_label).append("\n");
		builder.append("Key: ").append(m_key).append("\n");
		// Each line holds a value, its instances and its separator joined by ", ". Unset values
		// print as empty strings, giving for example "Field: NQ, , ".
		builder.append("Field: ").append(m_field).append(", ").append(m_fieldInstances).append(", ").append(m_fieldSeparator).append("\n");
		builder.append("Subfield: ").append(m_subfield).append(", ").append(m_subfieldInstances).append(", ").append(m_subfieldSeparator);
		return builder.toString();
	}
	
	public String getKey() {
		return m_key;
	}
	public void setKey(String key) {
		m_key = key;
	}
	
	public RecordType getType() {
		return m_type;
	}
	
	public void setType(RecordType type) {
		m_type = type;
	}
	
	public String getField() {
		return m_field;
	}
	public void setField(String field) {
		m_field = field;
	}
	
	public String getSubfield() {
		return m_subfield;
	}
	public void setSubfield(String subfield) {
		m_subfield = subfield;
	}
	
	public String getLabel() {
		return m_label;
	}
	public void setLabel(String label) {
		m_label = label;
	}
	
	
	public String getFieldInstances() {
		return m_fieldInstances;
	}
	public void setFieldInstances(String fieldInstances) {
		m_fieldInstances = fieldInstances;
	}
	
	public String getFieldSeparator() {
		return m_fieldSeparator;
	}
	public void setFieldSeparator(String fieldSeparator) {
		m_fieldSeparator = fieldSeparator;
	}
	
	
	public String getSubfieldInstances() {
		return m_subfieldInstances;
	}
	public void setSubfieldInstances(String subfieldInstances) {
		m_subfieldInstances = subfieldInstances;
	}
	
	public String getSubfieldSeparator() {
		return m_subfieldSeparator;
	}
	public void setSubfieldSeparator(String subfieldSeparator) {
		m_subfieldSeparator = subfieldSeparator;
	}
	
	/**
	 * Reflects the label as it was at construction, not any later setLabel value.
	 */
	public boolean getLabelEndsWithAsterisk() {
		return m_labelEndsWithAsterisk;
	}
}
