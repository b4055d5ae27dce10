/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velsanix.components.lbdesign;

class LDNumberEdit$1 {
}
