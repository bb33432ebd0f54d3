// Stand-in for Minecraft's WriteView (class_11372): saved entity data as named values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11372 {
    public final Map<String, Object> data = new LinkedHashMap<>();

    public void method_71465(String key, int value) {
        data.put(key, value);
    }

    public void method_71469(String key, String value) {
        data.put(key, value);
    }
}
