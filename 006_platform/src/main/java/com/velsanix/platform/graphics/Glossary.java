/*
 * Contract for components that report whether a glossary is defined and where they sit on screen.
 */
package com.velsanix.platform.graphics;

import java.awt.Point;

public interface Glossary
{
   boolean glossaryDefined();

   Point getLocationOnScreen();
}
