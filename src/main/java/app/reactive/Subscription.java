package app.reactive;

/**
 * The handle an Observer receives when an observation starts.
 */
public interface Subscription {
}
