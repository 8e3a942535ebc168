// Stand-in for Forge 47: the loading context of a Java mod, with its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return (FMLJavaModLoadingContext) current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
