/*
 * Plays the find-device sound for up to 30 seconds, restarting it on every completion and raising
 * the music stream one step each time, while two buttons mute the left or right channel.
 * startPlayback saves the music volume, applies the buttons' mute state and schedules a Timer
 * whose task posts MSG_STOP to the handler. stopPlayback, guarded by playing, releases the player,
 * restores the saved volume and cancels the timer. The listener hears true on start and false on
 * stop.
 */
package app.location2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.button.checkablebutton.CheckableButton;
import com.zalrelia.podstool.view.customview.button.iconbutton.IconButton;

import app.log.Logger;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

import checkable.CheckChangeListener;

import playback.PlaybackListener;

public class FindDeviceRingtone {

    /**
     * Music stream volume at start; stopPlayback restores it to undo the raise made on each loop.
     */
    public int savedVolume;
    public Timer timer;
    public Handler handler;
    public final int MSG_STOP = 1;
    public MediaPlayer player;
    public boolean playing = false;
    public Context context;
    public CheckableButton muteLeftButton;
    public IconButton iconButton;
    public CheckableButton muteRightButton;
    public PlaybackListener playbackListener;

    public FindDeviceRingtone(Context ctx,
                              CheckableButton muteLeft,
                              CheckableButton muteRight,
                              PlaybackListener listener) {
        this.muteLeftButton = muteLeft;
        this.muteRightButton = muteRight;
        this.playbackListener = listener;
        this.context = ctx;
        // The no-argument Handler binds to the constructing thread's looper, so the stop posted
        // from the Timer thread runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_STOP) {
                    stopPlayback();
                }
            }
        };
        setupButtons();
    }

    public final void setupButtons() {
        // setVolume takes (left, right): this button mutes the left channel, the other mutes the
        // right, and each unchecks the other. Outside playback there is no player; startPlayback
        // applies the buttons' state.
        muteLeftButton.setCheckEvent(new CheckChangeListener() {
            @Override
            public void onChecked() {
                if (player != null) player.setVolume(0f, 1.0f);
                muteRightButton.uncheck();
            }

            @Override
            public void onUnchecked() {
                if (player != null) player.setVolume(1.0f, 1.0f);
            }
        });
        muteRightButton.setCheckEvent(new CheckChangeListener() {
            @Override
            public void onChecked() {
                if (player != null) player.setVolume(1.0f, 0f);
                muteLeftButton.uncheck();
            }

            @Override
            public void onUnchecked() {
                if (player != null) player.setVolume(1.0f, 1.0f);
            }
        });
    }

    public final void onPlaybackCompleted(MediaPlayer mp) {
        Logger.debug("setOnCompletionListener");
        // Loops only while playing, and each pass is one volume step louder.
        if (playing) {
            player.start();
            adjustVolumeUp();
        }
    }

    public void startPlayback() {
        playbackListener.onPlaybackChanged(true);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        player = MediaPlayer.create(context, R.raw.airtag);
        // Channel volumes follow the buttons: a checked left button gives (0, 1), a checked right
        // one (1, 0), and neither gives (1, 1).
        player.setVolume(muteLeftButton.isChecked() ? 0f : 1.0f, muteRightButton.isChecked() ? 0f : 1.0f);
        playing = true;
        player.setOnCompletionListener(this::onPlaybackCompleted);
        player.start();
        scheduleStop();
    }

    public final void adjustVolumeUp() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    public final void scheduleStop() {
        timer = new Timer();
        // TimerTask runs on the timer's own thread, so it only sends a message; stopPlayback
        // itself runs on the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_STOP);
            }
        }, 30000L);
    }

    public void stopPlayback() {
        // Returns early when not playing, so a timer stop and a manual stop, in either order, run
        // the teardown once.
        if (!playing) return;
        playing = false;
        playbackListener.onPlaybackChanged(false);
        player.stop();
        player.release();
        player = null;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND plays the system feedback tone as the volume is restored.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
        cancelTimer();
    }

    public final void cancelTimer() {
        // Reached only from stopPlayback while playing, which startPlayback sets in the same call
        // that assigns timer.
        timer.cancel();
    }
}
