/*
 * Panel base that keeps an initialized flag and a copy-on-write list of label designer listeners,
 * to which fireDataChanged and UpdateLDListeners send an event.
 */
package com.velsanix.components.lbdesign;

import java.util.Vector;

import javax.swing.JPanel;

class BaseLDPanel extends JPanel {

	/** data members */
	private transient java.util.Vector m_labelDesignerListeners;
	private boolean m_bInitialzed = false;

	/** getters, setters and adapters */
	public boolean isInitialized() {
		return m_bInitialzed;
	}

	public void setInitialized(boolean bInitialized) {
		m_bInitialzed = bInitialized;
	}

	/**
	 * Synchronized method that allows you to add listeners
	 * 
	 */
	public synchronized void addLabelDesignerListener(LabelDesignerListener dl) {
		// Adding copies the list and swaps the copy in, so a vector already being iterated never
		// changes; duplicates are ignored.
		Vector v = m_labelDesignerListeners == null ? new Vector(2) : (Vector) m_labelDesignerListeners.clone();
		if (!v.contains(dl)) {
			v.addElement(dl);
			m_labelDesignerListeners = v;
		}
	}

	/**
	 * Synchronized method that allows you to remove listeners
	 * 
	 */
	public synchronized void removeLabelDesignerListener(LabelDesignerListener dl) {
		if (m_labelDesignerListeners != null && m_labelDesignerListeners.contains(dl)) {
			java.util.Vector v = (Vector) m_labelDesignerListeners.clone();
			v.removeElement(dl);
			m_labelDesignerListeners = v;
		}
	}

	public synchronized void cleanup() {
		if (m_labelDesignerListeners != null) {
			// Each removal replaces the field with a copy, so the vector being looped over is
			// never modified.
			for (LabelDesignerListener dl : (Vector<LabelDesignerListener>) m_labelDesignerListeners)
				removeLabelDesignerListener(dl);
			m_labelDesignerListeners = null;
		}
		setInitialized(false);
	}

	protected void fireDataChanged(LabelDesignerEvent event) {
		if (m_labelDesignerListeners != null) {
			// Takes the current vector without locking; because add and remove replace it rather
			// than change it, the loop sees a fixed set.
			java.util.Vector v = m_labelDesignerListeners;
			int cnt = v.size();
			for (int i = 0; i < cnt; i++) {
				((LabelDesignerListener) v.elementAt(i)).dataChanged(event);
			}
		}
	}

	public void UpdateLDListeners(int EventID) {
		fireDataChanged(new LabelDesignerEvent(this, EventID));
	}

}
