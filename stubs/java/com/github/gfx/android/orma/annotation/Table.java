// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model class that has a table; the generated orm/ classes already hold its mapping.
 */
@Target(ElementType.TYPE)
public @interface Table {
}
