package common.util;

/**
 * A task carrying a piece of data and the function to hand it to, for running on another thread
 * (e.g. a bridge answer and its callback, posted to the UI thread).
 */
public abstract class ByDataAndFunctionSync<D, F> implements Runnable {

    private final D data;
    private final F function;

    public ByDataAndFunctionSync(D data, F function) {
        this.data = data;
        this.function = function;
    }

    public D getData() {
        return data;
    }

    public F getFunction() {
        return function;
    }
}
