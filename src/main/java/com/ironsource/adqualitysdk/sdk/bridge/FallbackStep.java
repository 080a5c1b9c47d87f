/*
 * Runs a primary composite step. If it throws, runs a fallback composite step in a new scope where
 * the thrown error is bound under a key derived from the source text resource. When there is no
 * primary, or the primary throws and there is no fallback, an empty holder is returned. equals and
 * hashCode compare and combine all three fields, treating null fields as equal to null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class FallbackStep extends BaseStringDecoder2 {
    private CompositeStep fallback;
    private CompositeStep primary;
    private TextResource source;

    public FallbackStep(CompositeStep primaryStep, CompositeStep fallbackStep, TextResource sourceResource) {
        this.primary = primaryStep;
        this.fallback = fallbackStep;
        this.source = sourceResource;
    }

    @Override
    public final ValueHolder run(BridgeCallback callback, BridgeContext context) {
        try {
            try {
                if (this.primary != null) {
                    // The primary runs in its own child scope wrapping the caller's callback.
                    return this.primary.run(new BridgeCallback(callback), context);
                }
            } catch (Throwable error) {
                if (this.fallback != null) {
                    Map<String, Object> values = new HashMap<>();
                    TextResource resource = this.source;
                    if (resource != null) {
                        // The key comes from ScopeKeys.keyFor applied to the resource's text,
                        // which is fetched with the resource's identity hash; the caught error is
                        // the value.
                        values.put(ScopeKeys.keyFor((String) TextResource.getText(new Object[]{resource}, -232530992, 232530992,
                                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, resource))), error);
                    }

                    // The fallback scope combines the map with the caller's callback; with no
                    // source the map is empty and the error is not bound.
                    return this.fallback.run(new BridgeCallback(values, callback), context);
                }
            }

            // Reached when there is no primary, or when the primary threw and there is no
            // fallback, in which case the error is dropped.
            return new ValueHolder(null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            FallbackStep that = (FallbackStep) other;
            CompositeStep step = this.primary;
            if (step != null) {
                if (!step.equals(that.primary)) {
                    return false;
                }
            } else if (that.primary != null) {
                return false;
            }

            step = this.fallback;
            if (step != null) {
                if (!step.equals(that.fallback)) {
                    return false;
                }
            } else if (that.fallback != null) {
                return false;
            }

            TextResource resource = this.source;
            if (resource != null) {
                return resource.equals(that.source);
            } else {
                return that.source == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        CompositeStep step = this.primary;
        int primaryHash;
        if (step != null) {
            primaryHash = step.hashCode();
        } else {
            primaryHash = 0;
        }

        step = this.fallback;
        int fallbackHash;
        if (step != null) {
            fallbackHash = step.hashCode();
        } else {
            fallbackHash = 0;
        }

        TextResource resource = this.source;
        int sourceHash;
        if (resource != null) {
            sourceHash = resource.hashCode();
        } else {
            sourceHash = 0;
        }

        // Standard 31-multiplier combination, with null fields counted as 0, matching the null
        // handling in equals.
        return (primaryHash * 31 + fallbackHash) * 31 + sourceHash;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
