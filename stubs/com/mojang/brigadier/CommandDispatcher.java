// Stand-in für Brigadiers CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Each word goes to the first child that parses it, in registration order. Brigadier instead
     * prefers a matching literal and reports ambiguity.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = parseNode(roots, reader, arguments);
        while (reader.canRead()) {
            reader.skip();
            node = parseNode(node.getArguments(), reader, arguments);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Vervollständigungen für das letzte, unfertige Wort der Eingabe. */
    public List<String> getCompletionSuggestions(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        int start = 0;
        try {
            while (true) {
                ArgumentBuilder<S, ?> node = parseNode(nodes, reader, arguments);
                if (!reader.canRead()) break;
                reader.skip();
                start = reader.getCursor();
                nodes = node.getArguments();
            }
        } catch (CommandSyntaxException unfinishedWord) {
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(start));
        nodes.forEach(node -> node.listSuggestions(new CommandContext<>(source, arguments), builder));
        return builder.buildFuture().join();
    }

    /** Der erste Kindknoten, der das nächste Wort liest; sonst der Fehler des letzten Versuchs. */
    private ArgumentBuilder<S, ?> parseNode(List<ArgumentBuilder<S, ?>> nodes, StringReader reader,
                                            Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = new CommandSyntaxException("Unknown command at position " + start);
        for (ArgumentBuilder<S, ?> node : nodes) {
            reader.setCursor(start);
            try {
                Object value = node.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') throw error;
                if (value != null) arguments.put(node.getName(), value);
                return node;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
