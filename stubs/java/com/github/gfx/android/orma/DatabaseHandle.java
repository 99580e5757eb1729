// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import java.util.List;

public interface DatabaseHandle {

    List<Schema<?>> getSchemas();

    OrmaConnection getConnection();
}
