/*
 * Stand-in for me.jagar.chatvoiceplayerlibrary.VoicePlayerView (ChatVoicePlayer), which no registry
 * here serves: a horizontal LinearLayout built in code with a play/pause ImageButton, a SeekBar and
 * a time label. setAudio(url) prepares an android.media.MediaPlayer on the URL; the button (enabled
 * once prepared) plays and pauses, the bar follows and seeks; onPause() pauses, onStop() pauses and
 * goes back to the start; the player is released when the view leaves its window. Reads no custom
 * XML attributes (only the standard View / LinearLayout ones).
 */
package me.jagar.chatvoiceplayerlibrary;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class VoicePlayerView extends LinearLayout {

    private final ImageButton playPause;
    private final SeekBar seekBar;
    private final TextView time;
    private MediaPlayer player;
    private boolean prepared;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                seekBar.setProgress(player.getCurrentPosition());
                time.setText(format(player.getCurrentPosition()));
                if (player.isPlaying()) postDelayed(this, 500);
            }
        }
    };

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playPause = new ImageButton(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setEnabled(false);
        playPause.setOnClickListener(v -> toggle());
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int position, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(position);
                    time.setText(format(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        time = new TextView(context);
        time.setText(format(0));
        addView(time, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAudio(String url) {
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            seekBar.setMax(mp.getDuration());
            time.setText(format(mp.getDuration()));
            playPause.setEnabled(true);
        });
        player.setOnCompletionListener(mp -> {
            playPause.setImageResource(android.R.drawable.ic_media_play);
            mp.seekTo(0);
            seekBar.setProgress(0);
            time.setText(format(mp.getDuration()));
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e("VoicePlayerView", "cannot play " + url + " (" + what + ", " + extra + ")");
            release();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("VoicePlayerView", "cannot play " + url, e);
            release();
        }
    }

    private void toggle() {
        if (player == null || !prepared) return;
        if (player.isPlaying()) {
            pause();
        } else {
            player.start();
            playPause.setImageResource(android.R.drawable.ic_media_pause);
            post(progress);
        }
    }

    private void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        playPause.setImageResource(android.R.drawable.ic_media_play);
        removeCallbacks(progress);
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        pause();
        if (player != null && prepared) {
            player.seekTo(0);
            seekBar.setProgress(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    private void release() {
        removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playPause.setEnabled(false);
        playPause.setImageResource(android.R.drawable.ic_media_play);
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
