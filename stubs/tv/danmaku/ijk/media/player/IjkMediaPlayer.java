// A plain stand-in for the native ijkplayer (a device's player is not rebuilt): it keeps the dot port it is given.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    public static boolean dotEnabled;
    public static int dotPort;

    public static void setDotPort(boolean enabled, int port) {
        dotEnabled = enabled;
        dotPort = port;
    }
}
