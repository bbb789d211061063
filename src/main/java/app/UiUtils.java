package app;

/**
 * The UI and platform helpers under the name most callers use; they live in Platform.
 */
public class UiUtils extends Platform {
}
