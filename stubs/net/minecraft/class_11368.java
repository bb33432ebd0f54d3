// Stand-in for Minecraft's ReadView (class_11368): reads what a WriteView wrote.
package net.minecraft;

import java.util.Map;

public class class_11368 {
    final Map<String, Object> data;

    public class_11368(Map<String, Object> data) {
        this.data = data;
    }

    public int method_71424(String key, int fallback) {
        return data.get(key) instanceof Integer value ? value : fallback;
    }

    public String method_71428(String key, String fallback) {
        return data.get(key) instanceof String value ? value : fallback;
    }
}
