// Stand-in for Forge 47: client setup; the work queued runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public final List<Runnable> queuedWork = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        queuedWork.add(work);
    }
}
