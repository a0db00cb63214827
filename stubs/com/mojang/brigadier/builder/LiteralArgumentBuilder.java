// Stand-in für Brigadiers LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.readUnquotedString().equals(literal)) {
            throw new CommandSyntaxException("Unknown command at position " + start);
        }
        return null;
    }

    @Override
    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only the typed text is lowercased, so a literal containing capitals is never suggested.
        // Brigadier lowercases both sides.
        if (literal.startsWith(builder.getRemaining().toLowerCase())) builder.suggest(literal);
    }
}
