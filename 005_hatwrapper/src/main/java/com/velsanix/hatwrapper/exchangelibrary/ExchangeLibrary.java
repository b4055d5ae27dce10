package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Reports;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.hatwrapper.policies.ExchangeLibraryType;
import com.velsanix.hatwrapper.policies.Library;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.workform.Workform;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * This class encapsulates an ExchangeLocation
 */
public final class ExchangeLibrary {

	/**
	 * Used to indicate a new ExchangeLocation
	 */
	private static final int NEW_EXCHANGE_LIBRARY = -1;

	/**
	 * contacts associated with the ExchangeLocation
	 */
	private ArrayList contacts = new ArrayList();
	/**
	 * DeliveryTimes associated with the ExchangeLocation
	 */
	private ArrayList deliveryTimes = new ArrayList();
	/**
	 * Notes associated with the ExchangeLocation
	 */
	private ArrayList notes = new ArrayList();
	/**
	 * OpeningHours associated with the ExchangeLocation
	 */
	private ArrayList openingHours = new ArrayList();
	/**
	 * UserFields associated with the ExchangeLocation
	 */
	private ArrayList userFields = new ArrayList();
	/**
	 * The status of the Exchange Location
	 */
	private ExchangeLibraryStatus status = ExchangeLibraryStatus.INACTIVE;
	/**
	 * The type of the Exchange Location
	 */
	private ExchangeLibraryType locationType;
	/**
	 * The Library to which this ExchangeLocation belongs
	 */
	private Library library;
	/**
	 * The Notice ShipmentReport of the ExchangeLocation
	 */
	private Reports.Report noticeShipmentReport;
	/**
	 * The Recall ShipmentReport of the ExchangeLocation
	 */
	private Reports.Report recallShipmentReport;
	/**
	 * The Shipping List ShipmentReport of the ExchangeLocation
	 */
	private Reports.Report shippingListShipmentReport;
	/**
	 * The StackSpace used to communicate with the underlying platform API
	 */
	private StackSpace stack;
	/**
	 * The Name of the Library as read from the location data
	 */
	private String libraryName;
	/**
	 * The name of the ExchangeLocation
	 */
	private String name = "";
	/**
	 * The Workform used by the ExchangeLocation
	 */
	private Workform workform;
	/**
	 * the allowDuplicates flag of the ExchangeLocation
	 */
	private boolean allowDuplicates = false;
	/**
	 * the autoCirc flag of the ExchangeLocation
	 */
	private boolean autoCirc = false;
	/**
	 * the autoNotice flag of the ExchangeLocation
	 */
	private boolean autoNotice = true;
	/**
	 * the autoRecall flag of the ExchangeLocation
	 */
	private boolean autoRecall = true;
	/**
	 * the autoShippingList flag of the ExchangeLocation
	 */
	private boolean autoShippingList = true;
	/**
	 * the optionalNewMaterial flag of the ExchangeLocation
	 */
	private boolean optionalNewMaterial = true;
	/**
	 * the area field of the ExchangeLocation
	 */
	private String area;
	/**
	 * the budget field of the ExchangeLocation
	 */
	private String budget;
	/**
	 * the headQuarterKey field of the ExchangeLocation
	 */
	private int headQuarterKey;
	/**
	 * the inAdvanceNoticePeriod field of the ExchangeLocation
	 */
	private int inAdvanceNoticePeriod;
	/**
	 * the key field or numeric identifier of the ExchangeLocation
	 */
	private int key = NEW_EXCHANGE_LIBRARY;
	/**
	 * the workformKey field or numeric identifier of the ExchangeLocation's
	 * associated Workform
	 */
	private int workformKey;
	/**
	 * the population field of the ExchangeLocation
	 */
	private int population;
	/**
	 * the route field of the ExchangeLocation
	 */
	private int route;
	/**
	 * the patronCount of the ExchangeLocation
	 */
	private int patronCount;
	/**
	 * the boxConsigned field of the ExchangeLocation
	 */
	private String boxConsigned;
	/**
	 * the priority order of the ExchangeLocation
	 */
	private short priorityOrder;
	/**
	 * the yearAffiliation field of the ExchangeLocation
	 */
	private int yearAffiliation;
	/**
	 * the HeadQuarters of the ExchangeLocation
	 */
	private ExchangeLibraryHeading headQuarter;
	/**
	 * the libraryContact of the ExchangeLocation
	 */
	private Contact libraryContact;
	/**
	 * the oldLibraryContact of the ExchangeLocation.  This is the contact
	 * which is removed on update if the libraryContact has been cleared
	 */
	private Contact oldLibraryContact;
	/**
	 * flag to indicate whether the libraryContact has been modified
	 */
	private boolean libraryContactModified = false;
	/**
	 * flag to indicate whether the ExchangeLocation has been modified
	 */
	private boolean modified = false;
	/**
	 * flag to indicate if the ExchangeLocation can be disaffiliated (changes
	 * state from INACTIVE to DISAFFILIATED
	 */
	private boolean canDisaffiliate = false;
	/**
	 * flagt to indicate whether the Library of this ExchangeLocation is the 
	 * headquarters
	 */
	private boolean libIsHq = false;
	/**
	 * flag to indicate whether anyone has this ExchangeLocation as an active 
	 * ExchangeLocation
	 */
	private boolean someoneHasActive = false;

	/**
	 * Constructor for a new ExchangeLocation using the given Workform
	 */
	public ExchangeLibrary(StackSpace stack, int workformKey) {
		// The key stays at NEW_EXCHANGE_LIBRARY and the status at INACTIVE. Nothing exists on the
		// server until updateLocation runs the CQ create.
		this.stack = stack;
		this.workformKey = workformKey;
	}

	/**
	 * Package level constructor for use by the static retrieveLocation
	 * methods
	 * @param stack the <code>StackSpace</code> underlying this class
	 * @param data the <code>DataSpace</code> containing the required data to
	 * create an <code>ExchangeLocation</code> object
	 * @throws HatWrapperException
	 */
	ExchangeLibrary(StackSpace stack, DataSpace data)
			throws HatWrapperException {

		this.stack = stack;

		// set the various information based on the incoming DataSpace
		readLocationData(data.getDataList());
		// These run after readLocationData because it sets key, and readContact sends that key
		// with the DQ request it makes for each contact. Fields are read without the setters, so a
		// freshly built location reports isModified() as false.
		readDeliveryTimes(data.findlist("Ld"));
		readOpeningHours(data.findlist("Lo"));
		readNotes(data.findlist("Lw"));
		readUserFields(data.findlist("LF"));
		readContact(data.findlist("Lc"));
	}

	/**
	 * Package level constructor
	 * @param stack the <code>StackSpace</code> underlying this class
	 * @param data the <code>DataSpace</code> containing the required data to
	 * create an <code>ExchangeLocation</code> object
	 * @param allInfo boolean to indicate whether all the information should
	 * be set or not
	 * @throws HatWrapperException
	 */
	ExchangeLibrary(StackSpace stack, DataSpace data,
			boolean allInfo) throws HatWrapperException {

		// With allInfo false only the main location fields are read. The contact, delivery time,
		// opening hour, note and user field lists stay empty, and there is no primary contact.
		if (allInfo) {
			this.stack = stack;

			// set the various information based on the incoming DataSpace
			readLocationData(data.getDataList());
			readDeliveryTimes(data.findlist("Ld"));
			readOpeningHours(data.findlist("Lo"));
			readNotes(data.findlist("Lw"));
			readUserFields(data.findlist("LF"));
			readContact(data.findlist("Lc"));
		} else {
			this.stack = stack;

			// set the various information based on the incoming DataSpace
			readLocationData(data.getDataList());
		}
	}

	/**
	 * Factory method to retrieve an existing an ExchangeLocation.
	 * @param stack the <code>StackSpace</code> used to communicate with the
	 * underlying platform API
	 * @param exchangeLocationKey the unique key or numeric identifier of the
	 * ExchangeLocation to be retrieved
	 * @return the <code>ExchangeLocation</code> object corresponding to the
	 * supplied exchangeLocationKey
	 * @throws HatWrapperException
	 */
	public static ExchangeLibrary retrieveLocation(StackSpace stack,
			int exchangeLocationKey) throws HatWrapperException {

		Request req = new Request(stack, "DQ");
		req.addNode("zO", exchangeLocationKey);

		return new ExchangeLibrary(stack, req.sendAndReceive());
	}

	/**
	 * Factory method to retrieve an existing ExchangeLocation.
	 * @param stack the <code>StackSpace</code> used to communicate with the
	 * underlying platform API
	 * @param exchangeLocationName the EXACT name of the ExchangeLocation to be 
	 * retrieved
	 * @return the <code>ExchangeLocation</code> object corresponding to the
	 * supplied exchangeLocationName
	 * @throws HatWrapperException
	 */
	public static ExchangeLibrary retrieveLocation(
			StackSpace stack, String exchangeLocationName)
			throws HatWrapperException {

		// This is the same DQ lookup as the key overload, but the name is sent under zA instead of
		// the key under zO.
		Request req = new Request(stack, "DQ");
		req.addNode("zA", exchangeLocationName);

		return new ExchangeLibrary(stack, req.sendAndReceive());
	}

	/**
	 * Factory method to retrieve the information about an existing 
	 * ExchangeLocation in a new ExchangeLocation.
	 * @param stack the <code>StackSpace</code> used to communicate with the
	 * underlying platform API
	 * @param exchangeLocationKey the unique key or numeric identifier of the
	 * ExchangeLocation from which the information should be taken
	 * @return the new <code>ExchangeLocation</code> object holding a copy of
	 * the information of the supplied exchangeLocationKey
	 * @throws HatWrapperException
	 */
	public static ExchangeLibrary retrieveLocationCopy(
			StackSpace stack, int exchangeLocationKey) throws HatWrapperException {

		// obtain the ExchangeLocation with the supplied exchangeLocationKey
		ExchangeLibrary tempExchangeLibrary = retrieveLocation(
				stack, exchangeLocationKey);

		// ensure that this ExchangeLocation is treated as a new
		// ExchangeLocation by setting the key to NEW_EXCHANGE_LIBRARY
		tempExchangeLibrary.setKey(NEW_EXCHANGE_LIBRARY);

		// ensure that this ExchangeLocation appears as a new
		// ExchangeLocation
		tempExchangeLibrary.setName("");

		// ensure that this ExchangeLocation is affiliated with NO library
		tempExchangeLibrary.setLibrary(null);

		// ensure that the status is initially set to INACTIVE
		tempExchangeLibrary.setStatus(ExchangeLibraryStatus.INACTIVE);

		// The copy still holds the source's contacts, delivery times, opening hours, notes and
		// user fields in memory. setName and setLibrary mark it modified when the value differs,
		// while setKey and setStatus never do.
		return tempExchangeLibrary;
	}

	/**
	 * Private as only this class should be allowed to set this information
	 * @param key the unique key or numeric identifier of the 
	 * ExchangeLocation which should be set
	 */
	private void setKey(int key) {
		this.key = key;
	}

	/**
	 * Method to obtain the unique key or numeric identifier of this
	 * ExchangeLocation
	 * @return the unique key or numeric identifier of this 
	 * ExchangeLocation which, for a new ExchangeLocation is -1 else is the
	 * key as per the platform API
	 */
	public int getKey() {
		return key;
	}

	/**
	 * Method to determine whether this ExchangeLocation is a new ExchangeLocation
	 * @return <CODE>true</CODE> is this ExchangeLocation is an unsaved new
	 * ExchangeLocation, else <CODE>false</CODE>
	 */
	public boolean isNewExchangeLibrary() {
		// The key is -1 until updateLocation stores the one returned by CQ. Retrieved locations
		// take their key from zO.
		return key == NEW_EXCHANGE_LIBRARY;
	}

	/**
	 * Method to set the name of this ExchangeLocation
	 * @param name the name of this ExchangeLocation
	 */
	public void setName(String name) {
		// Each setter marks the location modified only when the value actually changes, so setting
		// the same value again leaves isModified() unchanged.
		if (!Utils.equals(this.name, name)) {
			this.name = name;
			modified = true;
		}
	}

	/**
	 * Method to obtain the name of this ExchangeLocation
	 * @return the name of this ExchangeLocation
	 */
	public String getName() {
		return name;
	}

	/**
	 * Method to set the Workform of this ExchangeLocation
	 * @param workformKey the unique key or numeric identifier of the Workform
	 * which should be used by this ExchangeLocation
	 * @throws HatWrapperException
	 */
	public void setWorkformKey(int workformKey) throws HatWrapperException {
		if (this.workformKey != workformKey) {
			this.workformKey = workformKey;
			// Dropping the cached Workform makes getWorkform load the one for the new key.
			workform = null;
      //if ExchangeLibrary is not NEW, change workform
			if (!isNewExchangeLibrary()){
				// For a saved location the change is sent at once and the whole location is
				// re-read, which replaces any other unsaved edits. A new location only keeps the
				// key until updateLocation sends it with CQ.
				Request req = new Request(stack, "EQ");
				req.addNode("zO", key); // exchange library key
				req.addNode("wk", workformKey);
				DataSpace data = req.sendAndReceive();
				readLocationData(data.getDataList());
			}
		}
	}

	/**
	 * Method to obtain the unique key or numeric identifier of the Workform
	 * associated with this ExchangeLocation
	 * @return the unique key or numeric identifier of the Workform associated
	 * with this ExchangeLocation
	 */
	public int getWorkformKey() {
		return workformKey;
	}

	/**
	 * Method to obtain the Workform of this ExchangeLocation
	 * @return the <code>Workform</code> object used by this ExchangeLocation
	 * @throws HatWrapperException
	 */
	public Workform getWorkform() throws HatWrapperException {
		// The Workform is loaded once through a new StackSpace rather than this object's stack. It
		// stays cached until setWorkformKey changes the key.
		if (workform == null) {
			workform = CEModule.getWorkformList(new StackSpace(null)).getWorkform(
					workformKey);
		}
		return workform;
	}

	/**
	 * Method to obtain the name of the Workform for display purposes
	 * @return the <code>String</code> containing the workform name
	 * @throws HatWrapperException
	 */
	public String getWorkformDisplayName() throws HatWrapperException {
		// For example, name "Std" with description "Standard" gives "Std - Standard", and a null
		// or empty description gives just "Std". The second getWorkform call reuses the cached
		// Workform.
		StringBuffer temp = new StringBuffer(getWorkform().getName());

		String desc = getWorkform().getDescription();
		if (desc != null && !desc.equals("")) {
			temp.append(" - ");
			temp.append(desc);
		}

		return temp.toString();
	}

	/**
	 * Method to set the AutoCirc setting of this ExchangeLocation
	 * @param autoCirc the AutoCirc setting of this ExchangeLocation
	 */
	public void setAutoCirc(boolean autoCirc) {
		if (this.autoCirc != autoCirc) {
			this.autoCirc = autoCirc;
			modified = true;
		}
	}

	/**
	 * Method to obtain the AutoCirc setting of this ExchangeLocation
	 * @return the AutoCirc setting of this ExchangeLocation
	 */
	public boolean isAutoCirc() {
		return autoCirc;
	}

	/**
	 * Method to set the AutoNotices setting of this ExchangeLocation
	 * @param autoNotice the AutoNotices setting of this ExchangeLocation
	 */
	public void setAutoNotice(boolean autoNotice) {
		if (this.autoNotice != autoNotice) {
			this.autoNotice = autoNotice;
			modified = true;
		}
	}

	/**
	 * Method to obtain the AutoNotices setting of this ExchangeLocation
	 * @return the AutoNotices setting of this ExchangeLocation
	 */
	public boolean isAutoNotice() {
		return autoNotice;
	}

	/**
	 * Method to set the AutoRecall setting of this ExchangeLocation
	 * @param autoRecall the AutoRecall setting of this ExchangeLocation
	 */
	public void setAutoRecall(boolean autoRecall) {
		if (this.autoRecall != autoRecall) {
			this.autoRecall = autoRecall;
			modified = true;
		}
	}

	/**
	 * Method to obtain the AutoRecall setting of this ExchangeLocation
	 * @return the AutoRecall setting of this ExchangeLocation
	 */
	public boolean isAutoRecall() {
		return autoRecall;
	}

	/**
	 * Method to set the AutoShippingList setting of this ExchangeLocation
	 * @param autoShippingList the AutoShippingList setting of this 
	 * ExchangeLocation
	 */
	public void setAutoShippingList(boolean autoShippingList) {
		if (this.autoShippingList != autoShippingList) {
			this.autoShippingList = autoShippingList;
			modified = true;
		}
	}

	/**
	 * Method to obtain the AutoShippingList setting of this ExchangeLocation
	 * @return the AutoShippingList setting of this ExchangeLocation
	 */
	public boolean isAutoShippingList() {
		return autoShippingList;
	}

	/**
	 * Method to set the boxConsigned field of this ExchangeLocation
	 * @param boxConsigned the boxConsigned field of this ExchangeLocation
	 */
	public void setBoxConsigned(String boxConsigned) {
		if (!Utils.equals(this.boxConsigned, boxConsigned)) {
			this.boxConsigned = boxConsigned;
			modified = true;
		}
	}

	/**
	 * Method to obtain the boxConsigned field of this ExchangeLocation
	 * @return the boxConsigned field of this ExchangeLocation
	 */
	public String getBoxConsigned() {
		return boxConsigned;
	}

	/**
	 * Method to set the budget field of this ExchangeLocation
	 * @param budget the budget field of this ExchangeLocation
	 */
	public void setBudget(String budget) {
		if (!Utils.equals(this.budget, budget)) {
			this.budget = budget;
			modified = true;
		}
	}

	/**
	 * Method to obtain the budget field of this ExchangeLocation
	 * @return the budget field of this ExchangeLocation
	 */
	public String getBudget() {
		return budget;
	}

	/**
	 * Method to set the headquarterKey field
	 * @param headQuarterKey the headquarterKey of this ExchangeLocation
	 */
	public void setHeadQuarterKey(int headQuarterKey) {
		if (this.headQuarterKey != headQuarterKey) {
			this.headQuarterKey = headQuarterKey;
			modified = true;
			// Dropping the cached heading makes getHeadQuarter load the one for the new key.
			headQuarter = null;
		}
	}

	/**
	 * Method to obtain the headQuarterKey field of this ExchangeLocation
	 * @return the headQuarterKey of this ExchangeLocation
	 */
	public int getHeadQuarterKey() {
		return headQuarterKey;
	}
	
	/**
	 * Method to obtain the Location Heading associated with the HeadQuarter
	 * of this ExchangeLocation
	 * @return the <code>ExchangeLibraryHeading</code> of the HeadQuarters for
	 * this ExchangeLocation
	 * @throws HatWrapperException
	 */
	public ExchangeLibraryHeading getHeadQuarter()
		throws HatWrapperException{
		// The heading is loaded lazily by key through a new StackSpace and kept until the key
		// changes.
		if (headQuarter == null) {
			headQuarter = CEModule.getExchangeLocationList(new StackSpace(null))
				.getLocationHeading(getHeadQuarterKey());
		}
		return headQuarter;
	}

	/**
	 * Method to set the headquarter field
	 * @param headQuarter the headquarter of this ExchangeLocation
	 */
	public void setHeadQuarter(ExchangeLibraryHeading headQuarter) {
		// A null heading is stored as key 0. When the key differs, setHeadQuarterKey clears the
		// heading just stored, so the next getHeadQuarter reloads it by key.
		if (!Utils.equals(this.headQuarter, headQuarter)) {
			this.headQuarter = headQuarter;
			if (headQuarter != null) {
				this.setHeadQuarterKey(headQuarter.getKey());
			} else {
				this.setHeadQuarterKey(0);
			}
			modified = true;
		}
	}

	/**
	 * Method to set the inAdvanceNoticePeriod field of this 
	 * ExchangeLocation
	 * @param days the inAdvanceNoticePeriod field of this ExchangeLocation
	 */
	public void setInAdvanceNoticePeriod(int days) {
		if (this.inAdvanceNoticePeriod != days) {
			this.inAdvanceNoticePeriod = days;
			modified = true;
		}
	}

	/**
	 * Method to obtain the inAdvanceNoticePeriod field of this 
	 * ExchangeLocation
	 * @return the inAdvanceNoticePeriod field of this ExchangeLocation
	 */
	public int getInAdvanceNoticePeriod() {
		return inAdvanceNoticePeriod;
	}

	/**
	 * Method to set the Library to which this ExchangeLocation is affiliated
	 * @param library the Library to which this ExchangeLocation is affiliated
	 */
	public void setLibrary(Library library) {
		if (!Utils.equals(this.library, library)) {
			this.library = library;
			modified = true;
		}
	}

	/**
	 * Method to obtain the Library to which this ExchangeLocation is 
	 * affiliated
	 * @return the Library to which this ExchangeLocation is affiliated
	 */
	public Library getLibrary() {
		return library;
	}

	/**
	 * Method to set the ExchangeLocationType of this ExchangeLocation
	 * @param locationType the ExchangeLocationType of this ExchangeLocation
	 */
	public void setLocationType(ExchangeLibraryType locationType) {
		if (!Utils.equals(this.locationType, locationType)) {
			this.locationType = locationType;
			modified = true;
		}
	}

	/**
	 * Method to obtain the ExchangeLocationType of this ExchangeLocation
	 * @return the ExchangeLocationType of this ExchangeLocation
	 */
	public ExchangeLibraryType getLocationType() {
		return locationType;
	}

	/**
	 * Method to set the noticeShipmentReport of this ExchangeLocation
	 * @param noticeShipmentReport the noticeShipmentReport of this 
	 * ExchangeLocation
	 */
	public void setNoticeShipmentReport(Reports.Report noticeShipmentReport) {
		if (!Utils.equals(this.noticeShipmentReport, noticeShipmentReport)) {
			this.noticeShipmentReport = noticeShipmentReport;
			modified = true;
		}
	}

	/**
	 * Method to obtain the noticeShipmentReport of this ExchangeLocation
	 * @return the noticeShipmentReport of this 
	 * ExchangeLocation
	 */
	public Reports.Report getNoticeShipmentReport() {
		return noticeShipmentReport;
	}

	/**
	 * Method to set the optionalNewMaterial of this ExchangeLocation
	 * @param optionalNewMaterial the optionalNewMaterial of this ExchangeLocation
	 */
	public void setOptionalNewMaterial(boolean optionalNewMaterial) {
		if (this.optionalNewMaterial != optionalNewMaterial) {
			this.optionalNewMaterial = optionalNewMaterial;
			modified = true;
		}
	}

	/**
	 * Method to obtain the optionalNewMaterial of this ExchangeLocation
	 * @return the optionalNewMaterial of this ExchangeLocation
	 */
	public boolean isOptionalNewMaterial() {
		return optionalNewMaterial;
	}

	/**
	 * Method to obtain the priority order of this ExchangeLocation for the
	 * affiliated library
	 * @return the priority order of this ExchangeLocation for the affiliated
	 * library
	 */
	public int getPriorityOrder() {
		// The value is stored as a short and widened to int here.
		return priorityOrder;
	}

	/**
	 * Method to set the recallShipmentReport of this ExchangeLocation
	 * @param recallShipmentReport the recallShipmentReport of this 
	 * ExchangeLocation
	 */
	public void setRecallShipmentReport(Reports.Report recallShipmentReport) {
		if (!Utils.equals(this.recallShipmentReport, recallShipmentReport)) {
			this.recallShipmentReport = recallShipmentReport;
			modified = true;
		}
	}

	/**
	 * Method to obtain the recallShipmentReport of this ExchangeLocation
	 * @return the recallShipmentReport of this ExchangeLocation
	 */
	public Reports.Report getRecallShipmentReport() {
		return recallShipmentReport;
	}

	/**
	 * Method to set the shippingListShipmentReport of this ExchangeLocation
	 * @param shippingListShipmentReport the shippingListShipmentReport of this 
	 * ExchangeLocation
	 */
	public void setShippingListShipmentReport(
			Reports.Report shippingListShipmentReport) {
		if (!Utils.equals(this.shippingListShipmentReport,
				shippingListShipmentReport)) {
			this.shippingListShipmentReport = shippingListShipmentReport;
			modified = true;
		}
	}

	/**
	 * Method to obtain the shippingListShipmentReport of this ExchangeLocation
	 * @return the shippingListShipmentReport of this ExchangeLocation
	 */
	public Reports.Report getShippingListShipmentReport() {
		return shippingListShipmentReport;
	}

	/**
	 * Method to obtain the status of this ExchangeLocation
	 * @return the status of this ExchangeLocation
	 */
	public ExchangeLibraryStatus getStatus() {
		return status;
	}

	/**
	 * Method to obtain whether this ExchangeLocation is the active
	 * ExchangeLocation for someone
	 * @return the boolean which indicates whether this ExchangeLocation is
	 * the active ExchangeLocation for someone
	 */
	public boolean isLibraryActiveForSomeone() {
		return someoneHasActive;
	}

	/**
	 * Private as the ExchangeLocation status is never set directly
	 * @param status the status that should be set for this ExchangeLocation
	 */
	private void setStatus(ExchangeLibraryStatus status) {
		this.status = status;
	}

	/**
	 * Method to set the yearAffiliation or the year that the affiliated library
	 * joined the exchange
	 * @param year the yearAffiliation of this ExchangeLocation
	 */
	public void setYearAffiliation(int year) {
		if (this.yearAffiliation != year) {
			this.yearAffiliation = year;
			modified = true;
		}
	}

	/**
	 * Method to obtain the yearAffiliation or the year that the affiliated
	 * library joined the exchange
	 * @return the yearAffiliation of this ExchangeLocation
	 */
	public int getYearAffiliation() {
		return yearAffiliation;
	}

	/**
	 * Method to set the area field or the geographical area of the affiliated
	 * library
	 * @param area the area field of this ExchangeLocation
	 */
	public void setArea(String area) {
		if (!Utils.equals(this.area, area)) {
			this.area = area;
			modified = true;
		}
	}


	/**
	 * Method to set the population of this ExchangeLocation
	 * @param population the population of this ExchangeLocation
	 */
	public void setPopulation(int population) {
		if (this.population != population) {
			this.population = population;
			modified = true;
		}
	}

	/**
	 * Method to obtain the population of this
	 * ExchangeLocation
	 * @return integer value of the population field
	 */
	public int getPopulation() {
		return population;
	}

 	/**
	 * Method to set the route of this ExchangeLocation
	 * @param route number of this ExchangeLocation
	 */
	public void setRoute(int route) {
		if (this.route != route) {
			this.route = route;
			modified = true;
		}
	}

	/**
	 * Method to obtain the route of this ExchangeLocation
	 * @return route the number of this ExchangeLocation
	 */
	public int getRoute() {
		return route;
	}

	/**
	 * Method to obtain the area field of the affiliated library
	 * @return the area field of this ExchangeLocation
	 */
	public String getArea() {
		return area;
	}
  
	/**
	 * Method to obtain the patronCount of the affiliated library
	 * @return the patronCount of this ExchangeLocation
	 */
	public int getPatronCount() {
		return patronCount;
	}
	
	/**
	 * Method to set whether this ExchangeLocation should allow duplicate
	 * shipments
	 * @param allowDuplicates whether this ExchangeLocation should allow 
	 * duplicate shipments
	 */
	public void setAllowDuplicates(boolean allowDuplicates) {
		if (this.allowDuplicates != allowDuplicates) {
			this.allowDuplicates = allowDuplicates;
			modified = true;
		}
	}

	/**
	 * Method to obtain whether this ExchangeLocation allows duplicate
	 * shipments
	 * @return whether this ExchangeLocation allows duplicate
	 * shipments
	 */
	public boolean isAllowDuplicates() {
		return allowDuplicates;
	}

	/**
	 * Method to obtain the primaryContact of this ExchangeLocation
	 * @return the primaryContact of this ExchangeLocation
	 */
	public Contact getExchangeLibrary() {
		return libraryContact;
	}

	/**
	 * Method to set the primaryContact of this ExchangeLocation
	 * 
	 * @param libraryContact the primaryContact of this ExchangeLocation
	 */
	public void setExchangeLibrary(Contact libraryContact) {
		if (!Utils.equals(this.libraryContact, libraryContact)) {

			// Only the first change records the previous contact. After A is replaced by B and
			// then by null, oldLibraryContact is still A, and that is the contact updateLocation
			// removes.
			if (this.oldLibraryContact == null) {
				this.oldLibraryContact = this.libraryContact;
			}

			this.libraryContact = libraryContact;
			libraryContactModified = true;
			modified = true;
		}
	}

	/**
	 * Method to obtain the list of 
	 * <code>DeliveryTime</code> objects
	 * which describe when this ExchangeLocation accepts deliveries
	 * @return the array of <code>DeliveryTime</code> objects
	 */
	public DeliveryTime[] getDeliveryTimes() {
		// toArray fills a new array, so callers cannot change this list through it, but the
		// elements are the same objects.
		DeliveryTime[] temp = new DeliveryTime[deliveryTimes.size()];
		return (DeliveryTime[]) deliveryTimes.toArray(temp);
	}

	/**
	 * Method to obtain the list of 
	 * <code>OpeningHour</code> objects
	 * which describe when this ExchangeLocation is open
	 * @return the array of <code>OpeningHour</code> objects
	 */
	public OpeningHour[] getOpeningHours() {
		OpeningHour[] temp = new OpeningHour[openingHours.size()];
		return (OpeningHour[]) openingHours.toArray(temp);
	}

	/**
	 * Method to obtain the list of <code>StringItem</code> objects
	 * which describe notes on this ExchangeLocation
	 * @return the array of <code>StringItem</code> objects
	 */
	public StringItem[] getNotes() {
		StringItem[] temp = new StringItem[notes.size()];
		return (StringItem[]) notes.toArray(temp);
	}

	/**
	 * Method to obtain the list of UserFields indicating any additional
	 * information which is required
	 * @return the array of <code>UserField</code> objects
	 */
	public UserField[] getUserFields() {
		UserField[] temp = new UserField[userFields.size()];
		return (UserField[]) userFields.toArray(temp);
	}

	/**
	 * Method to obtain the list of 
	 * <code>Contact</code> objects which indicate
	 * additional contacts at this exchange location. Excludes the primary
	 * contact
	 * @return the array of <code>Contact</code> objects
	 */
	public Contact[] getContacts() {
		Contact[] temp = new Contact[contacts.size()];
		return (Contact[]) contacts.toArray(temp);
	}

	/**
	 * Method to disaffiliate this ExchangeLocation
	 * @throws HatWrapperException
	 */
	public void disaffiliateLocation() throws HatWrapperException {
		// Only the status is sent. The re-read response replaces any unsaved edits rather than
		// saving them.
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		req.addNode("zs", ExchangeLibraryStatus.DISAFFILIATED); // status
		DataSpace data = req.sendAndReceive();
		readLocationData(data.getDataList());
	}

	/**
	 * Method to affiliate this ExchangeLocation
	 * @throws HatWrapperException
	 */
	public void affiliateLocation() throws HatWrapperException {
		// This sends INACTIVE, the status a disaffiliated location returns to.
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		req.addNode("zs", ExchangeLibraryStatus.INACTIVE); // status
		DataSpace data = req.sendAndReceive();
		readLocationData(data.getDataList());
	}

	/**
	 * Method to activate this ExchangeLocation.
	 * @param activationDate the date on which this ExchangeLocation should
	 * be activated
	 * @param sendTestMaterial the boolean which indicates whether or not test
	 * material should be sent
	 * @throws HatWrapperException
	 */
	public void activateLocation(Date activationDate,
			boolean sendTestMaterial) throws HatWrapperException {

		// date format for the activation date
		SimpleDateFormat sdf = new SimpleDateFormat(
				ConfigLib.getConfigDatePattern());

		// The formatter is built for each call, so the configured pattern is read fresh and no
		// SimpleDateFormat instance is shared between threads.
		Request req = new Request(stack, "AQ");
		req.addNode("zO", key); // exchange library key
		req.addNode("Zd", sdf.format(activationDate)); // activation date
		req.addNode("zz", (sendTestMaterial == false)); // send test material - this is the NOT of the function parameter

		DataSpace data = req.sendAndReceive();
		readLocationData(data.getDataList());
	}

	/**
	 * Method to activate the ExchangeLocation of a given heading on a given
	 * date.
	 * @param stack the stack which should be used
	 * @param exchangeLocationHeading the <code>ExchangeLocationHeading</code> 
	 * object on which this change should occur
	 * @param activationDate the date on which the ACTIVATED should occur
	 * @param sendTestMaterial whether test material should be sent
	 * @return the new ACTIVATED <code>ExchangeLocation</code> object
	 * @throws HatWrapperException
	 */
	public static ExchangeLibrary activateLocation(StackSpace stack,
			ExchangeLibraryHeading exchangeLocationHeading, Date activationDate,
			boolean sendTestMaterial) throws HatWrapperException {

		// date format for the activation date
		SimpleDateFormat sdf = new SimpleDateFormat(
				ConfigLib.getConfigDatePattern());

		Request req = new Request(stack, "AQ");
		req.addNode("zO", exchangeLocationHeading.getKey());
		req.addNode("Zd", sdf.format(activationDate));
		req.addNode("zz", (sendTestMaterial == false)); // send test material - this is the NOT of the function parameter
		return new ExchangeLibrary(stack, req.sendAndReceive());
	}

	/**
	 * method to deactivate this ExchangeLocation.  The location data is
	 * re-read from the response.
	 * @throws HatWrapperException 
	 */
	public void deactivateLocation() throws HatWrapperException {
		// This is the same AQ transaction as activation, but with ZA set to "N" and no date or
		// test material flag.
		Request req = new Request(stack, "AQ");
		req.addNode("zO", key);
		req.addNode("ZA", "N");
		DataSpace data = req.sendAndReceive();
		readLocationData(data.getDataList());
	}

	/**
	 * Method to activate an ExchangeLocation given a certain ExchangeLocation
	 * heading
	 * @param stack the stack which should be used
	 * @param exchangeLocationHeading the <code>ExchangeLocationHeading</code> 
	 * object on which this change should occur
	 * @return the new ACTIVATED <code>ExchangeLocation</code> object
	 * @throws HatWrapperException 
	 */
	public static ExchangeLibrary activateLocation(StackSpace stack,
			ExchangeLibraryHeading exchangeLocationHeading) throws HatWrapperException {
		// Only the key is sent here, with no activation date and no zz flag.
		Request req = new Request(stack, "AQ");
		req.addNode("zO", exchangeLocationHeading.getKey());
		return new ExchangeLibrary(stack, req.sendAndReceive());
	}

  /**
   * Method to save updates to this ExchangeLocation. If this ExchangeLocation
   * is a new ExchangeLocation, it is first created using the CQ transaction
   * followed by the EQ transaction.  The key value of this new ExchangeLocation
   * is also updated as a result of the transaction.
   * @throws HatWrapperException
   */
	public void updateLocation() throws HatWrapperException {
		// A new location is first created with CQ, which sends only name, library and workform, so
		// the EQ below has a key to send. All other fields travel only with the EQ. CQ sends the
		// name under zA, while EQ sends it under zn.
		if (isNewExchangeLibrary()) {
			// CQ - CREATE ExchangeLocation

			Request req = new Request(stack, "CQ");
			req.addNode("zA", name); // name
			req.addNode("zL", library); // library
			req.addNode("wk", workformKey); // workform key
			DataSpace response = req.sendAndReceive();

			// set the new ExchangeLocation's key
			key = response.finddata("zO").getInteger();
		}

		// EQ - EDIT ExchangeLocation

		Request req = new Request(stack, "EQ");
		req.addNode("zO", key);  // exchange location key
		req.addNode("zn", name);  // name
		req.addNode("zL", library);  // library
		// A null type is sent as an empty string rather than left out.
		if(locationType != null){
		  req.addNode("zt", locationType); // location type
		} else {
		  req.addNode("zt", ""); // location type
		}
		req.addNode("zh", headQuarterKey); // headquarters
		req.addNode("zc", autoCirc); // auto circulation
		req.addNode("zK", autoNotice); // auto send notices
		// Reports are sent by id, with "" when none is set. readLocationData maps the id back
		// through findReport.
		req.addNode("zk", (noticeShipmentReport != null)
				? noticeShipmentReport.getId()
				: ""); // notice shipment report
		req.addNode("zv", inAdvanceNoticePeriod); // inAdvanceNoticePeriod
		req.addNode("zG", autoShippingList); // auto send shipping lists
		req.addNode("zg", (shippingListShipmentReport != null)
				? shippingListShipmentReport.getId()
				: ""); // send shipping list report
		req.addNode("zF", autoRecall); // auto send recall notices
		req.addNode("zf", (recallShipmentReport != null)
				? recallShipmentReport.getId()
				: ""); // recall shipment report
		req.addNode("zM", optionalNewMaterial); // optional new material
		req.addNode("zP", population); // population
		req.addNode("zD", area); // area
		req.addNode("zy", yearAffiliation); // year of affiliation
		req.addNode("zC", boxConsigned); // number of boxes consigned
		req.addNode("zb", budget); // budget
		req.addNode("zo", route); // route
		req.addNode("zd", allowDuplicates); // allow duplicates
		DataSpace data = req.sendAndReceive();
		// The response replaces every local field, including name and library, with what the
		// server stored.
		readLocationData(data.getDataList());

		// If the libraryContact was deleted, then we should have oldLibraryContact != null 
		if (libraryContactModified) {
			// Contacts are saved only after the EQ, because they are sent under the location key
			// that a new location has only just received. A contact key of -1 marks a contact not
			// yet on the server.
			if (libraryContact != null) {
				if (libraryContact.getKey() == -1) {
					// addContact stores the server's key in the contact before returning, so the
					// address and phones can be sent for it in the calls that follow.
					addContact(libraryContact);
					addContactAddress(libraryContact, libraryContact.getAddress());
					StringItem[] phones = libraryContact.getPhones();
					for (int i = 0; i < phones.length; i++) {
						addContactPhone(libraryContact, phones[i]);
					}
				} else {
					updateContact(libraryContact);
					updateContactAddress(libraryContact, libraryContact.getAddress());
					StringItem[] phones = libraryContact.getPhones();
					for (int i = 0; i < phones.length; i++) {
						updateContactPhone(libraryContact, phones[i]);
					}
				}
			} else {
				if (oldLibraryContact != null){
					// Removal happens only when the contact was cleared. Replacing it with a
					// different contact does not remove the previous one here.
					removeContact(oldLibraryContact);
				}
			}
		}
	}

	/**
	 * Method to add a DeliveryTime to this ExchangeLocation
	 * @param deliveryTime the DeliveryTime to be added
	 * @throws HatWrapperException
	 */
	public void addDeliveryTime(DeliveryTime deliveryTime) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		// DeliveryTime writes its own nodes into the request. The Ld list in the response then
		// replaces the whole local list.
		deliveryTime.add(req);
		DataSpace data = req.sendAndReceive();
		readDeliveryTimes(data.findlist("Ld"));
	}

	/**
	 * Method to update a given DeliveryTime on this ExchangeLocation
	 * @param deliveryTime the DeliveryTime to be updated
	 * @throws HatWrapperException
	 */
	public void updateDeliveryTime(DeliveryTime deliveryTime)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		deliveryTime.update(req);
		DataSpace data = req.sendAndReceive();
		readDeliveryTimes(data.findlist("Ld"));
	}

	/**
	 * Method to remove a DeliveryTime from this ExchangeLocation
	 * @param deliveryTime the delivery time to be removed
	 * @throws HatWrapperException
	 */
	public void removeDeliveryTime(DeliveryTime deliveryTime)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		deliveryTime.remove(req);
		DataSpace data = req.sendAndReceive();
		readDeliveryTimes(data.findlist("Ld"));
	}

	/**
	 * Method to add an OpeningHour to this ExchangeLocation
	 * @param openingHour the OpeningHour to be added
	 * @throws HatWrapperException
	 */
	public void addOpeningHour(OpeningHour openingHour) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange location key
		openingHour.add(req);
		DataSpace data = req.sendAndReceive();
		readOpeningHours(data.findlist("Lo"));
	}

	/**
	 * Method to update an OpeningHour of this ExchangeLocation
	 * @param openingHour the OpeningHour to be updated
	 * @throws HatWrapperException
	 */
	public void updateOpeningHour(OpeningHour openingHour)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange location key
		openingHour.update(req);
		DataSpace data = req.sendAndReceive();
		readOpeningHours(data.findlist("Lo"));
	}

	/**
	 * Method to remove an OpeningHour from this ExchangeLocation
	 * @param openingHour the OpeningHour to be removed
	 * @throws HatWrapperException
	 */
	public void removeOpeningHour(OpeningHour openingHour)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange location key
		openingHour.remove(req);
		DataSpace data = req.sendAndReceive();
		readOpeningHours(data.findlist("Lo"));
	}

	/**
	 * Method to add a Note to this ExchangeLocation
	 * @param note the Note to be added
	 * @throws HatWrapperException
	 */
	public void addNote(StringItem note) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		// A new note is sent without an index. The Lw list re-read below carries the index that
		// updateNote and removeNote send.
		req.addNode("zw", note.getString()); // note
		DataSpace data = req.sendAndReceive();
		readNotes(data.findlist("Lw"));
	}

	/**
	 * Method to update a Note of this ExchangeLocation
	 * @param note the Note to be updated
	 * @throws HatWrapperException
	 */
	public void updateNote(StringItem note) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		req.addNode("zW", note.getIndex()); // note index
		req.addNode("zw", note.getString()); // note
		DataSpace data = req.sendAndReceive();
		readNotes(data.findlist("Lw"));
	}

	/**
	 * Method to remove a Note from this ExchangeLocation
	 * @param note the Note to be removed
	 * @throws HatWrapperException
	 */
	public void removeNote(StringItem note) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		// Removal sends only the index, so the StringItem should come from the latest getNotes.
		req.addNode("zW", note.getIndex()); // note index
		DataSpace data = req.sendAndReceive();
		readNotes(data.findlist("Lw"));
	}

	/**
	 * Method to update a UserField of this ExchangeLocation
	 * @param userField the UserField to be updated
	 * @throws HatWrapperException
	 */
	public void updateUserField(UserField userField)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key);
		userField.update(req);
		DataSpace data = req.sendAndReceive();
		readUserFields(data.findlist("LF"));
	}

	/**
	 * Method to remove a UserField from this ExchangeLocation
	 * @param userField the UserField to be removed
	 * @throws HatWrapperException
	 */
	public void removeUserField(UserField userField)
			throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		userField.remove(req);
		DataSpace data = req.sendAndReceive();
		readUserFields(data.findlist("LF"));
	}

	/**
	 * Method to add a Contact to this ExchangeLocation
	 * @param contact the Contact to be added
	 * @throws HatWrapperException
	 */
	public void addContact(Contact contact) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key);
		contact.add(req);
		DataSpace data = req.sendAndReceive();
		// The key from ze is stored in the contact before the list is re-read, so address and
		// phone calls for this contact can follow straight away.
		contact.setKey(data.finddata("ze").getInteger());
		readContact(data.findlist("Lc"));
	}

	/**
	 * Method to update a Contact of this ExchangeLocation
	 * @param contact the Contact to be updated
	 * @throws HatWrapperException
	 */
	public void updateContact(Contact contact) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.update(req);
		DataSpace data = req.sendAndReceive();
		readContact(data.findlist("Lc"));
	}

	/**
	 * Method to remove a Contact from this ExchangeLocation
	 * @param contact the Contact to be removed
	 * @throws HatWrapperException
	 */
	public void removeContact(Contact contact) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.remove(req);
		DataSpace data = req.sendAndReceive();
		readContact(data.findlist("Lc"));
	}

	/**
	 * Method to add a Phone associated with a given Contact for this
	 * ExchangeLocation
	 * @param contact the Contact to which the Phone should be associated
	 * @param phone the StringItem containing the Phone information
	 * @throws HatWrapperException
	 */
	public void addContactPhone(Contact contact, StringItem phone) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.addPhoneNumber(req, phone);
		DataSpace data = req.sendAndReceive();
		// Only this contact's phone list is refreshed. The location's contact lists are left as
		// they are.
		contact.readPhoneNumbers(data.findlist("LP"));
	}

	/**
	 * Method to update a Phone associated with a given Contact for this
	 * ExchangeLocation
	 * @param contact the Contact to which the Phone should be associated
	 * @param phone the StringItem containing the Phone information
	 * @throws HatWrapperException
	 */
	public void updateContactPhone(Contact contact, StringItem phone) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.updatePhoneNumber(req, phone);
		DataSpace data = req.sendAndReceive();
		contact.readPhoneNumbers(data.findlist("LP"));
	}

	/**
	 * Method to remove a Phone associated with a given Contact for this
	 * ExchangeLocation
	 * @param contact the Contact to which the Phone should be associated
	 * @param phone the StringItem containing the Phone information
	 * @throws HatWrapperException
	 */
	public void removeContactPhone(Contact contact, StringItem phone) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.removePhoneNumber(req, phone);
		DataSpace data = req.sendAndReceive();
		contact.readPhoneNumbers(data.findlist("LP"));
	}

	/**
	 * Method to add a ContactAddress for a given Contact of this 
	 * ExchangeLocation
	 * @param contact the Contact whose address should be added 
	 * @param address the ContactAddress whose information is to be added
	 * @throws HatWrapperException
	 */
	public void addContactAddress(Contact contact, ContactAddress address)
		throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.addAddress(req, address);
		DataSpace data = req.sendAndReceive();
		// Only this contact's address list is refreshed from LA.
		contact.readAddresses(data.findlist("LA"));
	}

	/**
	 * Method to update a ContactAddress for a given Contact of this 
	 * ExchangeLocation
	 * @param contact the Contact whose address should be updated 
	 * @param address the ContactAddress whose information is to be updated
	 * @throws HatWrapperException
	 */
	public void updateContactAddress(Contact contact,
			ContactAddress address) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.updateAddress(req, address);
		DataSpace data = req.sendAndReceive();
		contact.readAddresses(data.findlist("LA"));
	}

	/**
	 * Method to remove a ContactAddress for a given Contact of this 
	 * ExchangeLocation
	 * @param contact the Contact whose address should be removed 
	 * @param address the ContactAddress which is to be removed
	 * @throws HatWrapperException
	 */
	public void removeContactAddress(Contact contact,
			ContactAddress address) throws HatWrapperException {
		Request req = new Request(stack, "EQ");
		req.addNode("zO", key); // exchange library key
		contact.removeAddress(req, address);
		DataSpace data = req.sendAndReceive();
		contact.readAddresses(data.findlist("LA"));
	}

	/**
	 * Method to determine whether this ExchangeLocation has been modified
	 * since it was last retrieved from the data store
	 * @return the <code>boolean</code> value indicating whether this
	 * ExchangeLocation has been modified
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Method to determine whether this ExchangeLocation can be 
	 * disaffiliated
	 * @return the <code>boolean</code> value indicating whether this
	 * ExchangeLocation has can be disaffiliated
	 */
	public boolean canDisaffiliate() {
		return canDisaffiliate;
	}

	/**
	 * Method to obtain a String representation of this ExchangeLocation
	 * @return the String representation of this ExchangeLocation
	 */
	public String toString() {
		// This builds one "Label: value" line per field. The primary contact is not in
		// getContacts, so it is not listed among the contacts.
		StringBuffer toString = new StringBuffer();

		// Key and Workform key
		toString.append("Key: " + getKey());
		toString.append("\n");
		toString.append("Workform Key: " + getWorkformKey());
		toString.append("\n");

		// Code, Name, Type, & Status
		toString.append("Code : " + getLibrary());
		toString.append("\n");
		toString.append("Name: " + getName());
		toString.append("\n");
		toString.append("Type: " + getLocationType());
		toString.append("\n");
		toString.append("Status: " + getStatus());
		toString.append("\n");

		// Number of Contacts and the contact information
		Contact[] contacts = getContacts();
		toString.append("Number Of Contacts: " + contacts.length);
		toString.append("\n");
		for (int i = 0; i < contacts.length; i++) {
			toString.append("Contact #" + (i + 1));
			toString.append("\n");
			toString.append(contacts[i].toString());
			toString.append("\n");
		}

		// Headquarter Key, Auto Circ Auto Notice Period, Notice Report, Auto Shipping List, Shipping List Report, Auto Recall, Recall Report
		toString.append("Headquarter Key: " + getHeadQuarterKey());
		toString.append("\n");
		toString.append("Automated Circ: " + isAutoCirc());
		toString.append("\n");
		toString.append("Automated Notices: " + isAutoNotice());
		toString.append("\n");
		toString.append("In Advance Period: " + getInAdvanceNoticePeriod());
		toString.append("\n");
		toString.append("Notice Shipment Report: " + getNoticeShipmentReport());
		toString.append("\n");
		toString.append("Automated Shipping Lists: " + isAutoShippingList());
		toString.append("\n");
		toString.append("Shipping List Shipment Report: " + getShippingListShipmentReport());
		toString.append("\n");
		toString.append("Automated Recall: " + isAutoRecall());
		toString.append("\n");
		toString.append("Recall Shipment Report: " + getRecallShipmentReport());
		toString.append("\n");

		// Optional New Material, Population, Area, Number of Boxes Consigned & Budget
		toString.append("Optional New Material: " + isOptionalNewMaterial());
		toString.append("\n");
		toString.append("Population: " + getPopulation());
		toString.append("\n");
		toString.append("Area: " + getArea());
		toString.append("\n");
		toString.append("Number Of Boxes Delivered: " + getBoxConsigned());
		toString.append("\n");
		toString.append("Budget: " + getBudget());
		toString.append("\n");
		toString.append("Route Number: " + getRoute());
		toString.append("\n");

		// Opening Hours
		OpeningHour[] openingHours = getOpeningHours();
		toString.append("Number Of Opening Hours: " + openingHours.length);
		toString.append("\n");
		for (int i = 0; i < openingHours.length; i++) {
			toString.append("Hours #" + (i + 1));
			toString.append("\n");
			toString.append(openingHours[i].toString());
			toString.append("\n");
		}

		// Delivery Times
		DeliveryTime[] deliveryTimes = getDeliveryTimes();
		toString.append("Number Of Delivery Times: " + deliveryTimes.length);
		toString.append("\n");
		for (int i = 0; i < deliveryTimes.length; i++) {
			toString.append("Delivery Time #" + (i + 1));
			toString.append("\n");
			toString.append(deliveryTimes[i].toString());
			toString.append("\n");
		}

		// Affiliation Year, Notes, Patron Count, & AllowDuplicates
		toString.append("Affliation Year: " + getYearAffiliation());
		toString.append("\n");
		// Notes are printed through the list's own toString rather than one item per line like the
		// other lists.
		toString.append("Notes: " + notes);
		toString.append("\n");
		toString.append("Allow Duplicate: " + isAllowDuplicates());
		toString.append("\n");
		toString.append("Patron Count: " + getPatronCount());
		toString.append("\n");

		// UserFields
		UserField[] userFields = getUserFields();
		toString.append("Number Of User Fields: " + userFields.length);
		toString.append("\n");
		for (int i = 0; i < userFields.length; i++) {
			toString.append("User Field #" + (i + 1));
			toString.append("\n");
			toString.append(userFields[i].toString());
			toString.append("\n");
		}

		return toString.toString();
	}

	/**
	 * Method to read Contact information from a given list
	 * @param contactListData the ListData containing the contact information
	 */
	void readContact(ListData contactListData) throws HatWrapperException {
		// A null list leaves the current contacts untouched, while a present but empty one clears
		// them. libraryContact is not cleared here. The first entry becomes the primary contact
		// only while none is held; after that, every other entry goes to contacts.
		if (contactListData != null) {
			contacts.clear();
			for (Iterator it = contactListData.iterator(); it.hasNext();) {
				DataList list = (DataList) it.next();

				if (list != null) {
					Contact contact = new Contact(stack, list);
					if (libraryContact == null) {
						// If there's no "primary" library contact, then
						// we'll designate the first one which shows up
						// in this contact list as the primary library
						// contact
						libraryContact = contact;
					} else if (contact.getKey() != libraryContact.getKey()) {
						contacts.add(contact);
					}

					// Read all the Contact information
					Request req = new Request(stack, "DQ");
					req.addNode("zO", key);
					req.addNode("ze", contact.getKey());
					DataSpace data = req.sendAndReceive();
					contact.readPhoneNumbers(data.findlist("LP"));
					contact.readAddresses(data.findlist("LA"));
				}
			}
		}
	}

	/**
	 * Method to read DeliveryTime information from a given list
	 * @param deliveryTimesListData the ListData containing the delivery time
	 * information
	 */
	void readDeliveryTimes(ListData deliveryTimesListData)
			throws HatWrapperException {
		// A null list leaves the current delivery times untouched, while an empty one clears them.
		if (deliveryTimesListData != null) {
			deliveryTimes.clear();
			for (Iterator it = deliveryTimesListData.iterator(); it.hasNext();) {
				DataList list = (DataList) it.next();
				if (list != null) {
					deliveryTimes.add(new DeliveryTime(list));
				}
			}
		}
	}

	/**
	 * This is the main method which reads information from the DataList and
	 * loads it into the available classes and sub classes
	 * @param list the DataList containing the ExchangeLocation information
	 * @throws HatWrapperException
	 */
	void readLocationData(DataList list) throws HatWrapperException {
		// Policies and the template report list are fetched once per call. They serve the library,
		// status and type lookups and all three report lookups. The station name is then added to
		// the shared stack on every call.
		Policies policies = HatWrapper.getPolicies(stack);
		Reports reports = new Reports(stack);

		// add the station name to the stack
		stack.addSimpleData(new SimpleData("FD", StationPreference
				.getStationName()));

		// Every field below is assigned directly rather than through the setters. The modified
		// flag is left as it was, and any unsaved edits held in this object are replaced by the
		// server's values.
		key = list.finddata("zO").getInteger();

		String tempName = list.finddata("zA").getData();
		// A missing name keeps the current one, so a name set locally survives a response that
		// carries no zA.
		if (tempName != null){
			name = tempName;
		}
		libraryName = list.finddata("zL").getData();
		workformKey = list.finddata("wk").getInteger();

		/**************************************************
		 * Library information
		 **************************************************/
		library = (Library) policies.getLibraryList().find(
				list.finddata("zL").getData());
		// An unknown library code or status aborts with a NullPointerException partway through the
		// read. By then key, name, libraryName and workformKey have already been overwritten from
		// the response.
		if (library == null) {
			throw new NullPointerException();
		}

		// Status
		status = (ExchangeLibraryStatus) policies.getExchangeLocationStatusList().find(list.finddata("zs").getData());
		if (status == null) {
			throw new NullPointerException();
		}

		// Someone Active
		SimpleData tempSD = list.finddata("sz");
		// When the response has no sz flag, the value falls back to whether the status is ACTIVE.
		// For example, an ACTIVE location without sz reports true.
		someoneHasActive = (tempSD == null) ? status.equals(ExchangeLibraryStatus.ACTIVE) : tempSD.getBoolean(); // boolean

		// priority order for its library
		priorityOrder = list.finddata("zp").getShort();

		// Type
		locationType = (ExchangeLibraryType) policies.getExchangeLocationTypeList().find(list.finddata("zt").getData());

		// Is Headquarter
		libIsHq = list.finddata("q1").getBoolean();
		// Headquarter key
		headQuarterKey = list.finddata("zh").getInteger();

		// Auto circ
		autoCirc = list.finddata("zc").getBoolean();

		// Auto notice
		autoNotice = list.finddata("zK").getBoolean();

		// notice shipment report
		ArrayList reportsList = reports.getTemplateReports();
		// A report id with no matching template leaves the report null, and updateLocation then
		// sends it back as "".
		noticeShipmentReport = findReport(reportsList, list.finddata("zk")
				.getData());

		// in advance period
		inAdvanceNoticePeriod = list.finddata("zv").getInteger();

		// auto send shipping lists
		autoShippingList = list.finddata("zG").getBoolean();

		// shipping list report
		shippingListShipmentReport = findReport(reportsList, list.finddata("zg")
				.getData());

		// auto send recalls
		autoRecall = list.finddata("zF").getBoolean();

		// recall shipment report
		recallShipmentReport = findReport(reportsList, list.finddata("zf")
				.getData());

		// optional new material
		optionalNewMaterial = list.finddata("zM").getBoolean();

		// population
		population = list.finddata("zP").getInteger();

		// area
		area = list.finddata("zD").getData();

		// year affiliation
		yearAffiliation = list.finddata("zy").getInteger();

		// num boxes consigned
		boxConsigned = list.finddata("zC").getData();

		// budget
		budget = list.finddata("zb").getData();

		// route number
		route = list.finddata("zo").getInteger();

		// allow duplicates
		allowDuplicates = list.finddata("zd").getBoolean();

		// patronCount
		patronCount = list.finddata("zY").getInteger();
		
		// canDisaffiliate
		canDisaffiliate = list.finddata("ZY").getBoolean();
	}
	
	/**
	 * Method to obtain the name of the library of thie ExchangeLocation.
	 * @return the library name
	 */
	public String getLibraryName(){
		return libraryName;
	}

  /**
	 * Method to determine whether the Library of this ExchangeLocation is the
	 * headquarters
	 * @return whether the Library of this ExchangeLocation is the headquarters
	 */
  public boolean isLibraryHq(){
    return libIsHq;
  }

	/**
	 * Far simpler than requesting this information - method finds the report
	 * based on the shipment report ID.
	 * @param reportsList the ArrayList of <code>Reports</code> objects
	 * @param id the unique key or numeric identifier of the report
	 * @return the report associated with the supplied id
	 */
  private Reports.Report findReport(ArrayList reportsList, String id) {
		Reports.Report rep = null;
		// The loop stops at the first match. It returns null when nothing matches or the list is
		// empty.
		for (Iterator it = reportsList.iterator(); it.hasNext() && (rep == null);) {
			Reports.Report temp = (Reports.Report) it.next();
			if (Utils.equals(temp.getId(), id)) {
				rep = temp;
			}
		}
		return rep;
	}

	/**
	 * Method to read StringItem information from a given list
	 * @param notesListData the ListData containing the note 
	 * information
	 */
	void readNotes(ListData notesListData) throws HatWrapperException {
		// A null list leaves the current notes untouched. Each entry pairs the index from zW with
		// the text from zw.
		if (notesListData != null) {
			notes.clear();
			for (Iterator it = notesListData.iterator(); it.hasNext();) {
				DataList list = (DataList) it.next();
				if (list != null) {
					notes.add(new StringItem(list.finddata("zW").getInteger(),
							list.finddata("zw").getData()));
				}
			}
		}
	}

	/**
	 * Method to read OpeningHour information from a given list
	 * @param openingHoursListData the ListData containing the opening
	 * hour information
	 */
	void readOpeningHours(ListData openingHoursListData)
			throws HatWrapperException {
		// A null list leaves the current opening hours untouched, while an empty one clears them.
		if (openingHoursListData != null) {
			openingHours.clear();
			for (Iterator it = openingHoursListData.iterator(); it.hasNext();) {
				DataList list = (DataList) it.next();
				if (list != null) {
					openingHours.add(new OpeningHour(list));
				}
			}
		}
	}

	/**
	 * Method to read UserField information from a given list
	 * @param userFieldsListData the ListData containing the user fields  
	 * information
	 */
	void readUserFields(ListData userFieldsListData)
			throws HatWrapperException {
		// A null list leaves the current user fields untouched, while an empty one clears them.
		if (userFieldsListData != null) {
			userFields.clear();
			for (Iterator it = userFieldsListData.iterator(); it.hasNext();) {
				DataList list = (DataList) it.next();
				if (list != null) {
					userFields.add(new UserField(list));
				}
			}
		}
	}

	public boolean equals(Object obj) {
		boolean isEqual = false;

		// Equality and hash depend only on key. All unsaved locations (key -1) are equal to each
		// other. The hash changes when updateLocation or a re-read assigns a new key, so don't
		// keep these in hash-based collections across a save.
		if (obj != null && obj.getClass() == this.getClass()) {
			isEqual = (((ExchangeLibrary) obj).getKey() == getKey());
		}
		return isEqual;
	}

	public int hashCode() {
		return key;
	}

}
