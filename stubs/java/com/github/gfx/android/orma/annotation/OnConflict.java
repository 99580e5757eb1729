// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Conflict algorithms of an insert, with the values of SQLiteDatabase.CONFLICT_*.
 */
@Target(ElementType.PARAMETER)
public @interface OnConflict {
    int NONE = 0;
    int ROLLBACK = 1;
    int ABORT = 2;
    int FAIL = 3;
    int IGNORE = 4;
    int REPLACE = 5;
}
