// Stand-in für Brigadiers RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        return type.parse(reader);
    }

    @Override
    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Without a provider nothing is suggested. Brigadier falls back to the argument type's own
        // suggestions.
        if (suggestionsProvider != null) suggestionsProvider.getSuggestions(context, builder);
    }
}
