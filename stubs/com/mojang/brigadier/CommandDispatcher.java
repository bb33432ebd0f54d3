// Stand-in for Brigadier's CommandDispatcher: parses a command line word by word through the registered nodes.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        // Unlike Brigadier, words are split on spaces and each goes to the first child that
        // accepts it, with no backtracking into other branches.
        for (String word : input.trim().split(" +")) {
            node = null;
            CommandSyntaxException error = new CommandSyntaxException("Unknown command: '" + word + "' in '" + input + "'");
            for (ArgumentBuilder<S, ?> candidate : candidates) {
                try {
                    if (candidate.requirement.test(source) && candidate.accept(word, arguments)) {
                        node = candidate;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == null) {
                throw error;
            }
            candidates = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Incomplete command: '" + input + "'");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
