/*
 * Tests the built plug-in end to end. Each test lays out folders, jars and config.yml in a
 * temporary directory, runs org.bukkit.Server there as a separate Java process whose console lines
 * act as the player, and then checks its output and the files left behind. The server echoes each
 * line as "> line" and then prints the open window's title and its filled slots, which is what the
 * expected strings match.
 */
package de.dalmelia.pluginchanger;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class PluginLoaderTest {

    // The main class of the test plug-in jars.
    public static class TestPlugin extends JavaPlugin {
    }

    private static final String MENU = "Open: PluginLoader \n  33 RED_DYE: Disable All\n  34 BARRIER: Delete Folder\n  35 ANVIL: Create Folder\n";
    private static final String CONFIG = "plugins/PluginLoader/config.yml";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Runs the stand-in server with the built jar in plugins/ and the lines on its console.
    private String run(String... lines) throws Exception {
        Files.copy(Paths.get("target/PluginLoader.jar"), file("plugins/PluginLoader.jar"));
        // The plug-in must already be built at target/PluginLoader.jar. The child classpath holds
        // only the org.bukkit classes and SnakeYAML, so plug-in code is reached only through the
        // jars in plugins/.
        String classpath = Server.class.getProtectionDomain().getCodeSource().getLocation().getPath() + File.pathSeparator
                + Yaml.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        Files.write(file("console"), List.of(lines));
        // The console file is the server's stdin, so the server quits at the end of the file and
        // readAllBytes then returns.
        return new String(new ProcessBuilder("java", "-cp", classpath, "org.bukkit.Server").directory(folder.getRoot())
                .redirectInput(file("console").toFile()).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    private Path file(String path) {
        new File(folder.getRoot(), path).getParentFile().mkdirs();
        return folder.getRoot().toPath().resolve(path);
    }

    private void jar(String path, String name) throws IOException {
        // TestPlugin is nested, so its class file name contains a $. The child process lacks the
        // test classes, so the jar has to carry these bytes.
        String main = TestPlugin.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(file(path)))) {
            jar.putNextEntry(new JarEntry("plugin.yml"));
            jar.write(("name: " + name + "\nmain: " + TestPlugin.class.getName()).getBytes());
            jar.putNextEntry(new JarEntry(main));
            jar.write(getClass().getResourceAsStream("/" + main).readAllBytes());
        }
    }

    @Test
    public void startLoadsTheCurrentFolder() throws Exception {
        jar("plugins/survival/Hello.jar", "Hello");
        Files.writeString(file(CONFIG), "current: survival\nsurvival: {}\n");
        String out = run("/plugin");
        // Hello being enabled right after PluginLoader shows that the current folder loads at
        // start, and the current key itself gets no slot.
        assertTrue(out.startsWith("Enabling PluginLoader\nEnabling Hello\n") && out.contains("  0 PAPER: survival\n  33"));
    }

    @Test
    public void commandOpensTheMenuAndEmptySlotsDoNothing() throws Exception {
        assertTrue(run("/plugin", "click 20").contains("> /plugin\n" + MENU + "> click 20\n" + MENU));
    }

    @Test
    public void createFolder() throws Exception {
        String out = run("/plugin", "click 35", "type survival");
        assertTrue(Files.isDirectory(file("plugins/survival")) && Files.readString(file(CONFIG)).matches("survival: \\{created: .+, plugins: '0'}\n"));
        assertTrue(out.contains("Created a Plugin Folder!\nOpen: PluginLoader \n  0 PAPER: survival\n  33"));
    }

    @Test
    public void deleteFolderAndUnknownName() throws Exception {
        // Typing Survival in another case still deletes survival, and the message echoes the name
        // as typed; the final try finds nothing left.
        String out = run("/plugin", "click 35", "type survival", "click 0", "click 34", "/plugin", "click 34", "type Survival", "click 34", "type survival");
        assertTrue(Files.notExists(file("plugins/survival")) && Files.readString(file(CONFIG)).equals("{}\n"));
        assertTrue(out.contains("Deletet Survival\n" + MENU) && out.contains("Not Found!!"));
    }

    @Test
    public void folderViewListsFilesAndGoesBack() throws Exception {
        Files.writeString(file(CONFIG), "survival: {}\n");
        // The 37 files outnumber slots 0 to 33 before Load and Back; names appear without .jar and
        // in no fixed order, hence \d+.
        for (int i = 0; i < 37; i++) Files.createFile(file("plugins/survival/" + i + ".jar"));
        assertTrue(run("/plugin", "click 0", "click 35").matches("(?s).*> click 0\nOpen: PluginLoader >> survival\n  0 PAPER: \\d+\n.*  33 PAPER: \\d+\n"
                + "  34 LIME_DYE: Load\n  35 BARRIER: Back\n> click 35\nOpen: PluginLoader \n  0 PAPER: survival\n.*"));
    }

    @Test
    public void loadFolder() throws Exception {
        jar("plugins/survival2/Other.jar", "Other");
        jar("plugins/survival/Hello.jar", "Hello");
        Files.writeString(file(CONFIG), "survival: {}\nsurvival2: {}\n");
        // Only the second load disables Other. This match therefore shows that a folder switch
        // disables the old plug-ins, then enables the new ones, then resets the scoreboard.
        assertTrue(run("/plugin", "click 1", "click 34", "/plugin", "click 0", "click 34").contains("> click 34\nDisabling Other\nEnabling Hello\nPlayer: new scoreboard\n"));
        assertEquals("survival: {}\nsurvival2: {}\ncurrent: survival\n", Files.readString(file(CONFIG)));
    }

    @Test
    public void disableAllKeepsTheMenu() throws Exception {
        jar("plugins/Other.jar", "Other");
        // RED_DYE still in slot 33 means the click was cancelled, since the server otherwise
        // removes a clicked item. PluginLoader itself is disabled only at shutdown.
        assertTrue(run("/plugin", "click 33").endsWith("Disabled all Plugins!\nDisabling Other\n" + MENU + "Disabling PluginLoader\n"));
    }

    @Test
    public void createRefusesBadNames() throws Exception {
        List<String> lines = new ArrayList<>();
        // An empty entry closes the anvil without typing. Name:survival must count as a duplicate
        // of survival, and Name: alone must be cancelled.
        for (String name : List.of("survival", "survival", "Name:survival", "Name:", "a b", "../x", "")) {
            lines.addAll(List.of("/plugin", "click 35", name.isEmpty() ? "close" : "type " + name));
        }
        String out = run(lines.toArray(new String[0]));
        int at = 0;
        for (String answer : List.of("called this!", "called this!", "Cancelled!\n", "contains spaces", "Invalid folder name")) {
            // indexOf gives -1 for a missing answer, which makes at 0 and fails the check.
            // Otherwise at moves past the match, so the answers must appear in order.
            assertTrue((at = out.indexOf(answer, at) + 1) > 0);
        }
        assertFalse(out.substring(at).contains("Created"));
        assertEquals(Set.of("survival"), new Yaml().<Map<?, ?>>load(Files.readString(file(CONFIG))).keySet());
    }
}
