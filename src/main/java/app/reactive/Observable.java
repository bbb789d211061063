package app.reactive;

/**
 * Interface for a reactive observable source.
 *
 * <p>Used as the entry point to a reactive stream and provides a
 * method to connect an {@link Observer} to the stream.
 *
 * @param <T> the type of items emitted by the observable
 */
public interface Observable <T>{

    /**
     * Subscribe a given Observer to this Observable.
     *
     * <p>The observer will receive events (items, error, completion)
     * emitted by this Observable.
     *
     * @param observer the observer to subscribe
     */
    void subscribe (Observer<? super T>observer);
}
