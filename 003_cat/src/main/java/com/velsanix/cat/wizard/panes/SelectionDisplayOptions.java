package com.velsanix.cat.wizard.panes; public class SelectionDisplayOptions {}
