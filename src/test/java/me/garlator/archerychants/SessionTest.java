/*
 * Runs the host end to end: each test writes a script of host commands to the stdin of a new java
 * process that loads the built jar both as its agent and as its main jar, then checks the merged
 * transcript, the saved config file or rendered HUD images. Runs within one test share the
 * temporary folder, so the config saved by one run is what the next run loads, while each test
 * method starts with a new folder. Entity ids in status lines count up from 1 in each process,
 * with the player as 1, so later entities get predictable ids.
 */
package me.garlator.archerychants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the start, as the README runs it: a fresh JVM with the agent, in its own folder. */
class SessionTest {
    /**
     * Made absolute because the child process runs inside the temporary folder; it is resolved
     * against the test JVM's working directory, so the jar must already be built there.
     */
    private static final String JAR = new File("target/archerychants-1.0.0-host.jar").getAbsolutePath();
    /**
     * A 20-tick draw; the tests show it launches arrows at 3.000 blocks per tick, the speed that
     * quick_charge 2 reaches in 10 ticks.
     */
    private static final String DRAW = "use\ntick 20\nrelease\n";

    @TempDir
    Path dir;

    /**
     * Closing stdin after the script ends the host's input. Stderr is merged, so error lines
     * appear in the returned text, and a nonzero exit fails the test with that text as the
     * message.
     */
    private String run(String session) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:" + JAR, "-jar", JAR)
            .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(session.getBytes());
        }
        // Reading to end of stream before waitFor keeps the child from stalling on a full output
        // pipe.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/archerychants.json"));
    }

    /** The last status line of an entity type. */
    private static String line(String out, String type) {
        // Multiline mode anchors each match at a line start, and the type is quoted so its dots
        // and colons match literally; only lines shaped as type, id, then pos count.
        Matcher m = Pattern.compile("(?m)^" + Pattern.quote(type) + " \\d+ pos .*$").matcher(out);
        String last = null;
        while (m.find()) {
            last = m.group();
        }
        // Null when no such line was printed, so a caller's contains call throws and the test
        // fails.
        return last;
    }

    @Test
    void loadsTheModAndAppliesItsMixins() throws Exception {
        // No tick runs before status, so the arrow still has its launch velocity; yaw 0 faces +z,
        // which gives (0, 0, 3).
        String out = run("give archerychants:ricochet 1\n" + DRAW + "status\n");
        assertTrue(line(out, "archerychants:mod_arrow").contains("vel (0.000, 0.000, 3.000) inGround false critical true "
            + "renderer ModArrowRenderer texture minecraft:textures/entity/projectiles/arrow.png"), out);
    }

    @Test
    void noDragCommandIsSavedAndChecked() throws Exception {
        assertTrue(run("/archerychants noDrag true\n").contains("No drag: true"));
        assertTrue(config().contains("\"noDrag\": true"));
        // An unparsable value and an unknown subcommand print errors. After op 0, noDrag false is
        // not saved, while the same command on its own in the next run is saved.
        String out = run("/archerychants noDrag maybe\n/archerychants fast\nop 0\n/archerychants noDrag false\n");
        assertTrue(out.contains("error: Expected true or false, got 'maybe'"), out);
        assertTrue(out.contains("error: Unknown command: 'fast'"), out);
        assertTrue(config().contains("\"noDrag\": true"));
        run("/archerychants noDrag false\n");
        assertTrue(config().contains("\"noDrag\": false"));
    }

    @Test
    void configDefaultsDisabledEnchantmentAndMalformedFile() throws Exception {
        run("");
        String defaults = config();
        // Splitting on true gives one more piece than there are true values, so six pieces means
        // five defaults are on; noDrag is false and no false ends a line.
        assertTrue(defaults.contains("\"noDrag\": false") && defaults.split("true").length == 6 && !defaults.contains("false\n"), defaults);
        Files.writeString(dir.resolve("config/archerychants.json"), defaults.replace("\"ricochet\": true", "\"ricochet\": false"));
        String out = run("give archerychants:ricochet 1\nblock 0 1 6\n" + DRAW + "tick 3\nstatus\n");
        // With ricochet off, the item fires a plain minecraft:arrow, which stops in the block at z
        // 6 with zero velocity.
        assertTrue(line(out, "minecraft:arrow").contains("pos (0.000, 1.469, 6.000) vel (0.000, 0.000, 0.000) inGround true"), out);
        Files.writeString(dir.resolve("config/archerychants.json"), "{ not json");
        // A file that is not JSON is reported and then rewritten to exactly the default text.
        assertTrue(run("").contains("Failed to load config"));
        assertEquals(defaults, config());
    }

    @Test
    void ricochetBouncesPerLevelAndSurvivesReload() throws Exception {
        String out = run("give archerychants:ricochet 2\nblock 0 1 6\n" + DRAW + "tick 3\nstatus\nreload\ntick 60\nreload\n");
        // At level 2 the arrow bounces off the block back to z 5.990 with negative z velocity; the
        // printed fields show bounceCount 1 and later 2, with ricochetLevel kept at 2 across
        // reloads.
        assertTrue(line(out, "archerychants:mod_arrow").contains("pos (0.000, 1.469, 5.990) vel (0.000, -0.129, -2.329) inGround false"), out);
        assertTrue(out.contains("ricochetLevel=2, homingLevel=0, burstLevel=0, bounceCount=1}"), out);
        assertTrue(out.contains("inGround=1, crit=0, pickup=2, ricochetLevel=2, homingLevel=0, burstLevel=0, bounceCount=2}"), out);
    }

    @Test
    void noDragKeepsVelocityAndBounces() throws Exception {
        String out = run("/archerychants noDrag true\ngive archerychants:ricochet 1\n" + DRAW + "tick 3\nstatus\n");
        // Three ticks at an undamped 3.0 per tick give z 9.0, with the velocity and the height of
        // 1.520 unchanged.
        assertTrue(line(out, "archerychants:mod_arrow").contains("pos (0.000, 1.520, 9.000) vel (0.000, 0.000, 3.000)"), out);
        // No noDrag command here: the value saved by the previous run is still on.
        out = run("give archerychants:ricochet 1\nblock 0 1 6\n" + DRAW + "tick 2\nstatus\ntick 2\nstatus\n");
        assertTrue(out.contains("pos (0.000, 1.520, 5.990) vel (0.000, -0.050, -2.376)"), out);
        // From the bounce at z 5.990, two more ticks of (0, -0.050, -2.376) give z 5.990 - 4.752 =
        // 1.238 and y 1.520 - 0.100 = 1.420.
        assertTrue(line(out, "archerychants:mod_arrow").contains("pos (0.000, 1.420, 1.238) vel (0.000, -0.050, -2.376)"), out);
    }

    @Test
    void quickChargeSpeedsUpTheDraw() throws Exception {
        String draw = "use\ntick 10\nrelease\nstatus\n";
        // Ten ticks of draw: quick_charge 2 already gives the full speed of 3.0, while a bare give
        // gives only 1.25.
        assertTrue(line(run("give minecraft:quick_charge 2\n" + draw), "minecraft:arrow").contains("vel (0.000, 0.000, 3.000)"));
        assertTrue(line(run("give\n" + draw), "minecraft:arrow").contains("vel (0.000, 0.000, 1.250)"));
    }

    @Test
    void ripshotLaunchesCostsAndSoftensFalls() throws Exception {
        String out = run("give archerychants:ripshot 2\n" + DRAW + "status\nuse\ntick 20\nfall 10\ntick 1\nfall 10\nuse\ntick 1\nrelease\nstatus\n");
        // Launching pushes the player 2.2 along the aim and starts a 20-tick cooldown, during
        // which use is refused.
        assertTrue(out.contains("minecraft:player 1 pos (0.000, 0.000, 0.000) vel (0.000, 0.000, 2.200) health 20.0 bow damage 3 cooldown 20"), out);
        // Under the stub's fall rule, ceil((distance - 3) × multiplier), a plain 10-block fall
        // costs 7.0, but the first fall, right after the launch, costs only 4.0.
        assertTrue(out.contains("> use\nuse refused\n> tick 20\n> fall 10\nfall damage 4.0\n> tick 1\n> fall 10\nfall damage 7.0"), out);
        // 20 - 4 - 7 leaves 9.0 health, and a 1-tick use releases nothing.
        assertTrue(out.contains("released: false") && line(out, "minecraft:player").endsWith("health 9.0 bow damage 3 cooldown 0"), out);
    }

    @Test
    void riftshotTeleportsToTheBlockOrTheMob() throws Exception {
        String out = run("give archerychants:riftshot 1\nblock 0 1 6\n" + DRAW + "tick 3\nstatus\n");
        assertTrue(out.contains("sound minecraft:entity.enderman.teleport at (0.000, 1.469, 6.000)"), out);
        // The player ends exactly where the arrow hit the block at z 6, with zero velocity.
        assertTrue(out.endsWith("minecraft:player 1 pos (0.000, 1.469, 6.000) vel (0.000, 0.000, 0.000) health 20.0 bow damage 4 cooldown 57\n"), out);
        out = run("give archerychants:riftshot 1\nmob 0 0 10\n" + DRAW + "tick 4\nstatus\n");
        // When the arrow hits the mob at z 10, the player moves to the mob's position instead.
        assertTrue(line(out, "minecraft:player").startsWith("minecraft:player 1 pos (0.000, 0.000, 10.000)"), out);
    }

    private int hudPixel(String file, int y) throws Exception {
        // Samples a fixed column and masks off alpha, so colours compare as 0xRRGGBB.
        return ImageIO.read(dir.resolve(file).toFile()).getRGB(427 - 18 + 4, y) & 0xFFFFFF;
    }

    @Test
    void homingLockFillsTheBarAndIsSent() throws Exception {
        String out = run("give archerychants:homing 1\nmob 0 0 20\nuse\ntick 5\nhud a.png\ntick 5\nhud b.png\nleave\ntick 1\n");
        // The whole session, including a tick after leave, prints no error.
        assertFalse(out.contains("error"), out);
        // (240 - 72) / 2 = 84, so the checks below sample rows 144 and 104.
        int top = (240 - 72) / 2;
        // After 5 ticks only the lower sample is coloured; after 10 the upper one is coloured too,
        // in a second colour.
        assertEquals(0x4DB8FF, hudPixel("a.png", top + 60));
        assertEquals(0x000000, hudPixel("a.png", top + 20));
        assertEquals(0x4DFF88, hudPixel("b.png", top + 20));
    }

    @Test
    void homingArrowSteersToTheLockOnce() throws Exception {
        String lock = "mob 0 0 20\nuse\ntick 10\nlook 8 0\ntick 19\nrelease\ntick 1\nreload\ntick 8\nstatus\n";
        String out = run("give archerychants:homing 3\n" + lock + DRAW + "tick 1\nstatus\n");
        // The mob is entity 2, and the stub builds UUIDs from entity ids, hence the UUID ending in
        // 0002; health 13.0 shows the level-3 arrow hit it.
        assertTrue(out.contains("lockedTarget=00000000-0000-0000-0000-000000000002}"), out);
        assertTrue(line(out, "minecraft:target").endsWith("pos (0.000, 0.000, 20.000) vel (0.000, 0.000, 0.000) health 13.0 renderer none"), out);
        // The second shot, after the 8-degree look, flies unsteered: 3 × -sin 8° = -0.418 and 3 ×
        // cos 8° = 2.971.
        assertTrue(line(out, "archerychants:mod_arrow").contains("pos (-0.418, 1.520, 2.971) vel (-0.418, 0.000, 2.971)"), out);
        out = run("give archerychants:homing 1\n" + lock);
        double x = Double.parseDouble(line(out, "archerychants:mod_arrow").replaceAll(".* pos \\(([-0-9.]+),.*", "$1"));
        // At level 1 the arrow, aimed 8 degrees off, is still pulled toward the mob on x 0 and
        // stays above -1.0.
        assertTrue(x > -1.0, out);
    }

    @Test
    void homingLockLimits() throws Exception {
        String session = "use\ntick 10\nhud a.png\n";
        run("give archerychants:homing 1\nmob 0 0 40\n" + session);
        // Both sample rows stay black for a mob at 40 instead of 20, a block in between, a lock
        // abandoned by turning to yaw 90 between two mobs, and homing switched off in the config.
        assertEquals(0, hudPixel("a.png", 160) | hudPixel("a.png", 100));
        run("give archerychants:homing 1\nmob 0 0 20\nblock 0 1 10\n" + session);
        assertEquals(0, hudPixel("a.png", 160) | hudPixel("a.png", 100));
        run("give archerychants:homing 1\nmob 0 0 20\nmob 3 0 20\nuse\ntick 10\nlook -8.5 0\ntick 2\nlook 90 0\ntick 1\nhud a.png\n");
        assertEquals(0, hudPixel("a.png", 160) | hudPixel("a.png", 100));
        // Creates the default config so that it can be edited.
        run("");
        Files.writeString(dir.resolve("config/archerychants.json"), config().replace("\"homing\": true", "\"homing\": false"));
        run("give archerychants:homing 1\nmob 0 0 20\n" + session);
        assertEquals(0, hudPixel("a.png", 160) | hudPixel("a.png", 100));
    }

    @Test
    void burstFiresTwoMoreArrowsAlongTheAim() throws Exception {
        String out = run("give archerychants:burst 2\n" + DRAW + "tick 5\nstatus\nlook 90 0\ntick 5\nstatus\n");
        // Arrow 4 leaves 0.5 ahead along +z; after the turn to yaw 90, arrow 5 leaves along -x,
        // since -sin 90° × 3 = -3.0.
        assertTrue(out.contains("archerychants:mod_arrow 4 pos (0.000, 1.520, 0.500) vel (0.000, 0.000, 3.000) inGround false critical true"), out);
        assertTrue(out.contains("archerychants:mod_arrow 5 pos (-0.500, 1.520, 0.000) vel (-3.000, 0.000, 0.000) inGround false critical true"), out);
        out = run("give archerychants:burst 2\n" + DRAW + "fall 30\ntick 10\nstatus\n");
        // Under the stub's rule a 30-block fall costs ceil(27 × 1) = 27, more than the 20 health,
        // so only arrow 3 exists and no extra arrows follow.
        assertTrue(line(out, "archerychants:mod_arrow").startsWith("archerychants:mod_arrow 3 ") && !out.contains("mod_arrow 4"), out);
    }
}
