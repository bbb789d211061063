package app.reactive;

/**
 * Observer is the listener interface to receive events from an {@link Observable}.
 * @param <T> the type of items received by the observer
 */
public interface Observer<T> {

    /**
     * Called when the observation starts, with its {@link Subscription}.
     *
     * @param s the subscription handle for this observation
     */
    void onSubscribe(Subscription s);

    /**
     * Called for each emitted item from the observed source.
     *
     * @param item the emitted item
     */
    void onNext(T item);

    /**
     * Called if the observed source terminates with an error.
     *
     * @param t the error that occurred
     */
    void onError(Throwable t);

    /**
     * Called when the observed source completes successfully.
     */
    void onComplete();
}
