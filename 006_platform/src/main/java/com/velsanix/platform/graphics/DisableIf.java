/*
 * Components that disable themselves, optionally through a DisableComparator, and take a display
 * type.
 */
package com.velsanix.platform.graphics;

public interface DisableIf {
  public void disableIf();
  public void disableIf( DisableComparator comparator );

  public void setDisplayType( int type );
}
