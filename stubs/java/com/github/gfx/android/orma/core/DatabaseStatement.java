// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.core;

/**
 * A compiled statement whose parameters, counted from 1, a schema binds.
 */
public interface DatabaseStatement {

    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);
}
