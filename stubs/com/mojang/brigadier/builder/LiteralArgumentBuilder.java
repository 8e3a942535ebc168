// Stand-in for Mojang's brigadier: a node matched by its name.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String name) {
        super(name);
    }

    @Override
    public Object parse(String word) {
        return word.equals(name) ? word : null;
    }
}
