// Stand-in for DFU's MapCodec: a value as named fields of a map; codec() makes it a whole-value Codec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> void encode(A input, DynamicOps<T> ops, Map<String, T> out);
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(value); }
            public <T> void encode(A input, DynamicOps<T> ops, Map<String, T> out) {}
        };
    }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            // Encoding always succeeds here, while in DFU a failing field encoder makes the encode
            // result an error.
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                Map<String, T> out = new LinkedHashMap<>();
                self.encode(input, ops, out);
                return DataResult.success(ops.createMap(out));
            }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getMapValues(input).flatMap(m -> self.decode(ops, m)); }
        };
    }
}
