package app;

/**
 * The actor factories under the name most callers use; they live in ActorFactory.
 */
public class UiFactory extends ActorFactory {
}
