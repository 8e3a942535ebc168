// Stand-in for Mojang's brigadier: a node that parses an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;

    /**
     * Public here; brigadier's constructor is private, reached through argument.
     */
    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    @Override
    public Object parse(String word) throws CommandSyntaxException {
        return type.parse(word);
    }
}
