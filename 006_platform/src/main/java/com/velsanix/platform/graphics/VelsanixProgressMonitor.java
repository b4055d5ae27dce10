package com.velsanix.platform.graphics;

import java.awt.Component;

import javax.swing.ProgressMonitor;

/**
 * The platform's progress monitor: a ProgressMonitor whose dialog pops up over parentComponent
 * once an operation between min and max takes long enough.
 */
public class VelsanixProgressMonitor extends ProgressMonitor {

	public VelsanixProgressMonitor(Component parentComponent, Object message, String note, int min, int max) {
		super(parentComponent, message, note, min, max);
	}
}
