/*
 * Called with the new playback state, true while playing.
 */
package playback;

public interface PlaybackListener {
    void onPlaybackChanged(boolean playing);
}
