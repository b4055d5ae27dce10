package Wizards.workflows.CEwfs.Location;

import Wizards.workflows.CEwfs.ModifyLocationState;

import com.velsanix.cat.shared.exptable.ExpandableTableNode;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.policies.CollectionMaterialType;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.hatwrapper.profiles.LocationProfiles;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * ModifyLocationProfileModel encapsulates data model for methods/views/controllers
 */
public class ModifyLocationProfileModel
{
	/**
	 * Holds the location profiles of one location, keyed by LocationProfileInfo in material-type
	 * order. Each value is the edit model for that profile, or null until the profile is first
	 * opened.
	 */
	private ModifyLocationState state;

	private StackSpace stack;
	private LocationProfiles profiles;
	private TreeMap locationProfileInfos;
	private ArrayList removedLocationProfileInfos;

	/**
	 * Creates a new ModifyLocationProfileModel object.
	 *
	 * @param state
	 */
	public ModifyLocationProfileModel(ModifyLocationState state)
	{
		super();
		this.removedLocationProfileInfos = new ArrayList();
		this.state = state;

		this.stack = state.getCurrentStackSpace();

		// Create map of location profile information sorted by material type
		Comparator comparator = new Comparator()
		{
			// Orders by material type only. Two infos with the same material type are the same
			// key, so a put replaces the existing entry. Objects that are not LocationProfileInfo
			// compare equal.
			public int compare(Object profile1, Object profile2)
			{
				int c = 0;

				if ((profile1 instanceof LocationProfileInfo) &&
						(profile2 instanceof LocationProfileInfo))
				{
					LocationProfileInfo info1 = (LocationProfileInfo) profile1;
					LocationProfileInfo info2 = (LocationProfileInfo) profile2;

					c = info1.getMaterialType().compareTo(info2.getMaterialType());
				}

				return c;
			}
		};
		this.locationProfileInfos = new TreeMap(comparator);

		try
		{
			this.profiles = CEModule.getLocationProfiles(stack);

			// retrieve all or specific location profile data from database
			int location = state.getLocation();

			// A location of -1 loads nothing, so the map starts empty.
			if (location != -1)
			{
				ArrayList infoList = this.profiles.getProfilesList(location);
				Iterator iterator = infoList.iterator();

				// models are created lazily in getProfile
				while (iterator.hasNext())
				{
					// A null value means the profile has not been opened or edited yet.
					locationProfileInfos.put(iterator.next(), null);
				}
			}
		} catch (HatWrapperException hwe)
		{
			state.displayErrorMessage(hwe.getMessage());
			hwe.printStackTrace();
		}
	}

	/**
	 * Method to save all of the changes to the Location Profile data to the
	 * database.
	 *
	 * @return false if saving a profile model failed
	 */
	public boolean save()
	{
		// Go through the ArrayList of removed LocationProfileInfo objects and
		// remove these from the database.
		Iterator removedProfiles = removedLocationProfileInfos.iterator();
		// Removals run first, and a failure on one profile is reported without stopping the rest.
		// Profiles still marked new were never stored, so nothing is deleted for them.
		LocationProfileInfo removedProfile;
		while (removedProfiles.hasNext())
		{
			try
			{
				removedProfile = (LocationProfileInfo) removedProfiles.next();
				// if it's not a new profile, then remove it from the database
				if (!removedProfile.isNew())
				{
					profiles.removeProfile(removedProfile);
				}
			} catch (HatWrapperException hwe)
			{
				state.displayErrorMessage(hwe.getMessage());
				hwe.printStackTrace();
			}
		}

		// Removals are already done even if a profile save below fails.
		boolean success = true;

		// for each profile edit tree in this model, write it to the database
		Iterator locProfileInfos = locationProfileInfos.values().iterator();
		LocationProfileModel locProfileModel;

		// Stops at the first profile model whose save fails. Entries never opened are still null
		// and are skipped.
		while (locProfileInfos.hasNext() && success)
		{
			locProfileModel = (LocationProfileModel) locProfileInfos.next();
			if (locProfileModel != null)
			{
				success = locProfileModel.save(state);
			}
		}

		// done for now - reset mass state change to false
		state.setYesToAll(false);

		return success;
	}

	/**
	 * Method to be called when changing the selected Profile.
	 *
	 * @param profileInfo
	 * @return LocationProfileModel
	 */
	public LocationProfileModel getProfile(LocationProfileInfo profileInfo)
	{
		// A null info returns null; otherwise the model is created once and cached.
		LocationProfileModel profileModel = null;

		if (profileInfo != null)
		{
			// Check to see if there is already a model for this LocationProfileInfo
			profileModel = (LocationProfileModel) locationProfileInfos.get(profileInfo);

			if (profileModel == null)
			{
				// New profile so create a new one.
				profileModel = new LocationProfileModel(this.profiles, profileInfo,
					state.isUseWholeNumber(), state.isAllowInPlaceEdit());

				// Add this model to the map of Profile models for the
				// current Location.
				locationProfileInfos.put(profileInfo, profileModel);
			}
		}

		return profileModel;
	}

	public LocationProfileStatusModel getStatus(LocationProfileInfo profileInfo)
	{
		LocationProfileStatusModel model;

		LocationProfileModel profileModel = getProfile(profileInfo);
		ExpandableTableNode categoryNodes = profileModel.getRootNode();
		// Collects the value of each top-level category node for the status view.
		ArrayList categoryInfos = new ArrayList(categoryNodes.getChildCount());

		for (int index = 0; index < profileModel.getCategoryCount(); index++)
		{
			categoryInfos.add(categoryNodes.getChild(index).getValue());
		}

		model = new LocationProfileStatusModel(profiles, profileModel.getProfileInfo(),
				categoryInfos, state.isUseWholeNumber(), state.getViewDiffAs());
		return model;
	}

	/**
	 * @return JComboBoxEx
	 */
	public JComboBoxEx createProfileComboBox()
	{
		JComboBoxEx profilesComboBox = new JComboBoxEx();

		// set font
		profilesComboBox.setFont(FontPropertyFile.getVerifyfieldFont());

		// populate the combo with all profiles for the current location
		refreshProfileComboBox(profilesComboBox);

		return profilesComboBox;
	}

	public void refreshProfileComboBox(JComboBoxEx profileComboBox)
	{
		// Refills the box in material-type order. A lookup failure leaves the items added so far
		// in place and skips the rest.
		profileComboBox.removeAllItems();

		try
		{
			LocationProfileInfo info;
			Set set = locationProfileInfos.keySet();
			Iterator iterator = set.iterator();

			while (iterator.hasNext())
			{
				info = (LocationProfileInfo) iterator.next();
				info.setCollectionMaterialType(CollectionMaterialType.getMaterialType(stack,
						info.getMaterialType()));
				profileComboBox.addItem(info);
			}
		} catch (HatWrapperException e)
		{
			state.displayWarningMessage(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Add new profile to the list.
	 */
	public LocationProfileInfo addNewProfile(int location, int locationAction,
		CollectionMaterialType material)
	{
		LocationProfileInfo profileInfo = new LocationProfileInfo(location, locationAction, material);

		LocationProfileModel newModel = new LocationProfileModel(profiles, profileInfo,
				state.isUseWholeNumber(), state.isAllowInPlaceEdit());
		// A new profile starts with one empty category.
		newModel.addNewCategory();

		locationProfileInfos.put(profileInfo, newModel);

		return profileInfo;
	}

	/**
	 * @param location
	 * @param profileInfo
	 */
	public LocationProfileInfo addCopyProfile(int location, LocationProfileInfo profileInfo)
	{
		LocationProfileInfo newProfileInfo = null;

		// need location profile categories associated with the profile
		try
		{
			newProfileInfo = new LocationProfileInfo(profileInfo);
			newProfileInfo.setLocation(location);

			// Copy of an existing profile so load categories
			ArrayList orgCategoryInfos = this.profiles.getProfileCategoryList(profileInfo);
			ArrayList copiedCategoryInfos = new ArrayList(orgCategoryInfos.size());

			Iterator iterator = orgCategoryInfos.iterator();
			LocationProfileCategoryInfo orgCategoryInfo;

			while (iterator.hasNext())
			{
				orgCategoryInfo = (LocationProfileCategoryInfo) iterator.next();
				// Categories are cloned so edits to the copy leave the source profile untouched.
				copiedCategoryInfos.add(orgCategoryInfo.clone());
			}

			LocationProfileModel newModel = new LocationProfileModel(this.profiles, newProfileInfo,
					copiedCategoryInfos, state.isUseWholeNumber(), state.isAllowInPlaceEdit());

			// Added to the map only after the categories loaded. On failure the map is unchanged
			// and null is returned.
			locationProfileInfos.put(newProfileInfo, newModel);
		} catch (HatWrapperException e)
		{
			state.displayWarningMessage(e.getMessage());
			e.printStackTrace();
			newProfileInfo = null;
		}

		return newProfileInfo;
	}

	/**
	 * Method to remove a Profile from the tree model.
	 *
	 * @param profileInfo
	 */
	public void removeProfile(LocationProfileInfo profileInfo)
	{
		// Add the LocationProfileInfo object of the removed profile to the
		// ArrayList of deleted LocationProfileInfo objects.
		removedLocationProfileInfos.add(profileInfo);

		// The map lookup uses the comparator, so this removes whatever entry has the same material
		// type.
		locationProfileInfos.remove(profileInfo);
	}

	public TreeMap getLocationProfileInfos()
	{
		return locationProfileInfos;
	}

	public int copyProfiles(int profile)
	{
		try
		{
			// Copies every profile of the location given as profile into the current location.
			ArrayList list = profiles.getProfilesList(profile);

			for (int index = 0; index < list.size(); index++)
			{
				addCopyProfile(state.getLocation(), (LocationProfileInfo) list.get(index));
			}
		} catch (HatWrapperException e)
		{
			state.displayErrorMessage(e.getMessage());
			e.printStackTrace();
		}

		// Returns the last index in the map, or -1 when it is empty. The map is in material-type
		// order, so this is not necessarily the last copy made.
		return locationProfileInfos.size() - 1;
	}

	/**
	 * @return true if there is at least one profile
	 */
	public boolean hasProfiles()
	{
		return !getLocationProfileInfos().isEmpty();
	}
}
