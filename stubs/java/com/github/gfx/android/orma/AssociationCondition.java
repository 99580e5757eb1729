// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

/**
 * Conditions on a table that another table's query joins on.
 */
public abstract class AssociationCondition<Model, C extends AssociationCondition<Model, ?>>
        extends ConditionBase<Model, C> {

    public AssociationCondition(OrmaConnection conn) {
        super(conn);
    }

    public AssociationCondition(ConditionBase<Model, ?> other) {
        super(other);
    }
}
