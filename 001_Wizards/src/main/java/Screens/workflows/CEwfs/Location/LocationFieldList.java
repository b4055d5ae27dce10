package Screens.workflows.CEwfs.Location;

import java.util.ArrayList;

/**
 * The changes made on the location panel to one list of an exchange library (delivery times,
 * opening hours, notes or contacts): the items added, those changed and those removed, which
 * the location model sends when it saves.
 */
public class LocationFieldList {

	private ArrayList added = new ArrayList();
	private ArrayList updated = new ArrayList();
	private ArrayList removed = new ArrayList();

	public void add(Object field) {
		added.add(field);
	}

	/**
	 * An item kept from the library and changed; one added since is sent as added.
	 */
	public void update(Object field) {
		if (!added.contains(field) && !updated.contains(field))
			updated.add(field);
	}

	/**
	 * An item taken off; one added since is simply dropped.
	 */
	public void remove(Object field) {
		if (!added.remove(field)) {
			updated.remove(field);
			removed.add(field);
		}
	}

	public boolean isModified() {
		return !added.isEmpty() || !updated.isEmpty() || !removed.isEmpty();
	}

	public Object[] getAddedFields() {
		return added.toArray();
	}

	public Object[] getUpdatedFields() {
		return updated.toArray();
	}

	public Object[] getRemovedFields() {
		return removed.toArray();
	}
}
