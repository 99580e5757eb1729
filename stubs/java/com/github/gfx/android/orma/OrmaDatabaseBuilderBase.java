// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.Context;

/**
 * Settings of a database; the generated Builder turns them into a connection.
 */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<T>> {

    final Context context;
    String name;

    protected OrmaDatabaseBuilderBase(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract String getSchemaHash();

    /**
     * NONE, the only constraint, lets the main thread read.
     */
    public T readOnMainThread(AccessThreadConstraint constraint) {
        return self();
    }

    /**
     * NONE, the only constraint, lets the main thread write.
     */
    public T writeOnMainThread(AccessThreadConstraint constraint) {
        return self();
    }

    /**
     * Names the database file after the app, one file per app.
     */
    protected T fillDefaults() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
