// Stand-in for Minecraft's Registry (class_2378): entries by id, plus those its data loader finds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Function<class_2960, T> loader;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key, Function<class_2960, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A repeated id silently overwrites here, and nothing checks whether the registry is
        // frozen, whereas Minecraft's register throws in both cases.
        registry.entries.put(id, value);
        return value;
    }

    public class_6880<T> method_46747(class_5321<T> entryKey) {
        T value = entries.computeIfAbsent(entryKey.value(), loader);
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.value() + ": " + entryKey.value());
        }
        return new class_6880<>(value);
    }
}
