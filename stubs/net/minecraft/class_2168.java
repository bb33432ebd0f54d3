// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with the
// player's permission level; feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_1657 player, int permissionLevel) {
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().text());
    }
}
