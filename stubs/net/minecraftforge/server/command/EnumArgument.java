// Stand-in for Forge 47: an argument that takes an enum constant's name.
package net.minecraftforge.server.command;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;

public class EnumArgument<T extends Enum<T>> implements ArgumentType<T> {
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass) {
        return new EnumArgument<>(enumClass);
    }

    /**
     * Takes a ready String, where Forge reads one unquoted word from a StringReader; matching
     * stays case-sensitive, as in Forge.
     */
    @Override
    public T parse(String word) throws CommandSyntaxException {
        try {
            return Enum.valueOf(enumClass, word);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException("Enum constant must be one of " + Arrays.toString(enumClass.getEnumConstants()) + ", found " + word);
        }
    }
}
