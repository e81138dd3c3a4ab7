// Stand-in for DFU's DataResult: a result value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;
    private DataResult(R value, Supplier<String> message) { this.value = value; this.message = message; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * An error holds no partial result, unlike DFU's DataResult, whose errors can carry one that
     * map and flatMap still transform.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public boolean isError() { return message != null; }
    public Optional<R> result() { return isError() ? Optional.empty() : Optional.ofNullable(value); }
    @SuppressWarnings("unchecked")
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return isError() ? (DataResult<T>) this : success(f.apply(value)); }
    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) { return isError() ? (DataResult<T>) this : f.apply(value); }
    public R getOrThrow() { if (isError()) throw new IllegalStateException(message.get()); return value; }
    @Override public String toString() { return isError() ? "DataResult.Error[" + message.get() + "]" : "DataResult.Success[" + value + "]"; }
}
