/*
 * Keeps one process-wide "current" record for each of twelve kinds (user, item, authority, vendor,
 * course, serial, invoice, request, fund, order, selection list, booking) in static fields, with
 * update and get methods for each kind. An update method either builds the record from a DataList
 * or DataSpace or builds it from explicit strings. When parsing a list, each nested class looks up
 * fixed data codes with finddata and leaves a field null if its code is absent. Passing null data
 * clears the record, and the item, user and booking string overloads also clear it when their
 * identifying values are empty. Every static method here is synchronized on the class, and getters
 * return the stored instance itself, so setters on Invoice and Selectionlist change what every
 * later caller sees.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * Object model for current objects, e.g. CurrentUser
 */
public class CurrentAPI
{
  /**
   * The private constructor stops the class from being instantiated, so all state and behaviour is
   * reached through static members.
   */
  private CurrentAPI() { }

  /**
   * Each field holds the latest record of its kind and is null until first set or after a clear.
   * It is read and written only inside the class-synchronized methods below.
   */
  private static User user;
  private static Item item;
  private static Authority authority;
  private static Vendor vendor;
  private static Course course;
  private static Serial serial;
  private static Invoice invoice;
  private static Request request;
  private static Fund fund;
  private static Order order;
  private static Selectionlist selectionlist;
  private static Booking booking;

  // types of current objects
  static public final int COURSE = 1;
  /**
   * The codes run from 1 to 8 and nothing in this class reads them. A new kind needs a value not
   * already taken.
   */
  static public final int FUND = 2;
  static public final int INVOICE = 3;
  static public final int ORDER = 4;
  static public final int RESERVE = 5;
  static public final int SERIALCONTROL = 6;
  static public final int USER = 7;
  static public final int SELECTIONLIST = 8;

  synchronized static public void updateCurrentItem(
    DataList itemData)
  {
    // A null list clears the current item. Otherwise the Item constructor copies whichever item
    // codes the list carries.
    item = itemData != null ? new Item(itemData) : null;
  }
  
  synchronized static public void updateCurrentItem(
      String id, 
      String callNumber, 
      String title,
      String author,
      String copyNumber,
      String titleControlNumber)
  {
    // A record is kept only when the id or the call number is non-empty. For example, id "" with
    // call number null clears the item through the one-argument overload, which re-enters the
    // class lock the thread already holds. The literal null resolves to that overload because it
    // is the only one with a single parameter.
    if ((id != null && id.length() != 0) ||
       (callNumber != null && callNumber.length() != 0))
    {
      item = new Item(id, callNumber, title, author, copyNumber, titleControlNumber);
    }
    else
      updateCurrentItem(null);
  }

  synchronized static public Item getCurrentItem()
  {
    return item;
  }

  synchronized static public void updateCurrentAuthority(
    DataList authorityData)
  {
    // Null clears the current authority. Otherwise the id and term are read, falling back to the
    // heading code when no term code is present.
    authority = authorityData != null ? new Authority(authorityData) : null;
  }

  synchronized static public void updateCurrentAuthority(
    DataSpace authorityEntry)
  {
    authority = authorityEntry != null ? new Authority(authorityEntry) : null;
  }

  synchronized static public void updateCurrentAuthority(
      String id, 
      String term)
  {
    // Unlike the item and user overloads, only a null id clears here. An empty id such as "" still
    // builds an Authority holding that empty id.
    if ((id != null))
    {
      authority = new Authority(id, term);
    }
    else
      authority = null;
  }

  synchronized static public Authority getCurrentAuthority()
  {
    return authority;
  }

  synchronized static public void updateCurrentVendor(
    DataList vendorData)
  {
    vendor = vendorData != null ? new Vendor(vendorData) : null;
  }


  synchronized static public void updateCurrentVendor(
      String id,
      String vendorName,
      String fiscalCycle,
      String acqLibrary)
  {
    // This overload checks no argument and always builds a Vendor, even from all nulls. The same
    // holds for the course, serial, invoice, request, fund, order and selection list string
    // overloads, so only their DataList overloads can clear the record.
    vendor = new Vendor(id, vendorName, fiscalCycle, acqLibrary);
  }

  synchronized static public Vendor getCurrentVendor()
  {
    return vendor;
  }

  synchronized static public void updateCurrentCourse(
    DataList courseData)
  {
    course = courseData != null ? new Course(courseData) : null;
  }

  synchronized static public void updateCurrentCourse(
      String id,
      String courseName)
  {
    course = new Course(id, courseName);
  }

  synchronized static public Course getCurrentCourse()
  {
    return course;
  }

  synchronized static public void updateCurrentSerial(
    DataList serialData)
  {
    serial = serialData != null ? new Serial(serialData) : null;
  }


  synchronized static public void updateCurrentSerial(
      String id,
      String library)
  {
    serial = new Serial(id, library);
  }

  synchronized static public Serial getCurrentSerial()
  {
    return serial;
  }

  synchronized static public void updateCurrentInvoice(
      DataList invoiceData)
  {
    if (invoiceData != null)
      invoice = new Invoice(invoiceData);
    else
      invoice = null;
  }

  synchronized static public void updateCurrentInvoice(
      String id,
      String vendorID,
      String acqLibrary,
      String fiscalCycle)
  {
    // The argument order here is acquisition library, then fiscal cycle, which is the reverse of
    // updateCurrentVendor. Swapped arguments still compile, so check call sites.
    invoice = new Invoice(id, vendorID, acqLibrary, fiscalCycle);
  }

  synchronized static public Invoice getCurrentInvoice()
  {
    return invoice;
  }

  synchronized static public void updateCurrentRequest(
      DataList requestData)
  {
    request = requestData != null ? new Request(requestData) : null;
  }


  synchronized static public void updateCurrentRequest(
      String requestID)
  {
    request = new Request(requestID);
  }

  synchronized static public Request getCurrentRequest()
  {
    return request;
  }

  synchronized static public void updateCurrentFund(
      DataList fundData)
  {
    fund = fundData != null ? new Fund(fundData) : null;
  }

  synchronized static public void updateCurrentFund(
      String fundID,
      String fiscalCycle,
      String acqLibrary)
  {
    // Fund takes fiscal cycle before acquisition library, matching updateCurrentOrder but not
    // updateCurrentInvoice.
    fund = new Fund(fundID, fiscalCycle, acqLibrary);
  }

  synchronized static public Fund getCurrentFund()
  {
    return fund;
  }


  synchronized static public void updateCurrentOrder(
      DataList orderData)
  {
    order = orderData != null ? new Order(orderData) : null;
  }

  synchronized static public void updateCurrentOrder(
      String orderID,
      String fiscalCycle,
      String acqLibrary)
  {
    order = new Order(orderID, fiscalCycle, acqLibrary);
  }

  synchronized static public Order getCurrentOrder()
  {
    return order;
  }

  synchronized static public void updateCurrentSelectionlist(
      DataList selectionlistData)
  {
    selectionlist = selectionlistData != null ? new Selectionlist(selectionlistData) : null;
  }

  synchronized static public void updateCurrentSelectionlist(
      String selectionlistID,
      String acqLibrary)
  {
    // The two-argument form leaves status and list line null. The three-argument form below also
    // sets status.
    selectionlist = new Selectionlist(selectionlistID, acqLibrary);
  }

  synchronized static public void updateCurrentSelectionlist(
		  String selectionlistID,
	      String acqLibrary,
	      String status)  {
	  selectionlist = new Selectionlist(selectionlistID, acqLibrary, status);
  }

  synchronized static public Selectionlist getCurrentSelectionlist()
  {
    return selectionlist;
  }

  synchronized static public void updateCurrentUser(
    DataList userData)
  {
    user = userData != null ? new User(userData) : null;
  }


  synchronized static public void updateCurrentUser(
      String id, 
      String altId, 
      String name,
      String groupName)
  {
    // This uses the same test as isCurrentUserAvailable: a non-empty id or alternate id is
    // required. With both null or empty, the current user is cleared rather than stored.
    if ((id != null && id.length() != 0) ||
       (altId != null && altId.length() != 0))
    {
      user = new User(id, altId, name, groupName);
    }
    else
      updateCurrentUser(null);
  }

  synchronized static public User getCurrentUser()
  {
    return user;
  }

  /**
   * Returns true of the user object has at least a user ID or alt. ID set
   * @return true if there is at least a userID or Alt. ID, of false if both are empty or if the user object is null.
   */
  synchronized static public boolean isCurrentUserAvailable() {
    // A non-null user can still be unavailable. A User parsed from a list lacking both the id and
    // alternate id codes has both fields null, so this returns false.
    return (user != null && ((user.getID() != null && user.getID().length() > 0)
        || (user.getAltID() != null && user.getAltID().length() > 0)));
  }
  

  synchronized static public void updateCurrentBooking(DataList bookingData)  {
	  booking = bookingData != null ? new Booking(bookingData) : null;
  }

  synchronized static public void updateCurrentBooking(
      String jobID, 
      String bkgID, 
      String bkgStart,
      String bkgTitle,
      String bkgAuthor,
      String bkgUserName,
      String bkgUserID,
      String bkgUserAltID
      )  {
		// Only the job ID decides here. A call with a booking ID but an empty job ID clears the
		// current booking, even though isCurrentBookingAvailable would accept a booking ID alone.
		if ((jobID != null && jobID.length() != 0)) {
      booking = new Booking(jobID, bkgID, bkgStart, bkgTitle, bkgAuthor, bkgUserName, bkgUserID, bkgUserAltID);
		} else {
			updateCurrentBooking(null);
		}
  }
  
  synchronized static public Booking getCurrentBooking()  {
	  return booking;
  }

  /**
   * Returns true if the booking object has at least a Booking ID or Job ID set
   * @return true if there is at least a bkgID or jobID, of false if both are empty or if the booking object is null.
   */
  synchronized static public boolean isCurrentBookingAvailable() {
    // Returns true when the booking exists and either its booking ID or its job ID is non-empty.
    // For example, a Booking parsed from a list that carries only the booking ID code passes.
    return (booking != null && ((booking.getBookingID() != null && booking.getBookingID().length() > 0)
        || (booking.getJobID() != null && booking.getJobID().length() > 0)));
  }
  
  /**
   * Holds the current user's id, alternate id, name and group name, filled either from a data list
   * or from explicit strings.
   */
  static public class User
  {
    private String id;
    private String altID;
    private String name;
    private String groupName;

    /**
     * Each of the four codes is looked up independently, and a missing one leaves its field null.
     * The list must be non-null, which updateCurrentUser(DataList) ensures before calling.
     */
    User(DataList userData)
    {
      SimpleData idData = userData.finddata("UO");
      if (idData != null)
        id = idData.getData();

      SimpleData altIDData = userData.finddata("Uk");
      if (altIDData != null)
        altID = altIDData.getData();

      SimpleData nameData = userData.finddata("UA");
      if (nameData != null)
        name = nameData.getData();

      SimpleData d = userData.finddata("P2");
      if (d != null)
        groupName = d.getData();
    }

    User(String id, String altId, String name, String groupName)
    {
      this.id = id;
      this.altID = altId;
      this.name = name;
      this.groupName = groupName;
    }

    public String getID()
    {
      return id;
    }

    public String getAltID()
    {
      return altID;
    }

    public String getName()
    {
      return name;
    }

    public String getGroupName()
    {
      return groupName;
    }
  }

  static public class Item
  {
    private String title;
    private String author;
    private String itemID;
    private String callNumber;
    private String copyNumber;
    private String titleControlNumber;

    /**
     * Item id, call number, title, author, copy number and title control number each come from
     * their own code and stay null when absent. Booking reads its title and author from the same
     * two codes used here.
     */
    Item(DataList itemData)
    {
      SimpleData d = itemData.finddata("NQ");
      if (d != null)
        this.itemID = d.getData();

      d = itemData.finddata("IQ");
      if (d != null)
        this.callNumber = d.getData();
      
      d = itemData.finddata("IB");
      if (d != null)
        this.title = d.getData();
      
      d = itemData.finddata("IA");
      if (d != null)
        this.author = d.getData();

      d = itemData.finddata("IS");
      if (d != null)
        this.copyNumber = d.getData();

      d = itemData.finddata("IU");
      if (d!= null)
          this.titleControlNumber = d.getData();
    }

	Item(String id, String callno, String title, String author, String copyNumber, String titleControlNumber) {
		this.itemID = id;
		this.callNumber = callno;
		this.title = title;
		this.author = author;
		this.copyNumber = copyNumber;
		this.titleControlNumber = titleControlNumber;
	}
    public String getTitle()
    {
      return title;
    }

    public String getAuthor()
    {
      return author;
    }


    public String getCopyNumber() {
		return copyNumber;
    }

    public String getTitleControlNumber() {
      return titleControlNumber;
    }      
    
    public String getItemID()
    {
      return itemID;
    }

    public String getCallNumber()
    {
      return callNumber;
    }
  }

 static public class Authority
  {
    private String id;
    private String term;

    /**
     * The term comes from the term code, and the heading code is tried only when the term code is
     * absent. A present but empty term is therefore kept as empty, and the heading is not
     * consulted.
     */
    Authority(DataList authorityData)
    {
      
      SimpleData d = authorityData.finddata("ab");
      if(d != null)
        id = d.getData();

      d = authorityData.finddata("ag");
      if (d != null)
        term = d.getData();
      else{// fall back to the formatted heading
    	  d = authorityData.finddata("NE");
    	  if(d != null)
    		  term = d.getData();
      }
    }

    /**
     * Performs the same lookups and heading fallback as the DataList constructor, applied to a
     * DataSpace entry.
     */
    Authority(DataSpace authorityData)
    {

        SimpleData d = authorityData.finddata("ab");
        if(d != null)
          id = d.getData();
        
        d = authorityData.finddata("ag");
        if (d != null)
          term = d.getData();
        else{
            d = authorityData.finddata("NE");
            if (d != null)
              term = d.getData();
        }
    }

    Authority(String id, String term)
    {
      this.id = id;
      this.term = term;
    }

    public String getID()
    {
      return id;
    }

    public String getTerm()
    {
      return term;
    }
  }
 

  static public class Vendor  {
	  private String vendorID = null;
	  private String vendorName = null;
	  private String fiscalCycle = null;
	  private String acqLibrary = null;

	  /**
	   * The vendor id and acquisition library codes are the same ones Invoice reads. The fiscal
	   * cycle code matches the one Fund and Order read.
	   */
	  Vendor(DataList vendorData)    {
		  SimpleData d = vendorData.finddata("VA");
		  if(d != null)
			  this.vendorID = d.getData();

		  d = vendorData.finddata("VZ");
		  if (d != null)
			  vendorName = d.getData();

		  d = vendorData.finddata("AH");
		  if (d != null)
			  this.fiscalCycle = d.getData();

		  d = vendorData.finddata("QT");
		  if (d != null)
			  this.acqLibrary = d.getData();
	  }

	  Vendor(String vendorID, String vendorName, String fiscalCycle, String acqLibrary) {
		  this.vendorID = vendorID;
		  this.vendorName = vendorName;
		  this.fiscalCycle = fiscalCycle;
		  this.acqLibrary = acqLibrary;
	  }

	  public String getVendorID()    {
		  return vendorID;
	  }

	  public String getVendorName()    {
		  return vendorName;
	  }

	  public String getFiscalCycle()    {
		  return fiscalCycle;
	  }
	  
	  public String getAcqLibrary()    {
		  return acqLibrary;
	  }
  }

  
  static public class Course
  {
    private String courseID = null;
    private String courseName = null;

    /**
     * Course id and name come from two codes, and an absent code leaves its field null.
     */
    Course(DataList courseData)
    {
      SimpleData d = courseData.finddata("kA");
      if(d != null)
        this.courseID = d.getData();

      d = courseData.finddata("kB");
      if (d != null)
        courseName = d.getData();

    }

    Course(String id, String name)
    {
      this.courseID = id;
      courseName = name;      
    }

    public String getCourseID()
    {
      return courseID;
    }

    public String getCourseName()
    {
      return courseName;
    }    
  }
  
  static public class Serial
  {
	private String serialID;    
    private String library;
    
    Serial(DataList serialData) {
		SimpleData d = serialData.finddata("TT");
		if(d != null)
			this.serialID = d.getData();

		d = serialData.finddata("tz");
		if(d != null)
			this.library = d.getData();
    }
    
    /**
     * Reads the same two codes as the DataList constructor, from a DataSpace instead.
     */
    Serial(DataSpace serialData){    	
		SimpleData d = serialData.finddata("TT");
		if(d != null)
			this.serialID = d.getData();

		d = serialData.finddata("tz");
		if(d != null)
			this.library = d.getData();
    }

    Serial(String serialID, String library) {
		super();
		this.serialID = serialID;
		this.library = library;
	}

	public String getSerialID() {
		return serialID;
	}

	public String getLibrary() {
		return library;
	}
  }
    
  static public class Invoice
  {
    private String invoiceID = null;
    private String vendorID = null;
    private String acqLibrary = null;
    private String fiscalCycle = null;

    /**
     * Vendor id and acquisition library use the same codes as Vendor, but the fiscal cycle is read
     * from a different code than the one Vendor, Fund and Order use.
     */
    Invoice(DataList invoiceData)
    {
      SimpleData d = invoiceData.finddata("if");
      if(d != null)
        this.invoiceID = d.getData();
      d = invoiceData.finddata("VA");
      if(d != null)
        this.vendorID = d.getData();
      d = invoiceData.finddata("QT");
      if(d != null)
        this.acqLibrary = d.getData();
      d = invoiceData.finddata("Bz");
      if(d != null)
        this.fiscalCycle = d.getData();
    }
    
    Invoice(String invoiceID, String vendorID, String acqLibrary, String fiscalCycle) {
      super();
      this.invoiceID = invoiceID;
      this.vendorID = vendorID;
      this.acqLibrary = acqLibrary;
      this.fiscalCycle = fiscalCycle;
    }
      
    public String getInvoiceID() {
		return invoiceID;
	}

	public String getVendorID() {
		return vendorID;
	}

	public String getAcqLibrary() {
		return acqLibrary;
	}

	public String getFiscalCycle() {
		return fiscalCycle;
	}
    
	/**
	 * getCurrentInvoice returns the stored instance, so this setter changes the current invoice in
	 * place for every caller.
	 */
	public void setInvoiceID(String invoiceID) {
		this.invoiceID = invoiceID;
	}
	
  }
    
  static public class Request
  {
    private String requestID = null;

    Request(DataList requestData)
    {
      // Only the request id code is read, so a list without it yields a Request whose id is null.
      SimpleData d = requestData.finddata("KA");
      if(d != null)
        this.requestID = d.getData();
    }
    
    Request(String requestID)
    {
      super();
      
      this.requestID = requestID;
    }
    
    public String getRequestID() {
      return requestID;
    }
  }
    
  static public class Fund
  {
    private String fundID = null;
    private String acqLibrary = null;
    private String fiscalCycle = null;

    Fund(DataList fundData)
    {
      // Checks for a null list, so this constructor yields a Fund with every field null instead of
      // throwing.
      if (fundData != null)
      {
        SimpleData d = fundData.finddata("AC");
        if(d != null)
          this.fundID = d.getData();
        d = fundData.finddata("QT");
        if(d != null)
          this.acqLibrary = d.getData();
        d = fundData.finddata("AH");
        if(d != null)
          this.fiscalCycle = d.getData();
      }
    }
    
    /**
     * The parameters arrive in the order id, fiscal cycle, library, which differs from the field
     * order. Assignments are by name, so each value still lands in its own field.
     */
    Fund(String fundID, String fiscalCycle, String acqLibrary)
    {
      super();
      this.fundID = fundID;
      this.fiscalCycle = fiscalCycle;
      this.acqLibrary = acqLibrary;
    }
    
    public String getFundID() {
		return fundID;
	}

	public String getFiscalCycle() {
		return fiscalCycle;
	}

	public String getAcqLibrary() {
		return acqLibrary;
	}
  }
  
  static public class Order
  {
    private String orderID = null;
    private String acqLibrary = null;
    private String fiscalCycle = null;

    Order(DataList orderData)
    {
      // Uses the same null check and fiscal cycle and library codes as Fund, and reads the id from
      // its own code.
      if (orderData != null)
      {
        SimpleData d = orderData.finddata("QA");
        if(d != null)
          this.orderID = d.getData();
        d = orderData.finddata("AH");
        if(d != null)
          this.fiscalCycle = d.getData();
        d = orderData.finddata("QT");
        if(d != null)
          this.acqLibrary = d.getData();
      }
    }
    
    Order(String orderID, String fiscalCycle, String acqLibrary)
    {
      super();
      this.orderID = orderID;
      this.fiscalCycle = fiscalCycle;
      this.acqLibrary = acqLibrary;
    }
    
    public String getOrderID() {
		return orderID;
	}

	public String getFiscalCycle() {
		return fiscalCycle;
	}

	public String getAcqLibrary() {
		return acqLibrary;
	}
  }
  
  static public class Selectionlist
  {
    private String listID = null;
    private String acqLibrary = null;
    private String status = null;
    private String listLine = null;

    /**
     * The library code is the one Vendor, Invoice, Fund and Order also read. The list line code is
     * read only here, and neither string constructor sets it.
     */
    Selectionlist(DataList selectionlistData)
    {
    	if (selectionlistData != null)    	
    	{ 
    		SimpleData d = selectionlistData.finddata("A1");
    		if(d != null)
    			this.listID = d.getData();
    		d = selectionlistData.finddata("QT");
    		if(d != null)
    			this.acqLibrary = d.getData();
    		d = selectionlistData.finddata("A8");
    		if(d != null)
    			this.status = d.getData();
    		d = selectionlistData.finddata("B6");
    		if (d != null)
    			this.listLine = d.getData();
    	}
    }

  
    /**
     * Status and list line stay null with this constructor.
     */
    Selectionlist(String listID, String acqLibrary)
    {
      super();
      this.listID = listID;
      this.acqLibrary = acqLibrary;
    }
    
    
    Selectionlist(String listID, String acqlibrary, String status)
    {
      super();
      this.listID = listID;
      this.acqLibrary = acqlibrary;
      this.status = status;
    }
    

    public String getSelectionlistID() {
		return listID;
	}

	public String getAcqLibrary() {
		return acqLibrary;
	}    
	
	/**
	 * Convenience method to get a selection list's status
	 */
	public String getStatus()	{
		return status;
	}
	
	/**
	 * Convenience method to get selectionline ID
	 */
	public String getListLine() {
		return listLine;
	}
	
	/**
	 * Convenience method to set selectionlistline ID
	 * @param listLine line id
	 */
	public void setListLine(String listLine) {
		// getCurrentSelectionlist returns the stored instance, so this and setSelectionlistID
		// change the current selection list in place.
		this.listLine = listLine;
	}

	/**
	 * Convenience method to set selectionlist ID
	 * @param listID ID
	 */
	public void setSelectionlistID(String listID) {
		this.listID = listID;
	}
  }
  
  static public class Booking {
	  private String bkgID;
	  private String bkgJobID;
	  private String bkgStart;
	  private String bkgTitle;
	  private String bkgAuthor;
	  private String bkgUserName;
	  private String bkgUserID;
	  private String bkgUserAltID;
	  
	  /**
	   * Title, author, user name, user id and alternate id are read with the same codes Item and
	   * User use, so one data list can feed all three kinds. The list must be non-null.
	   */
	  Booking(DataList dl) {
		  SimpleData sd = dl.finddata("bx");
		  if (sd != null) {
			  bkgJobID = sd.getData();
		  }
		  sd = dl.finddata("bw");
		  if (sd != null) {
			  bkgID = sd.getData();
		  }
		  sd = dl.finddata("bo");
		  if (sd != null) {
			  bkgStart = sd.getData();
		  }
		  sd = dl.finddata("IB");
		  if (sd != null) {
			  bkgTitle = sd.getData();
		  }
		  sd = dl.finddata("IA");
		  if (sd != null) {
			  bkgAuthor = sd.getData();
		  }
		  sd = dl.finddata("UA");
		  if (sd != null) {
			  bkgUserName = sd.getData();
		  }
		  sd = dl.finddata("UO");
		  if (sd != null) {
			  bkgUserID = sd.getData();
		  }
		  sd = dl.finddata("Uk");
		  if (sd != null) {
			  bkgUserAltID = sd.getData();
		  }  }
	  
	  /**
	   * The job ID comes first and the booking ID second, matching the order in
	   * updateCurrentBooking.
	   */
	  Booking(String jobID, String bkgID, String start, String title, String author,  String userName, String userID, String userAltID) {
		  this.bkgJobID = jobID;
		  this.bkgID = bkgID;
		  this.bkgStart = start;
		  this.bkgTitle = title;
		  this.bkgAuthor = author;
		  this.bkgUserName = userName;
		  this.bkgUserID = userID;
		  this.bkgUserAltID = userAltID;
	  }
	  
	  public String getTitle() {
		  return bkgTitle;
	  }
	  
	  public String getAuthor() {
		  return bkgAuthor;
	  }

	  public String getUserName() {
		  return bkgUserName;
	  }
	  
	  public String getUserID() {
		  return bkgUserID;
	  }
	  
	  public String getUserAltID() {
		  return bkgUserAltID;
	  }
	  
	  public String getJobID() {
		  return bkgJobID;
	  }

	  public String getBookingID() {
		  return bkgID;
	  }
	  
	  public String getBkgStart() {
		  return bkgStart;
	  }
  }
}
