package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;
import com.velsanix.util.UnicornSerializable;
import com.velsanix.util.Utils;

import java.io.IOException;
import java.io.Serializable;

/** Utility class for simple label components: algorithms, values, etc.
 * 
 *
 */
class BaseLabelUtil implements Serializable, UnicornSerializable {
	/**
	 * Base for label components. The modified flag is transient, so Java serialization does not
	 * keep it.
	 */
	private static final long serialVersionUID = -7005634485899785499L;
	/**
	 * Version used for User-defined label objects
	 */
	protected static final int USER_VERSION = 2;
	/**
	 * Current version
	 */
	protected static final int CURRENT_VERSION = 2;
	/** Modification flag */
	protected transient boolean m_bModified = false;
	/** Object's version */
	protected int m_nVersion = CURRENT_VERSION;

	/**
	 * Default constructor
	 */
	public BaseLabelUtil() {
	}
	/** Copy constructor. Copies from a specified object.
	 * 
	 * @param base the original object to copy from.
	 * @throws IllegalArgumentException if 'base' is 'null'
	 */
	public BaseLabelUtil(BaseLabelUtil base) {
		if(base == null)
			throw new IllegalArgumentException();
		// Goes through isModified, so a subclass override decides what is copied.
		m_bModified = base.isModified();
	}
	public boolean isModified() {
		return m_bModified;
	}
	/** Sets this object's modifications flag.
	 * 
	 * @param modified modifications flag
	 */
	public void setModified(boolean modified) {
		m_bModified = modified;
	}

	//	 update value helpers:
	protected boolean UpdateValue(boolean OldValue, boolean NewValue) {
		if (OldValue != NewValue) {
			OldValue = NewValue;
			m_bModified = true;
		}
		return OldValue;
	}

	protected int UpdateValue(int OldValue, int NewValue) {
		if (OldValue != NewValue) {
			OldValue = NewValue;
			m_bModified = true;
		}
		return OldValue;
	}

	protected long UpdateValue(long OldValue, long NewValue) {
		if (OldValue != NewValue) {
			OldValue = NewValue;
			m_bModified = true;
		}
		return OldValue;
	}

	protected String UpdateValue(String OldValue, String NewValue) {
		// Strings compare through Utils.equals, not by reference.
		if (!Utils.equals(OldValue, NewValue)) {
			OldValue = NewValue;
			m_bModified = true;
		}
		return OldValue;
	}

	protected byte UpdateValue(byte OldValue, byte NewValue) {
		if (OldValue != NewValue) {
			OldValue = NewValue;
			m_bModified = true;
		}
		return OldValue;
	}

	/**
	 * Saves this object to an output stream (Unicorn-specific.)
	 * 
	 * @param ous
	 *            the output stream
	 */
	public void writeObject(UnicornOutputStream ous) {
		// Saving marks the object unmodified; subclasses call this after writing their own data.
		m_bModified = false;
	}

	/**
	 * Loads this object from an input stream (Unicorn-specific.)
	 * 
	 * @param ins
	 *            the input stream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 */
	public void readObject(UnicornInputStream ins) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
	}
}
