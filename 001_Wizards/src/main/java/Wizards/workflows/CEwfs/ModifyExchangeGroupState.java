/*
 * Edits or creates an exchange group policy: its name, description, exchange-within flag and
 * member locations. Two list models hold the locations in the group and the remaining locations.
 * addToGroup and removeFromGroup move entries between them, so both models must first be built
 * through their getters. saveAction writes the policy, then compares the group model with the
 * stored location list by key, linking new entries and unlinking dropped ones. It finishes by
 * unlocking the policy and calling startOver, which closes back to a parent state when there is
 * one.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ModifyExchangeGroupScreen;

import Wizards.workflows.Policywfs.ModifyPolicy;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeGroupLibraryList;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.policies.ExchangeGroupPolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

public class ModifyExchangeGroupState extends ModifyPolicy {
	
	/**
	 * Stays empty when neither a name argument nor a group is given.
	 */
	private String name = "";
	private DefaultListModel locationsModel;
	private DefaultListModel groupLocationsModel;
	private ArrayList locations = null;
	private ModifyExchangeGroupScreen screen;
	private ExchangeGroupPolicy group;
	private boolean readOnly;
	/**
	 * Key forced onto an existing group on save; -1 means the key is left as is.
	 */
	private int id;
	
	public ModifyExchangeGroupState(ExchangeGroupPolicy policy,
			boolean readOnly) {
		this(policy, readOnly, null, -1);
	}

	public ModifyExchangeGroupState(ExchangeGroupPolicy group, boolean readOnly,
				String name, int id) {
		
		super(!readOnly);
		// A non-empty name argument wins over the group's own name.
		if (name != null && name.length() > 0)
			this.name = name;
		else if (group != null)
			this.name = group.getName();
		
		this.group = group;
		this.readOnly = readOnly;
		this.id = id;
	}

	protected void startState() {
	
		if (readOnly) {
			addNextStep(10008, "$<nsbutton_close:u>");
		} else {
			addNextStep(10002, "$<nsbutton_save:u>");
			setDefaultButton(10002);
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);
		}
		// The screen gets true when no existing group was passed, that is, when a new group is
		// being created.
		screen = new ModifyExchangeGroupScreen((group == null));

		drawScreen(screen, true);
	}

	/**
	 * Get Group Name
	 */
	public String getGroupName() {
		return name;
	}
	
	/**
	 * Get Group Description from group
	 */
	public String getGroupDescription() {
		return group != null ? group.getDescription() : "";
	}
	
	/**
	 * Is group exchanging within libraries
	 */
	public boolean isExchangingWithin() {
		// A new group defaults to exchanging within libraries.
		return group != null ? group.isExchangingWithin() : true;
	}

	/**
	 * Get Group Locations Model
	 */
	public DefaultListModel getGroupLocationsModel() {
		
		if (groupLocationsModel == null)	{
			groupLocationsModel = new DefaultListModel();
			ArrayList grpLocationsArrList = getGroupLocations();
			for (int i = 0; i < grpLocationsArrList.size(); i++)
				groupLocationsModel.addElement(grpLocationsArrList.get(i));
		}
		
		return groupLocationsModel;
	}

	/**
	 * Get Locations not in group
	 */
	public DefaultListModel getLocationsModel() {
		
		if (locationsModel == null) {
			locationsModel = new DefaultListModel();
			ArrayList grpLocationsArrList = getGroupLocations();
			ArrayList locationsArrList = getLocations();
			boolean locationInsert;
			ExchangeLibraryHeading heading;
			
			for (int i = 0; i < locationsArrList.size(); i++) {
				heading = (ExchangeLibraryHeading)locationsArrList.get(i);
				locationInsert = false;
				// Locations are matched by getKey with ==, and the inner loop stops at the first
				// match. For example, all keys {1,2,3} with group {2} leave 1 and 3 in this model.
				for (int j = 0; j < grpLocationsArrList.size() && !locationInsert; j++) {
					if (((ExchangeLibraryHeading)grpLocationsArrList.get(j)).getKey() == heading
							.getKey()) {
						locationInsert = true;
					}
				}
				if (!locationInsert)
					locationsModel.addElement(heading);
			}
		}
		
		return locationsModel;
	}

	/**
	 * Move locations to group model
	 * 
	 * @param locations
	 */
	public void addToGroup(Object[] locations) {

		// No duplicate check is made, so an entry already in the group model is appended again;
		// removal from the other model matches by equals.
		for (int i = 0; i < locations.length; i++) {
			groupLocationsModel.addElement(locations[i]);
			locationsModel.removeElement(locations[i]);
		}
	}

	/**
	 * Move locations out of group model to model
	 * 
	 * @param locations
	 */
	public void removeFromGroup(Object[] locations) {

		for (int i = 0; i < locations.length; i++) {
			groupLocationsModel.removeElement(locations[i]);
			locationsModel.addElement(locations[i]);
		}

	}

	protected void saveAction() {
		
		try {
			clearSimpleData("Ws");
			clearSimpleData("WP");
			
			// Saved values are read from the screen, not from the fields filled in by the
			// constructor.
			String name = screen.getName();
			String description = screen.getDescription();
			boolean exchWithin = screen.isExchangingWithin();

			Policies pol = HatWrapper.getPolicies(stack);
			Policy polGroup = pol.getExchangeGroupList();
			// An existing group is updated in place; otherwise a new policy is created and added
			// to the exchange group list before that list is saved.
			if (group != null) {
				if (id != -1)
					group.setKey(id);
				group.setCode(name);
				group.setDescription(description);
				group.setExchangingWithin(exchWithin);
				pol.updatePolicy(group);
			} else {
				group = new ExchangeGroupPolicy();
				group.setCode(name);
				group.setDescription(description);
				group.setExchangingWithin(exchWithin);
				pol.addPolicy(polGroup, group);
			}
			pol.savePolicy(polGroup);

			ExchangeGroupLibraryList grpLocations = CEModule
					.getExchangeGroupLocationList(stack, group);
			ArrayList grpLocationsArrList = grpLocations
					.getLocationsArrayList();
			ExchangeLibraryHeading heading;
			boolean locationInsert;
			
			// Loop through locations to be added to group and add
			// them if they aren't already linked
			for (int i = 0; i < groupLocationsModel.size(); i++) {
				heading = (ExchangeLibraryHeading) groupLocationsModel
						.get(i);
				locationInsert = false;

				for (int j = 0; j < grpLocationsArrList.size()
						&& !locationInsert; j++)
					if (heading.getKey() == ((ExchangeLibraryHeading) grpLocationsArrList
							.get(j)).getKey())
						locationInsert = true;
				
				if (!locationInsert) {
					grpLocations.addLocation(heading);
					group.addLocation(heading);
				}
			}

			// Loop through group locations and remove locations no
			// longer in this group
			for (int i = 0; i < grpLocationsArrList.size(); i++) {
				heading = (ExchangeLibraryHeading) grpLocationsArrList
						.get(i);
				locationInsert = false;
				
				for (int j = 0; j < groupLocationsModel.size()
						&& !locationInsert; j++)
					if (heading.getKey() == ((ExchangeLibraryHeading) groupLocationsModel
							.get(j)).getKey())
						locationInsert = true;
				
				if (!locationInsert) {
					grpLocations.removeLocation(heading);
					group.removeLocation(heading);
				}
			}
		} catch (HatWrapperException ex) {
			displayErrorMessage(ex.getMessage());
			ex.printStackTrace();
		}

		// Runs after the try, so the policy is unlocked and the state restarted or closed even
		// when saving failed.
		unlockPolicy();
		startOver();

	}

	/**
	 * Return arraylist of all ExchangeLibraryHeadings
	 */
	private ArrayList getLocations() {

		// Cached after the first success; on failure an empty list is returned and the next call
		// tries again.
		if (locations == null) {
			try {
				locations = CEModule.getExchangeLocationList(stack)
						.getLocationsArrayList();
			} catch (HatWrapperException ex) {
				displayErrorMessage(ex.getMessage());
				ex.printStackTrace();
			}
		}
		return locations != null ? locations : new ArrayList();
	}
	
	/**
	 * Return arraylist of known Group Locations
	 */
	private ArrayList getGroupLocations() {
		
		// Not cached: each call asks the group again, and a new group gives an empty list.
		ArrayList list = new ArrayList();
		try {
			if (group != null) {
				list = group.getLocations();
			}
		} catch (HatWrapperException ex) {
			displayErrorMessage(ex.getMessage());
			ex.printStackTrace();
		}

		return list;
	}
	
	public void startOver() {
		// Inside a parent state this closes back to it instead of restarting the workflow.
		if (getParentState() != null)
			close();
		else
			super.startOver();
	}

	public boolean isReadOnly() {
		return readOnly;
	}
	
}
