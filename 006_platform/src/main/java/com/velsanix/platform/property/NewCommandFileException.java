/*
 * Declares a checked exception type that adds nothing to Exception.
 */
package com.velsanix.platform.property;

public class NewCommandFileException extends java.lang.Exception
{
}
