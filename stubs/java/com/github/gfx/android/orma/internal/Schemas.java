// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The schemas of the process, one per model class.
 */
public class Schemas {

    private static final Map<Class<?>, Schema<?>> schemas = new ConcurrentHashMap<>();

    public static <S extends Schema<?>> S register(S schema) {
        schemas.put(schema.getModelClass(), schema);
        return schema;
    }
}
