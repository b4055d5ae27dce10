/*
 * Gives SimpleFilter the tb extension and its description text.
 */
package com.velsanix.platform.builtin.component;

public class ToolbarFileFilter extends SimpleFilter {
  public ToolbarFileFilter() {
    super("tb", "$<toolbar_files:u>(*.tb)");
  }
}
