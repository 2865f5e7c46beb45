// Stand-in for Glide's FutureTarget: a load's result, waited for with get().
package com.bumptech.glide.request;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class FutureTarget<R> extends FutureTask<R> {
    public FutureTarget(Callable<R> load) {
        super(load);
    }
}
