package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.LibraryContactType;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An exchange library contact. The key is NEW_CONTACT until it comes from a loaded DataList or is
 * set through setKey.
 */
public final class Contact implements Cloneable
{
	/**
	 * Marker key for a contact not yet stored. While the key holds it, update and remove send no
	 * "ze" node.
	 */
	static final int NEW_CONTACT = -1;

	private int key;
	private String name = "";
	private LibraryContactType type;
	private String fax = "";
	private String email = "";
	private String position = "";
	private String birthday = "";
	private boolean salaried;
	
	private ArrayList phones = new ArrayList();
	private ArrayList addresses = new ArrayList();

	/**
	 *  Create an instance of this class.
	 */
	public Contact()
	{
		key = NEW_CONTACT;
	}

	/**
	 *  Create an instance of this class, based on a DataList.
	 *  @param stack the hat stack desired
	 *  @param dataList the DataList object containing the exchange library contact header data.
	 *  @exception HatWrapperException for an improper data element (such as the wrong tag)
	 */
	public Contact(StackSpace stack, DataList dataList) throws HatWrapperException
	{
		// "ze", "zE", "zi", "zI", "ZP", "ZB" and "ZS" are dereferenced directly, so a missing one
		// throws NullPointerException. Only "zH" is optional.
		key = dataList.finddata("ze").getInteger();
		Policy contactTypes = HatWrapper.getPolicies(stack).getLocationContactTypeList();
		SimpleData contactTypeData = dataList.finddata("zH");
		if(contactTypeData != null)
		{
			Object codeResult = contactTypeData.getData();
			// A type code not in the policy list leaves type null.
			ICodeValuePair codeValuePair = contactTypes.find((String)codeResult);
			if(codeValuePair != null)
			{
				type = (LibraryContactType)codeValuePair;
			}
		}
		Object nameResult = dataList.finddata("zE").getData();
		if(nameResult != null)
		{
			name = (String)nameResult;
		}
		Object faxResult = dataList.finddata("zi").getData();
		if(faxResult != null)
		{
			fax = (String)faxResult;
		}
		Object emailResult = dataList.finddata("zI").getData();
		if(emailResult != null)
		{
			email = (String)emailResult;
		}
		Object positionResult = dataList.finddata("ZP").getData();
		if(positionResult != null)
		{
			position = (String)positionResult;
		}
		Object birthdayResult = dataList.finddata("ZB").getData();
		// "NEVER" marks a missing birthday and is kept as "". update turns "" back into "NEVER".
		if(birthdayResult != null && !Utils.equals((String)birthdayResult, "NEVER"))
		{
			birthday = (String)birthdayResult;
		}
		salaried = dataList.finddata("ZS").getBoolean();
	}
	
	/**
	 *  @return the internal key of this contact.
	 */
	public int getKey()
	{
		return key;
	}
	
	void setKey(int key)
	{
		this.key = key;
	}

	/**
	 *  @return the name associated with this contact.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 *  @param contactName the name of this contact.
	 */
	public void setName(String contactName)
	{
		name = contactName;
	}
	
	/**
	 * @return the {@link LibraryContactType} associated with this contact.
	 */
	public LibraryContactType getType()
	{
		return type;
	}
	
	/**
	 *  @param contactType the {@link LibraryContactType} of this contact.
	 */
	public void setType(LibraryContactType contactType)
	{
		type = contactType;
	}
	
	/**
 	 *  @return the fax number of this contact.
 	 */
	public String getFax()
	{
		return fax;
	}
	
	/**
 	 *  @param contactFax the fax number of this contact.
 	 */
	public void setFax(String contactFax)
	{
		fax = contactFax;
	}
	
	/**
	 *  @return the email address of this contact.
	 */
	public String getEmail()
	{
		return email;
	}
	
	/**
	 *  @param contactEmail the email address of this contact.
	 */
	public void setEmail(String contactEmail)
	{
		email = contactEmail;
	}
	
	/**
 	 *  @return the contact position 
 	 */
	public String getPosition()
	{
		return position;
	}
	
	/**
 	 *  @param position the position of this contact.
 	 */
	public void setPosition(String position)
	{
		this.position = position;
	}
	
	/**
 	 *  @return is this person on salary
 	 */
	public boolean getSalaried()
	{
		return salaried;
	}	
	
	/**
 	 *  @param salaried whether this person is on salary
 	 */
	public void setSalaried(boolean salaried)
	{
		this.salaried = salaried;
	}	

	
	/**
 	 *  @return the birthday 
 	 */
	public String getBirthday()
	{
		return birthday;
	}
	
	/**
 	 *  @param birthday the birthday of this contact.
 	 */
	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}	
	
	public ContactAddress[] getAddresses()
	{
		ContactAddress[] result = new ContactAddress[addresses.size()];
		return (ContactAddress[])addresses.toArray(result);
	}
	
	public void addAddress(ContactAddress address)
	{
		addresses.add(address);
		}
	
	public ContactAddress getAddress()
	{
		// Reading the address adds an empty ContactAddress when there is none. This changes the
		// list and therefore the result of equals.
		if(addresses.isEmpty())
			addAddress(new ContactAddress());
		return (ContactAddress)addresses.get(0);
	}
	
	public void setAddress(ContactAddress address)
	{
		if(addresses.size()>0)
			addresses.set(0, address);
		else
			addAddress(address);
	}
	
	public StringItem[] getPhones()
	{
		StringItem[] results = new StringItem[phones.size()];
		return (StringItem[])phones.toArray(results);
	}
	
	public String getPhone()
	{
		// Like getAddress, this adds an empty StringItem when there are no phones.
		if(phones.isEmpty())
			phones.add(new StringItem());
		return ((StringItem)phones.get(0)).getString();
	}
	
	public void setPhone(String phone)
	{
		if(phones.size() > 0)
			((StringItem)phones.get(0)).setString(phone);
		else
			phones.add(new StringItem(phone));
	}

	void add(Request request)
	{
		// Forces the key back to NEW_CONTACT so no "ze" is sent, even for a contact that was
		// loaded.
		key = NEW_CONTACT;
		update(request);
	}
	
	void update(Request request)
	{
		if(key != NEW_CONTACT)
			request.addNode("ze", key);
		if(type != null)
			request.addNode("zH", type);
		else
			request.addNode("zH", "");
		request.addNode("zE", name);
		request.addNode("zi", fax);
		request.addNode("zI", email);
		request.addNode("ZP", position);
		request.addNode("ZS", salaried);				
		
		// Null and "" are both sent as "NEVER", matching what the constructor reads.
		if(birthday != null && !Utils.equals(birthday, ""))
			request.addNode("ZB", birthday);
		else
			request.addNode("ZB", "NEVER");
	}
	
	void remove(Request request)
	{
		if(key != NEW_CONTACT)
			request.addNode("ze", key);
	}
	
	void addPhoneNumber(Request request, StringItem phone)
	{
		// The key is sent as it stands, including NEW_CONTACT (-1).
		request.addNode("ze", key);
		request.addNode("zj", phone.getString());
	}
	
	void updatePhoneNumber(Request request, StringItem phone)
	{
		request.addNode("ze", key);
		// "zJ" carries the index that readPhoneNumbers stored and identifies which phone to
		// change.
		request.addNode("zJ", phone.getIndex());
		request.addNode("zj", phone.getString());
	}
	
	void removePhoneNumber(Request request, StringItem phone)
	{
		request.addNode("ze", key);
		request.addNode("zJ", phone.getIndex());
	}
	
	void addAddress(Request request, ContactAddress address)
	{
		request.addNode("ze", key);
		address.add(request);
	}
	
	void updateAddress(Request request, ContactAddress address)
	{
		request.addNode("ze", key);
		address.update(request);
	}
	
	void removeAddress(Request request, ContactAddress address)
	{
		request.addNode("ze", key);
		address.remove(request);
	}
	
	void readPhoneNumbers(ListData list)
	{
		if(list != null)
		{
			// A null list keeps the current phones. A non-null list replaces all of them, and null
			// entries are skipped.
			phones.clear();
			Iterator iter = list.iterator();
			while(iter.hasNext())
			{
				DataList entry = (DataList)iter.next();
				if(entry != null)
					phones.add(new StringItem(entry.finddata("zJ").getInteger(), entry.finddata("zj").getData()));
			}
		}
	}
	
	void readAddresses(ListData list)
	{
		if(list != null)
		{
			// Same rule as readPhoneNumbers: a null list keeps the addresses, and a non-null list
			// replaces them.
			addresses.clear();
			Iterator iter = list.iterator();
			while(iter.hasNext())
			{
				DataList entry = (DataList)iter.next();
				if(entry != null)
					addresses.add(new ContactAddress(entry));
			}
		}
	}
	
	/**
	 * @return a formatted String representation of this object.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		result.append(Translation.translate("$<contact_name:1>") + getName());
		result.append("\n");
		result.append(Translation.translate("$<contact_email:1>") + getEmail());
		result.append("\n");
		// getPhone and getAddress below add empty entries to empty lists, so toString can change
		// this object.
		result.append(Translation.translate("$<contact_phone:1>") + getPhone());
		result.append("\n");
		result.append(Translation.translate("$<contact_fax:1>") + getFax());
		result.append("\n");
		result.append(Translation.translate("$<contact_position:1>") + getPosition());
		result.append("\n");
		result.append(Translation.translate("$<contact_salaried:1>")
				+ (getSalaried() ? Translation.translate("$<yes:u>") : Translation.translate("$<no:u>")));
		result.append("\n");
		result.append(Translation.translate("$<contact_birthday:1>") + getBirthday());
		result.append("\n");
		result.append(getAddress().toString());
		result.append("\n");
		result.append(Translation.translate("$<contact_type:1>"));
		if(getType() != null && getType().toString() != null)
			result.append(getType().toString());
		result.append("\n");
		return result.toString();
	}
	
	/**
	 *  Determine equality of two of these objects.
	 *  @param o Object to be compared.
	 *  @return boolean value indicating the results, true if they're equal, false otherwise.
	 */
	public boolean equals(Object o)
	{
		// The key is not compared, so a new contact equals a stored one with the same fields.
		if(o != null && getClass()==o.getClass())
		{
			Contact ec = (Contact)o;
			return (Utils.equals(name, ec.name) &&
								Utils.equals(type, ec.type) &&
								Utils.equals(fax, ec.fax) &&
								Utils.equals(email, ec.email) &&
								Utils.equals(phones, ec.phones) &&
								Utils.equals(position, ec.position) &&
								salaried == ec.salaried && 
								Utils.equals(birthday, ec.birthday) &&
								Utils.equals(addresses, ec.addresses));
		}
		else
		{
			return false;
		}
	}
	
	public Object clone()
	{
		try
		{
			Contact clone = (Contact)super.clone();
			if(type!=null)
			{
				clone.type = (LibraryContactType)type.clone();
			}
			else
			{
				clone.type = null;
			}
			// Phones and addresses are copied one by one, so the clone shares no items.
			ArrayList myphones = new ArrayList(phones.size());
			for(Iterator iter = phones.iterator(); iter.hasNext();)
			{
				StringItem phone = (StringItem)iter.next();
				myphones.add(new StringItem(phone.getIndex(), phone.getString()));
			}
			clone.phones = myphones;
			ArrayList myaddresses = new ArrayList(addresses.size());
			for(Iterator iter = addresses.iterator(); iter.hasNext();)
			{
				ContactAddress address = (ContactAddress)iter.next();
				myaddresses.add(address.clone());
			}
			clone.addresses = myaddresses;
			return clone;
		}
		catch(CloneNotSupportedException ex)
		{
			// This is not reached in practice because the class implements Cloneable.
			return null;
		}
	}

	ContactAddress findAddress(final ContactAddress target)
	{
		// The target must equal an address in the list. Otherwise indexOf gives -1 and get throws
		// IndexOutOfBoundsException. The stored instance is returned, not the target.
		int index = addresses.indexOf(target);
		return (ContactAddress)addresses.get(index);
	}
}
