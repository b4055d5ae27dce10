/*
 * Returns a Component for a given SimpleData; implementers define the lookup.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

import java.awt.Component;

public interface FocusField {
  public Component isFocused(SimpleData sd);
}
