// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

/**
 * Which thread may touch the database. NONE: any thread, the main one included.
 */
public enum AccessThreadConstraint {
    NONE
}
