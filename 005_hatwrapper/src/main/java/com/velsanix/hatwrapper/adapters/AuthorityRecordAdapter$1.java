/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.velsanix.hatwrapper.adapters;

class AuthorityRecordAdapter$1 {}
