// Stand-in for the server API's colour codes: a section sign and a code character.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll("(?i)" + Pattern.quote(String.valueOf(alternate)) + "(?=[0-9A-FK-ORX])", "\u00a7");
    }

    public static String stripColor(String text) { return text == null ? null : text.replaceAll("(?i)\u00a7[0-9A-FK-ORX]", ""); }
}
