package calmeVo;

/**
 * Plain stand-in for the browser build's audio bridge, which the code reaches only on the web
 * (Platform.isWeb); the desktop plays its sounds through libGDX and never calls it.
 */
public class H5 {
	public static void loadSound_H5(String url) {}

	public static void playMusic(String url) {}

	public static void playSound(String url) {}
}
