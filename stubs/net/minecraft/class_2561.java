// Stand-in for Minecraft's Text (intermediary class_2561): a translatable text whose string is the
// key's entry in assets/NAMESPACE/lang/en_us.json, else the key itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_2561 {
    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    @Override
    public String toString() {
        String[] parts = key.split("\\.");
        String path = "/assets/" + (parts.length > 1 ? parts[1] : parts[0]) + "/lang/en_us.json";
        try (InputStream in = class_2561.class.getResourceAsStream(path)) {
            if (in != null) {
                JsonObject lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                if (lang.has(key)) {
                    return lang.get(key).getAsString();
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return key;
    }
}
