/*
 * Builds the edit state for one exchange library location. A private constructor, reached through
 * four factory methods, loads policies, reports, the location list and the ExchangeLibrary to
 * edit. It retrieves the library, copies it or creates a new one, depending on the location,
 * workform key and copy arguments. Screens read option arrays (types, statuses, libraries, contact
 * types, report templates, locations), each optionally led by a null entry, and use the find
 * methods to map a stored code, id or key back to an option. Screens hand in LocationFieldList
 * objects through the setters. isModified and save then consult the library and those lists, and
 * save writes the main record before the detail lists. Outside the constructor, wrapper errors are
 * printed and turned into an empty array, null or false.
 */
package Wizards.workflows.CEwfs.Location;

import Screens.workflows.CEwfs.Location.LocationFieldList;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Reports;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.Contact;
import com.velsanix.hatwrapper.exchangelibrary.DeliveryTime;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.exchangelibrary.OpeningHour;
import com.velsanix.hatwrapper.exchangelibrary.StringItem;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.hatwrapper.policies.ExchangeLibraryType;
import com.velsanix.hatwrapper.policies.Library;
import com.velsanix.hatwrapper.policies.LibraryContactType;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.workform.DefaultWorkformField;
import com.velsanix.hatwrapper.workform.Workform;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;

/**
 * Edit model for one exchange library location, plus the option lists the location screens draw
 * from. Instances come only from the factory methods. A HatWrapperException during construction is
 * printed and rethrown as an IllegalStateException.
 */
public class ModifyLocationInfoModel
{
	/**
	 * The location being edited. It is set once in the constructor and reached by every other
	 * method through getExchangeLibrary.
	 */
	private ExchangeLibrary exchangeLibrary;

	/**
	 * Sources for the type, status, library and contact type option lists.
	 */
	private Policies policies;
	/**
	 * Source of the notice, shipping and recall template report lists.
	 */
	private Reports reports;
	/**
	 * Locations offered by getExchangeLibraryList and searched by findExchangeLibrary, loaded once
	 * at construction.
	 */
	private ExchangeLibraryList exchangeLibraryList;

	/**
	 * The four detail lists stay null until a screen calls the matching setter. isModified and
	 * save skip a null list, so a screen never shown contributes no changes.
	 */
	private LocationFieldList deliveryTimeFields;
	private LocationFieldList openingHourFields;
	private LocationFieldList noteFields;
	private LocationFieldList contactFields;

	/**
	 * True only when the constructor builds a brand new library rather than loading one.
	 */
	private boolean useDefaults;
	/**
	 * Fixed at construction: true only for an existing location when more than one workform
	 * exists.
	 */
	private boolean changeWorkform;

	/**
	 * Location argument meaning no stored location exists yet, so the constructor creates one.
	 */
	private final static int NEW_EXCHANGE_LIBRARY = -1;
	/**
	 * Workform key argument meaning the loaded location keeps its own workform.
	 */
	private final static int NO_WORKFORM = -1;

	/**
	 * Creates a new ModifyLocationInfoModel object.
	 *
	 * @param stack
	 * @param location
	 * @param workformKey
	 * @param copy
	 */
	private ModifyLocationInfoModel(StackSpace stack, int location, int workformKey, boolean copy)
	{
		super();

		try
		{
			policies = new Policies(stack);
			reports = new Reports(stack);

			// get list of available exchange library locations
			exchangeLibraryList = CEModule.getExchangeLocationList(stack);

			// does the user have the ability to change a workform on this location
			changeWorkform = (CEModule.getWorkformList(stack).getWorkforms().length > 1 &&
				location != NEW_EXCHANGE_LIBRARY);

			// retrieve the exchange library to edit
			if (location != NEW_EXCHANGE_LIBRARY)
			{
				// An explicit workform key on an existing location is used by
				// createNewWorkformLocationInfoModel. The stored location is loaded and then
				// switched to that workform in memory.
				if (workformKey != NO_WORKFORM)
				{
					exchangeLibrary = ExchangeLibrary.retrieveLocation(stack, location);
					exchangeLibrary.setWorkformKey(workformKey);
				} else if (copy)
				{
					// Copy path from createCopyLocationInfoModel, which passes NO_WORKFORM, so
					// this branch is reached.
					exchangeLibrary = ExchangeLibrary.retrieveLocationCopy(stack, location);
				} else
				{
					// Plain edit of the stored location.
					exchangeLibrary = ExchangeLibrary.retrieveLocation(stack, location);
				}
			} else
			{
				// A new library is built for the given workform. changeWorkform was already
				// computed as false for this case, so the template cannot be changed afterwards.
				exchangeLibrary = new ExchangeLibrary(stack, workformKey);
				useDefaults = true;
			}
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
			// Rethrowing means no caller receives a model whose exchangeLibrary could still be
			// null. Fields assigned before the failure are discarded with the object.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param stack
	 * @param location
	 * @return ModifyLocationInfoModel
	 */
	public static ModifyLocationInfoModel createCopyLocationInfoModel(StackSpace stack,
		int location)
	{
		// Copy request: NO_WORKFORM makes the copy flag decide the branch.
		return new ModifyLocationInfoModel(stack, location, NO_WORKFORM, true);
	}

	/**
	 * @param stack
	 * @param workformKey
	 * @return ModifyLocationInfoModel
	 */
	public static ModifyLocationInfoModel createNewLocationInfoModel(StackSpace stack,
		int workformKey)
	{
		// NEW_EXCHANGE_LIBRARY routes to the new library branch, where workformKey is handed to
		// the ExchangeLibrary constructor.
		return new ModifyLocationInfoModel(stack, NEW_EXCHANGE_LIBRARY, workformKey, false);
	}

	/**
	 * @param stack
	 * @param location
	 * @return ModifyLocationInfoModel
	 */
	public static ModifyLocationInfoModel createEditLocationInfoModel(StackSpace stack,
		int location)
	{
		return new ModifyLocationInfoModel(stack, location, NO_WORKFORM, false);
	}

	/**
	 * @param stack
	 * @param location exchange library
	 * @param workformKey
	 * @return ModifyLocationInfoModel
	 */
	public static ModifyLocationInfoModel createNewWorkformLocationInfoModel(StackSpace stack,
		int location, int workformKey)
	{
		// With workformKey equal to NO_WORKFORM (-1) this behaves exactly like
		// createEditLocationInfoModel, because copy is false.
		return new ModifyLocationInfoModel(stack, location, workformKey, false);
	}

	/**
	 * @return ExchangeLibrary
	 */
	public ExchangeLibrary getExchangeLibrary()
	{
		return exchangeLibrary;
	}

	/**
	 * Disaffiliates the location if allowed.
	 */
	public void disaffiliateLocation()
	{
		// The guard repeats the library's own check. A wrapper failure is only printed, so the
		// caller gets no sign the call did not take effect.
		if (canDisaffiliate())
		{
			try
			{
				getExchangeLibrary().disaffiliateLocation();
			} catch (HatWrapperException e)
			{
				System.out.println(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Affiliates the location if allowed.
	 */
	public void affiliateLocation()
	{
		// Guarded by canAffiliate. A failure is printed and not reported to the caller.
		if (canAffiliate())
		{
			try
			{
				getExchangeLibrary().affiliateLocation();
			} catch (HatWrapperException e)
			{
				System.out.println(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return boolean
	 */
	public boolean canAffiliate()
	{
		// Requires both the DISAFFILIATED status and a library that is not new.
		return (getExchangeLibrary().getStatus().equals(ExchangeLibraryStatus.DISAFFILIATED) && !getExchangeLibrary()
																								  .isNewExchangeLibrary());
	}

	/**
	 * @return boolean
	 */
	public boolean canDisaffiliate()
	{
		return getExchangeLibrary().canDisaffiliate();
	}

	/**
	 * @return boolean
	 */
	public boolean isActive()
	{
		return getExchangeLibrary().getStatus().equals(ExchangeLibraryStatus.ACTIVE);
	}

	/**
	 * @return boolean
	 */
	public boolean someoneHasActive()
	{
		return getExchangeLibrary().isLibraryActiveForSomeone();
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean canChangeTemplate()
	{
		// Returns the value fixed at construction. For example, with exactly one workform it is
		// false even for an existing location.
		return changeWorkform;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean useDefaultValues()
	{
		// True only for models made by createNewLocationInfoModel.
		return useDefaults;
	}

	/**
	 * @return Workform
	 */
	public Workform getLocationWorkform()
	{
		Workform workform = null;

		try
		{
			// Returns null when the workform cannot be read. toString copes with that.
			workform = getExchangeLibrary().getWorkform();
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return workform;
	}

	/**
	 * @return ExchangeLibraryType[]
	 */
	@SuppressWarnings("rawtypes")
	public ExchangeLibraryType[] getTypeList(boolean nullFirst)
	{
		ArrayList list;
		ExchangeLibraryType[] types = new ExchangeLibraryType[0];

		try
		{
			// Cloning lets the null entry be inserted without altering the list held by policies.
			list = (ArrayList) policies.getExchangeLocationTypeList().clone();

			if (nullFirst)
			{
				// A leading null gives a combo box an empty choice. For example, 3 types with
				// nullFirst produce an array of length 4 whose index 0 is null.
				list.add(0, null);
			}

			// toArray with a zero length array returns a new array of the list's size. If an error
			// occurs first, the empty array is returned.
			types = (ExchangeLibraryType[]) list.toArray(types);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return types;
	}

	/**
	 * @param code
	 * @return ExchangeLibraryType
	 */
	public ExchangeLibraryType findType(String code)
	{
		ExchangeLibraryType found = null;
		// nullFirst is false because the loop calls getCode on each entry, which would fail on a
		// null.
		ExchangeLibraryType[] types = getTypeList(false);

		// The found check stops the loop at the first match. The result is null when no code
		// matches.
		for (int index = 0; index < types.length && found == null; index++)
		{
			ExchangeLibraryType type = types[index];

			if (type.getCode().equals(code))
			{
				found = type;
			}
		}

		return found;
	}

	/**
	 * @return ExchangeLibraryStatus[]
	 */
	@SuppressWarnings("rawtypes")
	public ExchangeLibraryStatus[] getStatusList(boolean nullFirst)
	{
		ArrayList list;
		ExchangeLibraryStatus[] statuses = new ExchangeLibraryStatus[0];

		try
		{
			// Cloned for the same reason as the type list, so the inserted null stays local.
			list = (ArrayList) policies.getExchangeLocationStatusList().clone();

			if (nullFirst)
			{
				list.add(0, null);
			}

			statuses = (ExchangeLibraryStatus[]) list.toArray(statuses);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return statuses;
	}

	/**
	 * @return Library[]
	 */
	public Library[] getLibraryList(boolean nullFirst)
	{
		Library[] libraries = new Library[0];

		try
		{
			// The current library is appended so a combo built from this array can show it.
			ArrayList list = policies.getAvailableLibraryList();

			// ensure the current library is always in the list
			list.add(getExchangeLibrary().getLibrary());

			// The null is inserted after the append, so it lands at index 0 ahead of every
			// library.
			if (nullFirst)
			{
				list.add(0, null);
			}

			libraries = (Library[]) list.toArray(libraries);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return libraries;
	}

	/**
	 * @return LibraryContactType[]
	 */
	@SuppressWarnings("rawtypes")
	public LibraryContactType[] getContactTypeList(boolean nullFirst)
	{
		ArrayList list;
		LibraryContactType[] ct = new LibraryContactType[0];

		try
		{
			// Cloned so the optional null does not reach the policies' list.
			list = (ArrayList) policies.getLocationContactTypeList().clone();

			if (nullFirst)
			{
				list.add(0, null);
			}

			ct = (LibraryContactType[]) list.toArray(ct);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return ct;
	}

	/**
	 * @return Report[]
	 */
	@SuppressWarnings("rawtypes")
	public Reports.Report[] getNoticeReportList(boolean nullFirst)
	{
		ArrayList list;
		Reports.Report[] r = new Reports.Report[0];

		try
		{
			// Template reports fetched under this key, cloned before the optional null is
			// inserted.
			list = (ArrayList) reports.getTemplateReports("xnotice").clone();

			if (nullFirst)
			{
				list.add(0, null);
			}

			r = (Reports.Report[]) list.toArray(r);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return r;
	}

	/**
	 * @param id
	 * @return Report
	 */
	public Reports.Report findNoticeReport(String id)
	{
		Reports.Report found = null;
		// This local array shadows the reports field and holds no null entry, so getId can be
		// called on each element.
		Reports.Report[] reports = getNoticeReportList(false);

		for (int index = 0; index < reports.length && found == null; index++)
		{
			Reports.Report report = reports[index];

			// A null id never matches, since equals with null is false, so the method returns
			// null.
			if (report.getId().equals(id))
			{
				found = report;
			}
		}

		return found;
	}

	/**
	 * @return Report[]
	 */
	@SuppressWarnings("rawtypes")
	public Reports.Report[] getShippingReportList(boolean nullFirst)
	{
		ArrayList list;
		Reports.Report[] r = new Reports.Report[0];

		try
		{
			// Same pattern as the notice list, using the shipping template key.
			list = (ArrayList) reports.getTemplateReports("xshipping")
									  .clone();

			if (nullFirst)
			{
				list.add(0, null);
			}

			r = (Reports.Report[]) list.toArray(r);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return r;
	}

	/**
	 * @param id
	 * @return Report
	 */
	public Reports.Report findShippingReport(String id)
	{
		Reports.Report found = null;
		// Searches without a null entry. The first report whose id equals the argument wins.
		Reports.Report[] reports = getShippingReportList(false);

		for (int index = 0; index < reports.length && found == null; index++)
		{
			Reports.Report report = reports[index];

			if (report.getId().equals(id))
			{
				found = report;
			}
		}

		return found;
	}

	/**
	 * @return Report[]
	 */
	@SuppressWarnings("rawtypes")
	public Reports.Report[] getRecallReportList(boolean nullFirst)
	{
		ArrayList list;
		Reports.Report[] r = new Reports.Report[0];

		try
		{
			// Same pattern as the other report lists, using this template key.
			list = (ArrayList) reports.getTemplateReports("xsuggestion").clone();

			if (nullFirst)
			{
				list.add(0, null);
			}

			r = (Reports.Report[]) list.toArray(r);
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return r;
	}

	/**
	 * @param id
	 * @return Report
	 */
	public Reports.Report findRecallReport(String id)
	{
		Reports.Report found = null;
		// First matching id wins. The result is null if nothing matches.
		Reports.Report[] reports = getRecallReportList(false);

		for (int index = 0; index < reports.length && found == null; index++)
		{
			Reports.Report report = reports[index];

			if (report.getId().equals(id))
			{
				found = report;
			}
		}

		return found;
	}

	/**
	 * @return ExchangeLibraryHeading[]
	 */
	@SuppressWarnings("unchecked")
	public ExchangeLibraryHeading[] getExchangeLibraryList(boolean nullFirst)
	{
		ExchangeLibraryHeading[] h = new ExchangeLibraryHeading[0];
		// The list comes from the location list loaded at construction.
		ArrayList list = exchangeLibraryList.getLocationsArrayList();

		if (nullFirst)
		{
			list.add(0, null);
		}

		// Sized by toArray to the list, including the leading null when one was added.
		h = (ExchangeLibraryHeading[]) list.toArray(h);

		return h;
	}

	/**
	 * @param key
	 * @return ExchangeLibraryHeading
	 */
	public ExchangeLibraryHeading findExchangeLibrary(String key)
	{
		ExchangeLibraryHeading found = null;

		// iterate through available libraries
		ExchangeLibraryHeading[] locations = getExchangeLibraryList(false);

		for (int index = 0; index < locations.length && found == null; index++)
		{
			ExchangeLibraryHeading location = locations[index];

			// The key is parsed on each pass. A non-numeric key throws NumberFormatException
			// unless the list is empty. For example, key "42" matches the heading whose getKey()
			// is 42.
			if (location.getKey() == Integer.parseInt(key))
			{
				found = location;
			}
		}

		return found;
	}

	/**
	 * Sets the contactFields.
	 * @param contactFields The contactFields to set.
	 */
	public void setContactFields(LocationFieldList contactFields)
	{
		// Supplies the contact changes that save writes.
		this.contactFields = contactFields;
	}

	/**
	 * Sets the deliveryTimeFields.
	 * @param deliveryTimeFields The deliveryTimeFields to set.
	 */
	public void setDeliveryTimeFields(LocationFieldList deliveryTimeFields)
	{
		this.deliveryTimeFields = deliveryTimeFields;
	}

	/**
	 * Sets the noteFields.
	 * @param noteFields The noteFields to set.
	 */
	public void setNoteFields(LocationFieldList noteFields)
	{
		this.noteFields = noteFields;
	}

	/**
	 * Sets the openingHourFields.
	 * @param openingHourFields The openingHourFields to set.
	 */
	public void setOpeningHourFields(LocationFieldList openingHourFields)
	{
		this.openingHourFields = openingHourFields;
	}

	/**
	 * @return boolean
	 */
	public boolean isModified()
	{
		// True if the main record or any set detail list has changes. Null lists count as
		// unchanged.
		return (getExchangeLibrary().isModified() ||

			(deliveryTimeFields != null && deliveryTimeFields.isModified()) ||
			(openingHourFields != null && openingHourFields.isModified()) ||
			(noteFields != null && noteFields.isModified()) ||
			(contactFields != null && contactFields.isModified()));
	}

	/**
	 * @return boolean
	 */
	public boolean save()
	{
		// Stays false unless every write below completes without a wrapper exception.
		boolean success = false;

		try
		{
			// location main table fields
			if (getExchangeLibrary().isModified())
			{
				getExchangeLibrary().updateLocation();
			}

			// location delivery time fields
			if (deliveryTimeFields != null && deliveryTimeFields.isModified())
			{
				// All three arrays are read before any write. Each list is applied in the order
				// add, update, remove.
				Object[] add = deliveryTimeFields.getAddedFields();
				Object[] update = deliveryTimeFields.getUpdatedFields();
				Object[] remove = deliveryTimeFields.getRemovedFields();

				for (int index = 0; index < add.length; index++)
				{
					// The casts assume each delivery time list holds DeliveryTime objects.
					getExchangeLibrary().addDeliveryTime((DeliveryTime) add[index]);
				}

				for (int index = 0; index < update.length; index++)
				{
					getExchangeLibrary().updateDeliveryTime((DeliveryTime) update[index]);
				}

				for (int index = 0; index < remove.length; index++)
				{
					getExchangeLibrary().removeDeliveryTime((DeliveryTime) remove[index]);
				}
			}

			// location opening hour fields
			if (openingHourFields != null && openingHourFields.isModified())
			{
				Object[] add = openingHourFields.getAddedFields();
				Object[] update = openingHourFields.getUpdatedFields();
				Object[] remove = openingHourFields.getRemovedFields();

				for (int index = 0; index < add.length; index++)
				{
					// Opening hours follow the same add, update, remove order as delivery times.
					getExchangeLibrary().addOpeningHour((OpeningHour) add[index]);
				}

				for (int index = 0; index < update.length; index++)
				{
					getExchangeLibrary().updateOpeningHour((OpeningHour) update[index]);
				}

				for (int index = 0; index < remove.length; index++)
				{
					getExchangeLibrary().removeOpeningHour((OpeningHour) remove[index]);
				}
			}

			// location note fields
			if (noteFields != null && noteFields.isModified())
			{
				Object[] add = noteFields.getAddedFields();
				Object[] update = noteFields.getUpdatedFields();
				Object[] remove = noteFields.getRemovedFields();

				for (int index = 0; index < add.length; index++)
				{
					// Notes are stored as StringItem values.
					getExchangeLibrary().addNote((StringItem) add[index]);
				}

				for (int index = 0; index < update.length; index++)
				{
					getExchangeLibrary().updateNote((StringItem) update[index]);
				}

				for (int index = 0; index < remove.length; index++)
				{
					getExchangeLibrary().removeNote((StringItem) remove[index]);
				}
			}

			// location contact fields
			if (contactFields != null && contactFields.isModified())
			{
				Object[] add = contactFields.getAddedFields();
				Object[] update = contactFields.getUpdatedFields();
				Object[] remove = contactFields.getRemovedFields();

				for (int index = 0; index < add.length; index++)
				{
					Contact contact = (Contact) add[index];

					// add contact
					getExchangeLibrary().addContact(contact);

					// add contact address
					getExchangeLibrary().addContactAddress(contact, contact.getAddress());

					// add contact phones
					StringItem[] phones = contact.getPhones();

					for (int p = 0; p < phones.length; p++)
					{
						getExchangeLibrary().addContactPhone(contact, phones[p]);
					}
				}

				for (int index = 0; index < update.length; index++)
				{
					Contact contact = (Contact) update[index];

					// update contact
					getExchangeLibrary().updateContact(contact);

					// update contact address
					getExchangeLibrary().updateContactAddress(contact, contact.getAddress());

					StringItem[] phones = contact.getPhones();

					for (int p = 0; p < phones.length; p++)
					{
						// Each phone currently on the contact is updated in turn.
						getExchangeLibrary().updateContactPhone(contact, phones[p]);
					}
				}

				for (int index = 0; index < remove.length; index++)
				{
					Contact contact = (Contact) remove[index];

					// Only the contact itself is passed for removal.
					getExchangeLibrary().removeContact(contact);
				}
			}

			// Reached only when no write threw. Writes already made in this call are not undone
			// here.
			success = true;
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * @return String
	 */
	public String toString()
	{
		// Builds a multi-line dump: the library, then the workform default field names split by
		// visibility.
		StringBuffer buffer = new StringBuffer();
		buffer.append(getExchangeLibrary().toString());
		buffer.append("\n");

		try
		{
			buffer.append("Always Visible Fields:");
			buffer.append("\n");

			Workform workform = this.getLocationWorkform();
			// A missing workform yields no defaults, so both headings print with nothing under
			// them.
			DefaultWorkformField[] defaults = (workform == null) ? new DefaultWorkformField[0]
				: workform.getDefaultFields();

			for (int index = 0; index < defaults.length; index++)
			{
				if (defaults[index].isAlwaysVisible())
				{
					buffer.append(defaults[index].getDisplayName());
					buffer.append("\n");
				}
			}

			buffer.append("\n");
			buffer.append("Not Always Visible Fields:");
			buffer.append("\n");

			// The second pass lists the remaining defaults, so each field appears in exactly one
			// section.
			for (int index = 0; index < defaults.length; index++)
			{
				if (!defaults[index].isAlwaysVisible())
				{
					buffer.append(defaults[index].getDisplayName());
					buffer.append("\n");
				}
			}
		} catch (HatWrapperException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		return buffer.toString();
	}
}
