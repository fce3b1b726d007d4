// Stand-in for the server API's scoreboard.
package org.bukkit.scoreboard;

public class Scoreboard {
}
