/*
 * Shared display-mode codes: normal, disabled and read-only.
 */
package com.velsanix.platform.graphics;

public class GraphicsConstant
{
   public static final int DISPLAY_NORMAL = 1;
   public static final int DISPLAY_DISABLED = 2;
   public static final int DISPLAY_READONLY = 3;
}
