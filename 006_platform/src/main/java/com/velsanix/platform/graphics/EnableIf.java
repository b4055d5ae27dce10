/*
 * Components that re-evaluate and set their own enabled state on request.
 */
package com.velsanix.platform.graphics;

public interface EnableIf {
  public void enableIf( );
}
