package org.bukkit.help;

/** Stand-in for Bukkit's HelpMap: a topic for "/name" of each command and alias, else null. */
public interface HelpMap {

	HelpTopic getHelpTopic(String topicName);
}
