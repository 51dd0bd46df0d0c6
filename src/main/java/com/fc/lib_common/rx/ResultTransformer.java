package com.fc.lib_common.rx;

import io.reactivex.g;
import io.reactivex.j;
import io.reactivex.k;

public class ResultTransformer<T> implements k<T, T> {

    @Override
    public j<T> apply(g<T> upstream) {
        return upstream.b(io.reactivex.e.a.b())
                .c(io.reactivex.e.a.b())
                .a(io.reactivex.a.b.a.a());
    }

}
