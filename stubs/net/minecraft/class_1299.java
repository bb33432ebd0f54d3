// Stand-in for Minecraft's EntityType (class_1299): makes entities of one kind; holds the host's own types.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = host("player", class_1657::new, 0.6F, 1.8F);
    public static final class_1299<class_1309> TARGET = host("target", class_1309::new, 0.6F, 1.95F);
    public static final class_1299<class_1665> ARROW = host("arrow", class_1665::new, 0.5F, 0.5F);

    private final Factory<T> factory;
    public final class_5321<class_1299<?>> key;
    public final float width;
    public final float height;

    private class_1299(Factory<T> factory, class_5321<class_1299<?>> key, float width, float height) {
        this.factory = factory;
        this.key = key;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> host(String path, Factory<T> factory, float width, float height) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_10230(class_7923.field_41177, id, class_1300.method_5903(factory, class_1311.field_17715)
            .method_17687(width, height).method_5905(class_5321.method_29179(class_7924.field_41266, id)));
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return key.value().toString();
    }

    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final Factory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(Factory<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored here; Minecraft's builder keeps it for the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(Factory<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Network tracking is not modelled: one process plays both sides. */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, key, width, height);
        }
    }
}
