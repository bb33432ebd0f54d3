// Stand-in for Minecraft's DynamicRegistryManager (class_5455): enchantments come from data/<namespace>/enchantment/<path>.json.
package net.minecraft;

public class class_5455 {
    private final class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265, id ->
        ClassLoader.getSystemResource("data/" + id.namespace() + "/enchantment/" + id.path() + ".json") == null ? null : new class_1887(id));

    public class_5455() {
        class_2378.method_10230(enchantments, class_1893.field_9098.value(), new class_1887(class_1893.field_9098.value()));
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<E>> key) {
        // Every key but the enchantment one yields the entity type registry, where Minecraft
        // returns the registry the key names.
        return (class_2378<E>) (Object) (key.equals(class_7924.field_41265) ? enchantments : class_7923.field_41177);
    }
}
