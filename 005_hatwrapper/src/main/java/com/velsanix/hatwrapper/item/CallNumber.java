/*
 * Holds one call number's text, classification, shelving key and shadow flag, and moves them
 * between a data space and an outgoing request. initialize reads the attribute codes "NA", "Ir",
 * "Iq" and "JF", and addToRequest writes the same four codes. The string constructors reject a
 * missing call number, the copy constructor and clone copy all four fields, and reset sets them
 * all to null. equals and hashCode both use all four fields, so equal instances hash alike.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

import java.util.Objects;

public final class CallNumber implements Cloneable {

	public final static String AUTO_CALL_NUMBER = "AUTO";

	private String m_strNewCallNumber;
	private String m_strCallNumberClassification;
	private String m_strCallNumberShelvingKey;
	private Flag m_CallNumberShadow;

	public CallNumber() {
		reset();
	}

	/**
	 * reset runs first because initialize only sets fields whose codes are present, so any absent
	 * attribute stays null; the space must not be null, since finddata is called on it directly.
	 */
	public CallNumber(final DataSpace a_space) {
		reset();
		initialize(a_space);
	}

	/**
	 * Throws IllegalArgumentException for null or "" and leaves the other three fields at Java's
	 * default null.
	 */
	public CallNumber(final String a_strNewCallNumber) {
		if ((a_strNewCallNumber == null) || (a_strNewCallNumber.length() == 0))
			throw new IllegalArgumentException();
		m_strNewCallNumber = a_strNewCallNumber;
	}

	public CallNumber(final String a_strNewCallNumber, final String a_strCallNumberClassification) {
		if (((a_strNewCallNumber == null) || (a_strNewCallNumber.length() == 0)) ||
				((a_strCallNumberClassification == null) || (a_strCallNumberClassification.length() == 0)))
			throw new IllegalArgumentException();

		m_strNewCallNumber = a_strNewCallNumber;
		m_strCallNumberClassification = a_strCallNumberClassification;
	}

	public CallNumber(final String a_strNewCallNumber, final String a_strCallNumberClassification,
			final String a_strCallNumberShelvingKey, final Flag a_CallNumberShadow) {
		// The shelving key may be empty but not null, and the shadow flag is not checked, so it
		// may be null.
		if (((a_strNewCallNumber == null) || (a_strNewCallNumber.length() == 0)) || ((a_strCallNumberClassification == null) || (a_strCallNumberClassification.length() == 0))
				|| (a_strCallNumberShelvingKey == null))
			throw new IllegalArgumentException();

		m_strNewCallNumber = a_strNewCallNumber;
		m_strCallNumberClassification = a_strCallNumberClassification;
		m_strCallNumberShelvingKey = a_strCallNumberShelvingKey;
		m_CallNumberShadow = a_CallNumberShadow;
	}

	public CallNumber(final CallNumber a_CallNumber) {
		// A null source gives the same all-null state as the no-argument constructor.
		if (a_CallNumber != null) {
			setNewCallNumber(a_CallNumber.m_strNewCallNumber);
			setCallNumberClassification(a_CallNumber.m_strCallNumberClassification);
			setCallNumberShelvingKey(a_CallNumber.m_strCallNumberShelvingKey);
			setCallNumberShadow(a_CallNumber.m_CallNumberShadow);
		} else {
			reset();
		}
	}

	/**
	 * Initialize this instance with the attribute values from a data space.
	 * 
	 * @param a_space The data space containing hatrix attributes.
	 */
	public void initialize(final DataSpace a_space) {
		SimpleData data = a_space.finddata("NA");
		if (data != null) {
			String str = data.getData();
			if (str != null) {
				// The new call number is upper-cased unless the system setting
				// "useuppercase_new_item_num" equals "N"; for example "qa76.73" is stored as
				// "QA76.73" when the setting is anything else.
				if (!Utils.equals(ConfigLib.getSystem("useuppercase_new_item_num"), "N"))
					str = str.toUpperCase();
			}
			// A present "NA" attribute with null data still overwrites the field with null.
			setNewCallNumber(str);
		}

		data = a_space.finddata("Ir");
		if (data != null)
			setCallNumberClassification(data.getData());

		data = a_space.finddata("Iq");
		if (data != null)
			setCallNumberShelvingKey(data.getData());

		data = a_space.finddata("JF");
		// getBoolean is mapped to YES or NO, and a missing "JF" attribute leaves the earlier value
		// unchanged.
		if (data != null)
			setCallNumberShadow(data.getBoolean() ? Flag.YES : Flag.NO);
	}

	public void setCallNumberShadow(final Flag a_CallNumberShadow) {
		m_CallNumberShadow = a_CallNumberShadow;
	}

	public Flag getCallNumberShadow() {
		return m_CallNumberShadow;
	}

	public void setNewCallNumber(final String a_strNewCallNumber) {
		m_strNewCallNumber = a_strNewCallNumber;
	}

	public String getNewCallNumber() {
		return m_strNewCallNumber;
	}

	public void setCallNumberClassification(final String a_strCallNumberClassification) {
		m_strCallNumberClassification = a_strCallNumberClassification;
	}

	public String getCallNumberClassification() {
		return m_strCallNumberClassification;
	}

	public void setCallNumberShelvingKey(final String a_strCallNumberShelvingKey) {
		m_strCallNumberShelvingKey = a_strCallNumberShelvingKey;
	}

	public String getCallNumberShelvingKey() {
		return m_strCallNumberShelvingKey;
	}

	public void addToRequest(final Request a_request) {
		// The call number and classification are sent only when non-empty, but the shelving key is
		// sent whenever it is non-null, including "".
		if ((m_strNewCallNumber != null) && (m_strNewCallNumber.length() > 0))
			a_request.addNode("NA", m_strNewCallNumber, 42);
		if ((m_strCallNumberClassification != null) && (m_strCallNumberClassification.length() > 0))
			a_request.addNode("Ir", m_strCallNumberClassification);
		if (m_strCallNumberShelvingKey != null)
			a_request.addNode("Iq", m_strCallNumberShelvingKey, 80);

		// The shadow flag is always added, even when it is still null.
		a_request.addNode("JF", m_CallNumberShadow);
	}

	public void reset() {
		m_strNewCallNumber = null;
		m_strCallNumberClassification = null;
		m_strCallNumberShelvingKey = null;
		m_CallNumberShadow = null;
	}

	@Override
	public boolean equals(final Object a_object) {
		if ((a_object == null) || (a_object.getClass() != getClass()))
			return false;

		final CallNumber callNumber = (CallNumber) a_object;
		return (Utils.equals(m_CallNumberShadow, callNumber.m_CallNumberShadow) &&
				Utils.equals(m_strNewCallNumber, callNumber.m_strNewCallNumber)
				&& Utils.equals(m_strCallNumberClassification, callNumber.m_strCallNumberClassification)
				&& Utils.equals(m_strCallNumberShelvingKey, callNumber.m_strCallNumberShelvingKey));
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_CallNumberShadow, m_strNewCallNumber, m_strCallNumberClassification,
				m_strCallNumberShelvingKey);
	}

	@Override
	public Object clone() {
		CallNumber callNumber = null;
		// The class implements Cloneable, so super.clone does not throw here; the catch exists
		// only to handle the checked exception, and in that case null is returned.
		try {
			callNumber = (CallNumber) super.clone();
			callNumber.m_strNewCallNumber = m_strNewCallNumber;
			callNumber.m_strCallNumberClassification = m_strCallNumberClassification;
			callNumber.m_strCallNumberShelvingKey = m_strCallNumberShelvingKey;
			callNumber.m_CallNumberShadow = m_CallNumberShadow;
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
			callNumber = null;
		}
		return callNumber;
	}
}
