/*
 * Base type for the wrappers here: it holds a Meta object, a position and a totalsize count, while
 * each subclass adds its own typed response field.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Meta;

public class EntityWrapper {

    private Meta meta;

    private int position;

    /**
     * Protected so subclasses can read it directly; like position, it stays 0 until a setter runs.
     */
    protected int totalsize;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public int getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(int totalsize) {
        this.totalsize = totalsize;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
