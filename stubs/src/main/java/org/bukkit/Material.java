// Stand-in for the server API's item types.
package org.bukkit;

public enum Material { PAPER, BARRIER, LIME_DYE, RED_DYE, ANVIL, NAME_TAG }
