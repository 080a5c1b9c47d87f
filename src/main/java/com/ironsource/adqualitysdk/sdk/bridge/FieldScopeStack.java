/*
 * Keeps a stack of field lists that starts with one empty frame at depth 0. addField and
 * removeField act only on the top frame, pushFrame opens a new empty frame above it, popFrame
 * discards the top one, and getFrames exposes the whole list from the bottom up.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> frames;
    private int depth;

    public FieldScopeStack() {
        this.frames = new ArrayList();
        this.depth = -1;
        ++this.depth;
        frames.add(depth, new ArrayList());
    }

    final void addField(Field field) {
        this.frames.get(this.depth).add(field);
    }

    final void removeField(Field field) {
        frames.get(depth).remove(field);
    }

    final void pushFrame() {
        ++this.depth;
        frames.add(this.depth, new ArrayList());
    }

    /**
     * Popping the base frame leaves depth at -1, so a push must come before the next addField or
     * removeField.
     */
    final void popFrame() {
        frames.remove(depth);
        --this.depth;
    }

    final List<List<Field>> getFrames() {
        return frames;
    }

}
