/*
 * Keeps the mod's settings in one static Data object, stored as archerychants.json in the Fabric
 * config directory and written by pretty-printed Gson. load replaces that object from disk or
 * writes a file, the getters read it directly, and setNoDrag changes it and saves at once. Until
 * load runs, the getters return the defaults in Data and Enchants: noDrag off and all five
 * enchantment switches on.
 */
package me.garlator.archerychants.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.garlator.archerychants.Archerychants;

import net.fabricmc.loader.api.FabricLoader;

public final class ArcherychantsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("archerychants.json");

    private static Data data = new Data();

    private ArcherychantsConfig() {
    }

    public static void load() {
        // With no file on disk, nothing is read; the in-memory data is written out, so the first
        // run leaves a default file.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file, so that case falls back to a new Data instead
            // of leaving data null.
            data = loaded != null ? loaded : new Data();
        } catch (IOException | JsonParseException e) {
            // A broken or unreadable file is logged, replaced in memory by defaults and then
            // overwritten.
            Archerychants.LOGGER.error("Failed to load config from {}", CONFIG_PATH, e);
            data = new Data();
            save();
        }
    }

    public static void save() {
        try {
            // createDirectories does nothing when the folder already exists, so save also works on
            // a fresh install.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            Archerychants.LOGGER.error("Failed to save config to {}", CONFIG_PATH, e);
        }
    }

    public static boolean isNoDragEnabled() {
        return data.noDrag;
    }

    public static void setNoDrag(boolean noDrag) {
        data.noDrag = noDrag;
        save();
    }

    public static boolean isRicochetEnabled() {
        return data.enchants.ricochet;
    }

    public static boolean isHomingEnabled() {
        return data.enchants.homing;
    }

    public static boolean isBurstEnabled() {
        return data.enchants.burst;
    }

    public static boolean isRiftshotEnabled() {
        return data.enchants.riftshot;
    }

    public static boolean isRipshotEnabled() {
        return data.enchants.ripshot;
    }

    private static final class Data {
        private boolean noDrag;
        private final Enchants enchants = new Enchants();
    }

    private static final class Enchants {
        private boolean ricochet = true;
        private boolean homing = true;
        private boolean burst = true;
        private boolean riftshot = true;
        private boolean ripshot = true;
    }
}
