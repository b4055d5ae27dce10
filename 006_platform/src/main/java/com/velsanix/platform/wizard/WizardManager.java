package com.velsanix.platform.wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * WizardManager.java
 *
 * This class maintains a collection of Wizard instances.
 */

public class WizardManager {

	/**
	 * A single static list shared by all callers. A wizard stays in it until remove is called.
	 * Access is not synchronized.
	 */
	private static List m_arrWizards = new ArrayList();

	/**
	 * Add a Wizard instance to the collection
	 *
	 * <b>Parameters:</b>
	 * @param w - the Wizard instance
	 */
	public static void add(Wizard w) {

		// Null and duplicates are ignored, so each wizard gets one call per broadcast.
		if(w != null && !m_arrWizards.contains(w)) m_arrWizards.add(w);
	}

	/**
	 * Remove a Wizard instance from the collection
	 *
	 * <b>Parameters:</b>
	 * @param w - the Wizard instance
	 */
	public static void remove(Wizard w) {
		// Removing a wizard not in the list changes nothing.
		m_arrWizards.remove(w);
	}

	/**
	 * Retrieve the size of the collection
	 *
	 * @return size of collection
	 */
	public static int getCount() {
		return m_arrWizards.size();
	}


	/**
	 * Retrieve a Wizard from the collection
	 *
	 * <b>Parameters:</b>
	 * @param intIndex - index into the collection
	 *
	 * @return Wizard instance
	 */
	public static Wizard get(int intIndex) {
		// An index outside 0 to getCount()-1 throws IndexOutOfBoundsException.
		return (Wizard)m_arrWizards.get(intIndex);
	}

	/**
	 * Update the font parameters for all Wizards
	 */
	public static void updateFont() {

		int intCount = m_arrWizards.size();

		for(int i=0; i < intCount; i++) {

			Wizard wizard = (Wizard)m_arrWizards.get(i);
			wizard.updateFont();
		}
	}

	/**
	 * Update the theme for all Wizards
	 */
	public static void updateTheme() {

		int intCount = m_arrWizards.size();

		for(int i=0; i < intCount; i++) {

			Wizard wizard = (Wizard)m_arrWizards.get(i);
			wizard.updateTheme();
		}
	}
}
