// Stand-in for Minecraft 1.20.1: a component that takes parts and a colour; printed as "(colour) text".
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    private MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public static MutableComponent m_237204_(ComponentContents contents) {
        return new MutableComponent(contents);
    }

    /**
     * Any formatting replaces the single stored colour in this stub, so a bold or italic code
     * overwrites it, unlike Minecraft, whose style keeps those apart from the colour.
     */
    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents.text());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String toString() {
        return (color == null ? "" : "(" + color.name().toLowerCase(Locale.ROOT) + ") ") + getString();
    }
}
