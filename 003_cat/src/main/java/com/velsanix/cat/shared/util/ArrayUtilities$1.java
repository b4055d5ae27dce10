/*
 * Declares an empty package-private class in the util package, with no members.
 */
package com.velsanix.cat.shared.util;

class ArrayUtilities$1
{
}
