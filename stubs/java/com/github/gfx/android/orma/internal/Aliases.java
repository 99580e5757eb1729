// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.internal;

/**
 * Table aliases of joined queries.
 */
public class Aliases {

    public interface ColumnPath {
        String getAlias();
    }
}
