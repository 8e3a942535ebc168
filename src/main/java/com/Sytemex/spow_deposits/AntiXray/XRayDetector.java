/*
 * Client-side scan for xray tools that reports its result through AntiXrayHandler. It first checks
 * for two mod ids. It then opens each pack from m_10524_, skipping those whose source is
 * PackSource.f_10528_, and reads every file under "models" in each client-resource namespace,
 * looking for lines containing "xray". The first namespace with a match reports a detection and
 * ends the scan. Otherwise a clean result is reported after all packs are scanned.
 */
package com.Sytemex.spow_deposits.AntiXray;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.fml.ModList;

public class XRayDetector {

    public static void detectXrayByBruteForce() {
        if (ModList.get().isLoaded("xray")) {
            AntiXrayHandler.ifDetected();
            return;
        }
        if (ModList.get().isLoaded("edgeglow")) {
            AntiXrayHandler.ifDetected();
            return;
        }
        PackRepository repo = Minecraft.m_91087_().m_91099_();
        for (Pack pack : repo.m_10524_()) {
            if (pack.m_10453_() == PackSource.f_10528_)
                continue;
            try (PackResources resources = pack.m_10445_()) {
                Set<String> namespaces = resources.m_5698_(PackType.CLIENT_RESOURCES);
                for (String namespace : namespaces) {
                    // An AtomicBoolean is used because the lambda can capture only effectively
                    // final locals, so a plain boolean could not be set from inside it.
                    AtomicBoolean detected = new AtomicBoolean(false);
                    // Scans every model file of the pack for the "xray" marker
                    resources.m_8031_(PackType.CLIENT_RESOURCES, namespace, "models", (location, sup) -> {
                        // A model file that fails to open or read is skipped silently and does not
                        // change the result.
                        try (InputStream is = sup.m_247737_();
                             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // This is a case-sensitive substring match: a line containing
                                // "block/xray_stone" sets the flag, but one containing only "XRay"
                                // does not. Reading continues after a match.
                                if (line.contains("xray")) {
                                    detected.set(true);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    });
                    // The flag is checked after each namespace, so a match in the first namespace
                    // stops the scan before the pack's other namespaces are read.
                    if (detected.get()) {
                        AntiXrayHandler.ifDetected();
                        return;
                    }
                }
            } catch (Exception e) {
                // A pack that throws while opening or listing is logged and skipped, and it counts
                // as clean.
                e.printStackTrace();
            }
        }
        AntiXrayHandler.notDetected();
    }
}
