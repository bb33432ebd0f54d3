// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command; feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_1657 player) {
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().text());
    }
}
