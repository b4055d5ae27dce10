package com.velsanix.platform.property;

import java.util.ArrayList;

/**
 * A list of wizard group records, one for each distinct type.
 */
public class WizardGroupList extends ArrayList {
	private int currentIndex;


	public WizardGroupList() {
		// This is the cursor for getNextType; it starts at the first record.
		this.currentIndex = 0;  // start at beginning of list data entries
	} // WizardGroupList()

	/**
	 * Looks for a record in the list with a matching type attribute equal
	 * to the argument string.
	 * 
	 * @param key The key string will have to be the exact type name to find a
	 * match in the list.
	 * @return A WizardGroupInfo object containing the information about this
	 * particular type. If none is found, a null is returned.
	 */
	public WizardGroupInfo find(String key) {
		WizardGroupInfo wizard;
		
		for (int i = 0; i < this.size(); i++) {
			wizard = (WizardGroupInfo)this.get(i);
			// key must not be null. The first record whose type equals it exactly, case included,
			// is returned.
			if (key.equals(wizard.getType())) {
				return wizard;
			} // if find a match to the target type
		} // loop through the wizard list structure
		
		return null;
	} // find(String)

	/**
	 * Adds the specified type to the list. The items will, by default, be
	 * appended to the end of the list.
	 * @param type The new type being added to the list. The type name must
	 * exist in a separate file that describes each type and other related
	 * descriptive information such as display names.
	 */
	public void add(String type) {
		
		if (find(type) == null) {
			// This resolves to ArrayList.add(Object) because the argument is not a String, so it
			// does not recurse. A type already in the list is not added again.
			this.add(new WizardGroupInfo(type));
		} // only add if not there already
		
	} // add(String)
	
	/**
	 * Initializes the index field to point to the first entry in the list.
	 * During subsequent calls to the getNextType method, the pointer will be
	 * incremented.
	 *
	 */
	public void initCurrentIndex() {
		this.currentIndex = 0;  // start at beginning of list
	} // initCurrentIndex()
	
	/**
	 * Obtains the next consecutive record in the list starting with the
	 * item at index position currentIndex. The getter method always returns the
	 * record, but then increments the field.
	 * @return A reference the object instance of the next list type object. If
	 * the last entry as reached, null is returned.
	 */
	public WizardGroupInfo getNextType() {
		WizardGroupInfo x;
		
		// The cursor is not adjusted by add or remove, so changing the list during a pass can skip
		// or repeat records. Call initCurrentIndex to restart from the front.
		if (this.currentIndex < this.size()) {
			x = (WizardGroupInfo)this.get(this.currentIndex);
			this.currentIndex++;  // update index for next time
			return x;
		} // if not all elements were returned
		else {
		  return null;    // finished with entire list of items
		} // else it is past the last record
		
	} // getNextType()

	public String toString() {
		StringBuffer sb;
		
		sb = new StringBuffer();
		
		for (int i = 0; i < this.size(); i++) {
			sb.append(((WizardGroupInfo)this.get(i)).toString());
			// Each group ends with a newline, so the result has one line per group.
			sb.append("\n");
		} // loop through all the items and build buffer
		return sb.toString();
	} // toString()
	
} // class WizardGroupList
