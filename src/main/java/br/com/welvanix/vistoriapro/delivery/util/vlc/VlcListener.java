/*
 * Each method matches one libVLC event: EndReached, EncounteredError, Buffering, PositionChanged
 * and TimeChanged; only the last three receive the event itself.
 */
package br.com.welvanix.vistoriapro.delivery.util.vlc;

import org.videolan.libvlc.MediaPlayer;

/**
 * The player's events that VlcVideoLibrary forwards.
 */
public interface VlcListener {
    void onComplete();

    void onError();

    void onBuffering(MediaPlayer.Event event);

    void onPositionChanging(MediaPlayer.Event event);

    void onTimeChanging(MediaPlayer.Event event);
}
