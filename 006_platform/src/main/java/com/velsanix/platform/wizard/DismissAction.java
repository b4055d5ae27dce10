package com.velsanix.platform.wizard;

/**
 * Has no members, so it carries no state or behaviour.
 */
public class DismissAction
{
}
