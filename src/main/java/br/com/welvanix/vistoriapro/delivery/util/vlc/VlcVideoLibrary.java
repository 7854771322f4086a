/*
 * Expected order is to build with the target Surface, set the width and height, then play a URL.
 * stop halts playback and detaches the surface, and a later play attaches it again. One LibVLC and
 * one MediaPlayer serve every play call on an instance.
 */
package br.com.welvanix.vistoriapro.delivery.util.vlc;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

import java.util.ArrayList;

/**
 * Plays a stream URL on a Surface with libVLC and forwards the player's events to the listener.
 * On the JVM (tests, the README's start) Robolectric stands in for libVLC's native engine
 * (instrumentedPackages in robolectric.properties): its calls return defaults and no events arrive.
 */
public class VlcVideoLibrary implements MediaPlayer.EventListener {

    private final LibVLC libVLC;
    private final MediaPlayer player;
    private final VlcListener listener;
    private final Surface surface;
    /**
     * Both stay 0 until their setters run, and play passes them to setWindowSize, so set them
     * before playing.
     */
    private int width;
    private int height;

    public VlcVideoLibrary(Context context, VlcListener listener, Surface surface) {
        ArrayList<String> opcoes = new ArrayList<>();
        // libVLC's network-caching option, in milliseconds, applies to every stream this instance
        // plays.
        opcoes.add("--network-caching=300");
        this.libVLC = new LibVLC(context, opcoes);
        this.player = new MediaPlayer(libVLC);
        this.listener = listener;
        this.surface = surface;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void play(String url) {
        IVLCVout vout = player.getVLCVout();
        // The surface is attached only when no views are attached, so repeated play calls never
        // attach it twice.
        if (!vout.areViewsAttached()) {
            vout.setVideoSurface(surface, null);
            vout.attachViews();
        }
        vout.setWindowSize(width, height);
        Media media = new Media(libVLC, Uri.parse(url));
        player.setMedia(media);
        // Released right after setMedia; nothing in this class uses the Media again.
        media.release();
        player.setEventListener(this);
        player.play();
    }

    public void stop() {
        player.stop();
        player.getVLCVout().detachViews();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Other event types, such as Playing or Paused, are ignored.
        switch (event.type) {
            case MediaPlayer.Event.EndReached:
                listener.onComplete();
                break;
            case MediaPlayer.Event.EncounteredError:
                listener.onError();
                break;
            case MediaPlayer.Event.Buffering:
                listener.onBuffering(event);
                break;
            case MediaPlayer.Event.PositionChanged:
                listener.onPositionChanging(event);
                break;
            case MediaPlayer.Event.TimeChanged:
                listener.onTimeChanging(event);
                break;
        }
    }
}
