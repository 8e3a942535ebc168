// Stand-in for Mojang's DataFixerUpper: a codec that decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A decode(JsonElement json);
}
