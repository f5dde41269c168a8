/*
 * Per-request Function1 that keeps a ClassificationApi and the randomLook flag given to
 * fetchClassification. It maps each ClassificationBean it receives to adapter rows by calling
 * toClassificationList.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.ClassificationBean;
import com.dalsaria.xfunc.function.Function1;

final class ClassificationMapper implements Function1 {
    private final ClassificationApi owner;

    private final boolean randomLook;

    public static Function1 create(final ClassificationApi owner,
            final boolean randomLook) {
        return new ClassificationMapper(owner, randomLook);
    }

    private ClassificationMapper(final ClassificationApi owner,
            final boolean randomLook) {
        this.owner = owner;
        this.randomLook = randomLook;
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a ClassificationBean fails here with ClassCastException.
        return owner.toClassificationList(randomLook, (ClassificationBean) o);
    }
}
