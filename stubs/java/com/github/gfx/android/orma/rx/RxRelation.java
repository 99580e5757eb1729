// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * A table seen through conditions and orderings, from which selectors, updaters and deleters start.
 */
public abstract class RxRelation<Model, R extends RxRelation<Model, ?>> extends ConditionBase<Model, R> {

    public RxRelation(OrmaConnection conn) {
        super(conn);
    }

    public RxRelation(ConditionBase<Model, ?> other) {
        super(other);
    }

    public abstract RxSelector<Model, ?> selector();

    public abstract RxUpdater<Model, ?> updater();

    public abstract RxDeleter<Model, ?> deleter();

    public abstract Model upsertWithoutTransaction(Model model);

    @SuppressWarnings("unchecked")
    public R orderBy(String orderingTerm) {
        orderings.add(orderingTerm);
        return (R) this;
    }
}
