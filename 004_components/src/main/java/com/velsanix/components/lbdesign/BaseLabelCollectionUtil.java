package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;
import com.velsanix.util.UnicornSerializable;

import java.io.IOException;
import java.util.Vector;

/**
 * Ordered list of BaseLabelUtil elements. Out-of-range indices are ignored by insert, replace and
 * remove, but getAt throws.
 */
class BaseLabelCollectionUtil extends BaseLabelUtil {
	private static final long serialVersionUID = 7093962509734429662L;
	protected Vector m_vecValues = new Vector();
	protected String m_strComponentsClassName;

	public BaseLabelCollectionUtil() {
	}

	public BaseLabelCollectionUtil(BaseLabelCollectionUtil original) {
		super(original);
		m_vecValues = new Vector(original.m_vecValues);
		// Replaces what super set from original.isModified(), which also counts elements, with
		// original's own flag. The elements themselves are shared, not copied.
		m_bModified = original.m_bModified;
	}
	protected int getCount() {
		return m_vecValues.size();
	}

	protected boolean addElement(Object value) {
		boolean res = m_vecValues.add(value);
		if (res)
			m_bModified = true;
		return res;
	}

	protected void insertElementAt(Object value, int index) {
		// Index must be below size, so this cannot append; use addElement for that.
		if (index >= 0 && index < m_vecValues.size()) {
			m_vecValues.insertElementAt(value, index);
			m_bModified = true;
		}
	}
	protected void replaceElementAt(Object value, int index) {
		if (index >= 0 && index < m_vecValues.size()) {
			m_vecValues.removeElementAt(index);
			m_vecValues.insertElementAt(value, index);
			m_bModified = true;
		}
	}
	protected Object getAt(int index) {
		return m_vecValues.elementAt(index);
	}

	/**
	 * Moves the element at trg to index src. Example: [A,B,C,D] with src 0 and trg 2 gives
	 * [C,A,B,D].
	 */
	protected boolean moveElement(int src, int trg) {
		boolean ret = false;
		int count = m_vecValues.size();
		if (!(src < 0 || trg < 0 || src >= count || trg > count - 1) && trg != src) {
			if (trg < src)
				src++;
			m_vecValues.insertElementAt(m_vecValues.elementAt(trg), src);
			if (trg > src)
				trg++;
			m_vecValues.removeElementAt(trg);
			m_bModified = true;
			ret = true;
		}
		return ret;
	}
	protected void removeAt(int index) {
		if (index >= 0 && index < m_vecValues.size()) {
			m_vecValues.removeElementAt(index);
			m_bModified = true;
		}
	}

	protected void removeAll() {
		if (!m_vecValues.isEmpty()) {
			m_vecValues.removeAllElements();
			m_bModified = true;
		}
	}

	/**
	 * Saves this object to an output stream (Unicorn-specific.)
	 * 
	 * @param ous
	 *            the output stream
	 */
	public void writeObject(UnicornOutputStream ous) {
		if (ous == null)
			return;
		// write the values
		int size = m_vecValues.size();
		// The count comes first; readObject expects this layout followed by the base-class data.
		ous.write(size);
		for (int i = 0; i < size; i++)
			ous.writeObject((UnicornSerializable) m_vecValues.elementAt(i));
		// Writing clears this object's own modified flag.
		super.writeObject(ous);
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
		if (ins == null)
			return;
		m_vecValues.removeAllElements();
		int count = ins.readInt();
		for (int i = 0; i < count; i++) {
			// m_strComponentsClassName must name the element class before reading.
			m_vecValues.addElement(ins.readObject(m_strComponentsClassName));
		}
		super.readObject(ins);
	}

	/** Checks if the object has been modified.
	 * 
	 * @return 'true' if the object (or any of it components) has been modified, 'false' otherwise
	 */
	public boolean isModified() {
		if (super.isModified())
			return true;
		
		int cnt = m_vecValues.size();
		for(int i = 0; i < cnt; i++) {
			// Every element must be a BaseLabelUtil, or a ClassCastException is thrown.
			if(((BaseLabelUtil)m_vecValues.get(i)).isModified())
				return true;
		}
		return false;
	}
	
	/** Sets this object's modified flag.
	 * 
	 * @param modified the value to set
	 */
	public void setModified(boolean modified) {
		super.setModified(modified);
		int cnt = m_vecValues.size();
		for(int i = 0; i < cnt; i++) {
			((BaseLabelUtil)m_vecValues.get(i)).setModified(modified);
		}		
	}
}
