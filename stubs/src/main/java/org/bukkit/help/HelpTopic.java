package org.bukkit.help;

/** Stand-in for Bukkit's HelpTopic: its presence says that a command is known. */
public class HelpTopic {
}
