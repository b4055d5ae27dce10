/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velsanix.platform.property;

class ConfigureProperties$1
{
}
