package com.velsanix.workflows.configuration;

/**
 * ConfigurationException represents errors in workflows' configuration.
 */
public class ConfigurationException extends Exception
{
}
