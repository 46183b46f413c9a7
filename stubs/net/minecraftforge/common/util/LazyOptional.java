// Stand-in for the game.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (supplier != null) consumer.accept(supplier.get());
    }

    public T orElse(T other) {
        // Calls the supplier on every read, while Forge's LazyOptional resolves it once and caches
        // the value.
        return supplier != null ? supplier.get() : other;
    }

    public void invalidate() {
        supplier = null;
    }
}
