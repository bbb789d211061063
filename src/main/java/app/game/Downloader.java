/*
 * Fetches the whole body at a URL into memory in one blocking call, sending a browser-like
 * User-Agent header.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public static byte[] download(String url){
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection ucon = (HttpURLConnection) imageUrl.openConnection();
            ucon.addRequestProperty("User-Agent", "Mozilla/5.0");
            ucon.connect();
            InputStream is = ucon.getInputStream();

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[1024];
            // Reads in 1 KB chunks until the end of the stream, so the buffer grows to the full
            // body size.
            while ((nRead = is.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
            is.close();

            return buffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends in null, including an HTTP error status for which getInputStream
            // throws, so callers must check for null.
            return null;
        }
    }

}
