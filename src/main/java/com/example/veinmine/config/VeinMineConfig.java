/*
 * Holds the mod's tunable settings and stores them as pretty-printed JSON in veinmine.json under
 * the Fabric config directory. loadConfig starts from the defaults (64 blocks, both sneaking rules
 * off, enchantments respected, empty blacklist). It writes those defaults out when the file is
 * missing, and otherwise replaces them with the parsed file. Setters change only the object in
 * memory; nothing reaches disk until saveConfig is called.
 */
package com.example.veinmine.config;

import com.example.veinmine.VeinMineMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class VeinMineConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("veinmine.json")
        .toFile();
    
    private int maxBlocks = 64;
    private boolean requireSneaking = false;
    private boolean disableWhenSneaking = false;
    private boolean respectEnchantments = true;
    /**
     * Block id strings; the server compares them with BlockUtils.getBlockId, both for the block
     * broken by hand and for every block in the area.
     */
    private Set<String> blacklistedBlocks = new HashSet<>();

    public static VeinMineConfig loadConfig() {
        VeinMineConfig config = new VeinMineConfig();
        
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                config = GSON.fromJson(reader, VeinMineConfig.class);
                // Gson returns null for an empty file, so the code falls back to defaults; keys
                // absent from the file keep their field initialisers, because Gson builds the
                // object through the no-arg constructor.
                if (config == null) {
                    config = new VeinMineConfig();
                }
            } catch (IOException | JsonParseException e) {
                // On a read or syntax error the defaults built above are returned and the file is
                // left untouched.
                VeinMineMod.LOGGER.error("Failed to load config file", e);
            }
        } else {
            // Writes the defaults so that a file exists to edit before the next start.
            config.saveConfig();
        }
        
        return config;
    }

    public void saveConfig() {
        try {
            // Creates the config directory if it is absent; the boolean result is ignored, and a
            // failure then shows up as the IOException below.
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            VeinMineMod.LOGGER.error("Failed to save config file", e);
        }
    }

    // Getters and setters
    public int getMaxBlocks() {
        return maxBlocks;
    }

    public void setMaxBlocks(int maxBlocks) {
        this.maxBlocks = maxBlocks;
    }

    public boolean isRequireSneaking() {
        return requireSneaking;
    }

    public void setRequireSneaking(boolean requireSneaking) {
        this.requireSneaking = requireSneaking;
    }

    public boolean isDisableWhenSneaking() {
        return disableWhenSneaking;
    }

    public void setDisableWhenSneaking(boolean disableWhenSneaking) {
        this.disableWhenSneaking = disableWhenSneaking;
    }

    public boolean isRespectEnchantments() {
        return respectEnchantments;
    }

    public void setRespectEnchantments(boolean respectEnchantments) {
        this.respectEnchantments = respectEnchantments;
    }

    public Set<String> getBlacklistedBlocks() {
        return blacklistedBlocks;
    }

    public void setBlacklistedBlocks(Set<String> blacklistedBlocks) {
        this.blacklistedBlocks = blacklistedBlocks;
    }
}
