/*
 * Shows chat messages in a RecyclerView, picking one of three row layouts by comparing each
 * message's sender id with the current user's id, and plays voice clips through a single
 * MediaPlayer shared by all rows. The adapter tracks which list index is loaded in the player
 * (playingPosition, -1 for none) and which holder currently shows it (playingHolder); binding,
 * recycling, play-button clicks and player callbacks read or change this pair. A play-button click
 * either pauses or resumes the loaded clip, or saves the old clip's offset in its model, releases
 * that player and prepares a new one for the clicked row. While a clip plays, a Handler loop moves
 * the playing row's seek bar every 100 ms, and resetting that row to its idle state cancels the
 * loop. Taps elsewhere on a row go to the OnMessageClicked callback.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.ChatMessageModel;
import com.garvavia.nagezdriver.core.models.ChatUserModel;
import com.facebook.FacebookSdk;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Handler.Callback {
    /**
     * The what value of the Handler messages that drive the seek-bar loop; handleMessage ignores
     * every other value.
     */
    private final static int MSG_UPDATE_SEEK_BAR = 1845;
    /**
     * Held by reference, so addMoreInList and addMoreJustOneInList change the caller's list too.
     * Each model also stores its clip's paused offset in ms.
     */
    private List<ChatMessageModel> list;
    /**
     * One player for the whole chat. It is null until a voice clip is first started and again
     * after releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer;
    private Handler uiUpdateHandler;
    /**
     * Holder that currently shows the loaded clip. onViewRecycled sets it to null when that view
     * is recycled, which stops the seek-bar loop while the player keeps running.
     */
    private RecyclerView.ViewHolder playingHolder;
    /**
     * List index of the clip in the player, or -1 when none is loaded. It is compared with
     * getAdapterPosition, so it has to move whenever rows are inserted before it.
     */
    private int playingPosition;
    private OnMessageClicked callback;
    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_OTHER_CHAT = 1, VIEW_MY_CHAT = 2, VIEW_NAGEZ_CHAT = 3;
    /**
     * Sender id of the current user; messages with this sender use the my-row layout.
     */
    private int myUserId;

    public ChatAdapter(List<ChatMessageModel> list, int myUserId, OnMessageClicked callback) {
        this.list = list;
        this.myUserId = myUserId;
        this.callback = callback;
        playingPosition = -1;
        // Handler(Callback) binds to the Looper of the constructing thread. The adapter has to be
        // built on a thread with a Looper, and handleMessage, which touches views, runs on that
        // thread.
        uiUpdateHandler = new Handler(this);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (playingPosition == holder.getAdapterPosition()) {
            updateNonPlayingView(playingHolder, holder.getAdapterPosition());
            playingHolder = null;
        }
    }

    /**
     * Puts a row into its idle state: seek bar disabled, play icon shown, and progress set to the
     * offset saved in the model at position, or 0 when position is -1. The loop is cancelled only
     * when holder is the playing one, so resetting some other row does not freeze the playing
     * row's bar.
     */
    private void updateNonPlayingView(RecyclerView.ViewHolder holder, int position) {
        if (holder == playingHolder) {
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
        }
        // The three branches differ only in which holder fields they change.
        if (holder instanceof MyChatVh) {
            ((MyChatVh) holder).sbMyProgress.setEnabled(false);
            ((MyChatVh) holder).sbMyProgress.setProgress(0);
            ((MyChatVh) holder).ivMyPlayPause.setImageResource(R.drawable.ic_play_arrow);
            // Example: a clip paused at 4200 ms leaves 4200 in its model, so the idle bar is drawn
            // at 4200 rather than at 0.
            if (position != -1)
                ((MyChatVh) holder).sbMyProgress.setProgress((list.get(position).getCurrentPlayingPosition()));
            else ((MyChatVh) holder).sbMyProgress.setProgress(0);
        } else if (holder instanceof OtherChatVh) {
            ((OtherChatVh) holder).sbOtherProgress.setEnabled(false);
            ((OtherChatVh) holder).sbOtherProgress.setProgress(0);
            ((OtherChatVh) holder).ivOtherPlayPause.setImageResource(R.drawable.ic_play_arrow);
            if (position != -1)
                ((OtherChatVh) holder).sbOtherProgress.setProgress(list.get(position).getCurrentPlayingPosition());
            else ((OtherChatVh) holder).sbOtherProgress.setProgress(0);
        } else if (holder instanceof NagezChatVh) {
            ((NagezChatVh) holder).sbOtherProgressZ.setEnabled(false);
            ((NagezChatVh) holder).sbOtherProgressZ.setProgress(0);
            ((NagezChatVh) holder).ivOtherPlayPauseZ.setImageResource(R.drawable.ic_play_arrow);
            if (position != -1)
                ((NagezChatVh) holder).sbOtherProgressZ.setProgress(list.get(position).getCurrentPlayingPosition());
            else ((NagezChatVh) holder).sbOtherProgressZ.setProgress(0);
        }
    }

    /**
     * Shows the loaded clip on playingHolder: bar range up to the clip's duration in ms, the
     * current offset, and the bar enabled for seeking. It reads mediaPlayer without a null check,
     * so it may run only while a player exists. While the clip plays it queues a tick 100 ms ahead
     * and shows the pause icon; when paused it cancels queued ticks and shows the play icon.
     */
    private void updatePlayingView() {
        if (playingHolder instanceof MyChatVh) {
            ((MyChatVh) playingHolder).sbMyProgress.setMax(mediaPlayer.getDuration());
            ((MyChatVh) playingHolder).sbMyProgress.setProgress(mediaPlayer.getCurrentPosition());
            ((MyChatVh) playingHolder).sbMyProgress.setEnabled(true);
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                ((MyChatVh) playingHolder).ivMyPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                ((MyChatVh) playingHolder).ivMyPlayPause.setImageResource(R.drawable.ic_play_arrow);
            }
        } else if (playingHolder instanceof OtherChatVh) {
            ((OtherChatVh) playingHolder).sbOtherProgress.setMax(mediaPlayer.getDuration());
            ((OtherChatVh) playingHolder).sbOtherProgress.setProgress(mediaPlayer.getCurrentPosition());
            ((OtherChatVh) playingHolder).sbOtherProgress.setEnabled(true);
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                ((OtherChatVh) playingHolder).ivOtherPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                ((OtherChatVh) playingHolder).ivOtherPlayPause.setImageResource(R.drawable.ic_play_arrow);
            }
        } else if (playingHolder instanceof NagezChatVh) {
            ((NagezChatVh) playingHolder).sbOtherProgressZ.setMax(mediaPlayer.getDuration());
            ((NagezChatVh) playingHolder).sbOtherProgressZ.setProgress(mediaPlayer.getCurrentPosition());
            ((NagezChatVh) playingHolder).sbOtherProgressZ.setEnabled(true);
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                ((NagezChatVh) playingHolder).ivOtherPlayPauseZ.setImageResource(R.drawable.ic_pause);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                ((NagezChatVh) playingHolder).ivOtherPlayPauseZ.setImageResource(R.drawable.ic_play_arrow);
            }
        }
    }

    /**
     * Releases the player and resets the playing row. It does nothing when no player exists,
     * because releaseMediaPlayer dereferences mediaPlayer.
     */
    void stopPlayer() {
        if (mediaPlayer != null)
            releaseMediaPlayer();
    }

    // Moves the seek bar of the playing row and schedules the next update in 100 ms.
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for other what values leaves those messages to the Handler's own
        // handling.
        if (msg.what != MSG_UPDATE_SEEK_BAR) return false;
        // Each tick queues the next one, so the loop runs until updatePlayingView sees a paused
        // player or updateNonPlayingView resets the playing row. When playingHolder is null no
        // branch runs, nothing is queued and the loop ends.
        if (playingHolder instanceof MyChatVh) {
            ((MyChatVh) playingHolder).sbMyProgress.setProgress(mediaPlayer.getCurrentPosition());
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
        } else if (playingHolder instanceof OtherChatVh) {
            ((OtherChatVh) playingHolder).sbOtherProgress.setProgress(mediaPlayer.getCurrentPosition());
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
        } else if (playingHolder instanceof NagezChatVh) {
            ((NagezChatVh) playingHolder).sbOtherProgressZ.setProgress(mediaPlayer.getCurrentPosition());
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
        }
        return true;
    }


    /**
     * Loads the clip in the background with prepareAsync(), then starts it and updates the playing
     * row. A source that fails to load releases the player, as does a failed preparation, which
     * ends in the completion listener.
     */
    private void startMediaPlayer(String uriString) {
        try {
            mediaPlayer = new MediaPlayer();
            Uri uri = Uri.parse(uriString);
            // setDataSource needs a Context to open the URI; the adapter holds none, so it takes
            // the application context from FacebookSdk.
            mediaPlayer.setDataSource(FacebookSdk.getApplicationContext(), uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                // Resumes where the row last stopped. A clip paused at 4200 ms has 4200 saved in
                // its model and seeks there right after start, while 0 means play from the
                // beginning.
                if (playingPosition != -1 && list.get(playingPosition).getCurrentPlayingPosition() != 0) {
                    mp.seekTo(list.get(playingPosition).getCurrentPlayingPosition());
                }
                updatePlayingView();
            });
            // prepareAsync returns at once. Starting, seeking and the first view update all happen
            // in the prepared listener above once the clip is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Finishing the clip releases the player, which also sets its saved offset
                    // back to 0 if its row is still bound, so the next click plays it from the
                    // start.
                    releaseMediaPlayer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
        }
    }

    /**
     * Ends playback of the current clip. The row, if still bound, gets offset 0 and the idle look;
     * then the player is released and playingPosition is set to -1. The row reset must come first
     * because it indexes the list with playingPosition, and mediaPlayer must be non-null here.
     */
    private void releaseMediaPlayer() {
        if (playingHolder != null) {
            // The offset is cleared only while the row is bound. After the row was recycled,
            // playingHolder is null and the saved offset stays in the model.
            list.get(playingPosition).setCurrentPlayingPosition(0);
            updateNonPlayingView(playingHolder, playingPosition);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        // With -1 no index matches playingPosition, so every row binds in its idle state until
        // another clip is started.
        playingPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageModel chat = list.get(position);
        if (chat != null) {
            int senderId = chat.getSenderId();
            if (senderId == myUserId) {
                return VIEW_MY_CHAT;
            } else if (senderId == 0) {
                return VIEW_NAGEZ_CHAT;
            } else {
                return VIEW_OTHER_CHAT;
            }
        } else {
            return VIEW_NAGEZ_CHAT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_MY_CHAT and VIEW_OTHER_CHAT inflates the third layout. Passing
        // false for attachToRoot leaves attaching the row to RecyclerView.
        if (viewType == VIEW_MY_CHAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_me, parent, false);
            return new MyChatVh(view);
        } else if (viewType == VIEW_OTHER_CHAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_other, parent, false);
            return new OtherChatVh(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_nagez, parent, false);
            return new NagezChatVh(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The three holder classes are unrelated, so exactly one of these binds runs.
        if (holder instanceof MyChatVh) ((MyChatVh) holder).bind(list.get(position), position);
        if (holder instanceof OtherChatVh)
            ((OtherChatVh) holder).bind(list.get(position), position);
        if (holder instanceof NagezChatVh)
            ((NagezChatVh) holder).bind(list.get(position), position);

        // A reused holder may still show another row's player state, so each bind sets it. The row
        // at playingPosition becomes playingHolder and shows live progress; any other row is reset
        // to idle, which also stops the ticks if this holder was the previous playing one.
        if (position == playingPosition) {
            playingHolder = holder;
            updatePlayingView();
        } else {
            updateNonPlayingView(holder, position);
        }
    }

    /**
     * Appends a page of messages after the current ones and ignores a null page. Example: 20 rows
     * plus 10 new ones gives notifyItemRangeInserted(20, 10). Existing rows keep their indices, so
     * playingPosition needs no update.
     */
    public void addMoreInList(List<ChatMessageModel> upList) {
        if (upList != null) {
            int previousSize = list.size();
            list.addAll(upList);
            // The new items are reported as inserted after the previous last one.
            notifyItemRangeInserted(previousSize, upList.size());
        }
    }

    void addMoreJustOneInList(ChatMessageModel chatMessageModel) {
        // New messages go at index 0. The indices of all later rows shift by one, and
        // playingPosition is shifted to follow.
        list.add(0, chatMessageModel);
        // Example: a clip at index 3 is at index 4 after the insert, and -1 stays -1 because
        // nothing is loaded.
        if (playingPosition != -1) playingPosition++;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Row for messages sent by the current user. The holder is its own play-button click listener
     * and seek-bar listener, and it works on the adapter's shared player state.
     */
    class MyChatVh extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        @BindView(R.id.ivMyImageProfile)
        ImageView ivMyImageProfile;

        @BindView(R.id.ivMeImage)
        ImageView ivMeImage;
        @BindView(R.id.ivMeMap)
        ImageView ivMeMap;
        @BindView(R.id.tvMeMessage)
        TextView tvMeMessage;
        @BindView(R.id.tvMeDate)
        TextView tvMeDate;
        @BindView(R.id.viewMeChatContainer)
        View viewMeChatContainer;

        ImageView ivMyPlayPause;
        SeekBar sbMyProgress;

        int position;


        MyChatVh(@NonNull View view){
            super(view);
            ButterKnife.bind(this, view);
            ivMyPlayPause = view.findViewById(R.id.ivPlayPause);
            ivMyPlayPause.setOnClickListener(this);
            sbMyProgress = view.findViewById(R.id.sbProgress);
            sbMyProgress.setOnSeekBarChangeListener(this);
        }

        /**
         * Fills the row for one message. Each bind replaces the row click listener so a tap
         * reports the message now shown. Each switch case sets the visibility of all four content
         * views, because a reused holder still carries the previous message's settings.
         */
        public void bind(ChatMessageModel chatMessageModel, int position) {
            this.position = position;
            ChatUserModel chatUser = chatMessageModel.getUser();
            itemView.setOnClickListener(v -> callback.onMessageClicked(chatMessageModel));
            if (chatUser != null) {
                String userImage = chatUser.getImage();
                // A null or empty image string falls back to the ic_buyer drawable, as does a
                // message with no user.
                if (userImage != null && !userImage.isEmpty()) {
                    PicassoClass.setImage(userImage, ivMyImageProfile);
                } else
                    ivMyImageProfile.setImageResource(R.drawable
                            .ic_buyer);
            } else ivMyImageProfile.setImageResource(R.drawable.ic_buyer);
            tvMeDate.setText(chatMessageModel.getTime());

            // A type with no matching case leaves the views as the previous bind left them, and a
            // null type throws NullPointerException from the string switch.
            switch (chatMessageModel.getType()) {
                case "text":
                    viewMeChatContainer.setVisibility(View.GONE);
                    ivMeImage.setVisibility(View.GONE);
                    ivMeMap.setVisibility(View.GONE);
                    tvMeMessage.setVisibility(View.VISIBLE);
                    // Html.fromHtml parses the markup, and prefixing an empty string turns the
                    // result into a plain String, so tags are removed and their styling is
                    // dropped.
                    tvMeMessage.setText("" + Html.fromHtml(chatMessageModel.getText()));
                    break;

                case "text_location":
                    viewMeChatContainer.setVisibility(View.GONE);
                    ivMeImage.setVisibility(View.GONE);
                    ivMeMap.setVisibility(View.VISIBLE);
                    tvMeMessage.setVisibility(View.VISIBLE);
                    // Without a location, both the map and the text are hidden and the text itself
                    // is not updated.
                    if (chatMessageModel.getLocation() != null)
                        PicassoClass.setImageForMap(chatMessageModel.getLocation().getLatitude(), chatMessageModel.getLocation().getLongitude(), ivMeMap);
                    else {
                        ivMeMap.setVisibility(View.GONE);
                        tvMeMessage.setVisibility(View.GONE);
                    }
                    if (chatMessageModel.getLocation() != null)
                        tvMeMessage.setText(chatMessageModel.getText() + " \n " + chatMessageModel.getLocation().getAddress());
                    break;
                case "image":
                    ivMeImage.setVisibility(View.VISIBLE);
                    ivMeMap.setVisibility(View.GONE);
                    viewMeChatContainer.setVisibility(View.GONE);
                    tvMeMessage.setVisibility(View.GONE);
                    // Own images load through setImageWithAuthorization with the row's context;
                    // the other two row types use PicassoClass.setImage.
                    PicassoClass.setImageWithAuthorization(chatMessageModel.getImage(),ivMeImage,itemView.getContext());
                    break;

                case "text_image":
                    ivMeImage.setVisibility(View.VISIBLE);
                    ivMeMap.setVisibility(View.GONE);
                    viewMeChatContainer.setVisibility(View.GONE);
                    tvMeMessage.setVisibility(View.VISIBLE);
                    PicassoClass.setImageWithAuthorization(chatMessageModel.getImage(),ivMeImage,itemView.getContext());
                    tvMeMessage.setText(""+ Html.fromHtml(chatMessageModel.getText()));
                    break;

                // Voice rows show only the player container. The clip's URI is the model's
                // getImage value, which is read when the play button is clicked.
                case "voice":
                    ivMeImage.setVisibility(View.GONE);
                    ivMeMap.setVisibility(View.GONE);
                    viewMeChatContainer.setVisibility(View.VISIBLE);
                    tvMeMessage.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == playingPosition) {
                if (mediaPlayer.isPlaying()) {
                    // Saving the offset before pausing lets a later restart of this clip seek back
                    // to it.
                    list.get(getAdapterPosition()).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            } else {
                // The -1 test comes first, so isPlaying is called only when some row has been
                // loaded into a player.
                if (playingPosition != -1 && mediaPlayer.isPlaying()) {
                    list.get(playingPosition).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                }
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder, playingPosition);
                    }
                    // Released directly rather than through releaseMediaPlayer, which would set
                    // the old row's saved offset to 0. The old row keeps its offset, for example
                    // 4200 ms, and resumes there when clicked again.
                    mediaPlayer.release();
                }
                playingPosition = getAdapterPosition();
                playingHolder = this;
                startMediaPlayer(list.get(playingPosition).getImage());
                return;
            }
            updatePlayingView();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. The setProgress calls from updatePlayingView and handleMessage
            // also reach this method, with fromUser false. The bar is enabled only while its row
            // is the playing one, so drags act on the loaded clip.
            if (fromUser)
                mediaPlayer.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }


    }

    /**
     * Row for messages from another sender with a non-zero id. It uses the same play and seek
     * handling as MyChatVh, with its own view ids.
     */
    class OtherChatVh extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

        @BindView(R.id.ivOtherProfileImage)
        ImageView ivOtherProfileImage;
        @BindView(R.id.ivOtherImage)
        ImageView ivOtherImage;
        @BindView(R.id.ivOtherMap)
        ImageView ivOtherMap;
        @BindView(R.id.tvOtherMessage)
        TextView tvOtherMessage;
        @BindView(R.id.tvOtherDate)
        TextView tvOtherDate;
        @BindView(R.id.viewOtherChatContainer)
        View viewOtherChatContainer;

        /**
         * Looked up by id in the constructor, outside the ButterKnife binding.
         */
        ImageView ivOtherPlayPause;
        SeekBar sbOtherProgress;

        int position;

        OtherChatVh(@NonNull View view){
            super(view);
            ButterKnife.bind(this, view);
            ivOtherPlayPause = view.findViewById(R.id.ivOtherPlayPause);
            ivOtherPlayPause.setOnClickListener(this);
            sbOtherProgress = view.findViewById(R.id.sbOtherProgress);
            sbOtherProgress.setOnSeekBarChangeListener(this);
        }

        /**
         * Unlike MyChatVh, images here load through PicassoClass.setImage, and "text_pay" gets its
         * own text styling.
         */
        public void bind(ChatMessageModel chatMessageModel, int position) {
            ChatUserModel chatUser = chatMessageModel.getUser();
            itemView.setOnClickListener(v -> callback.onMessageClicked(chatMessageModel));

            if (chatUser != null) {
                String userImage = chatUser.getImage();
                if (userImage != null && !userImage.isEmpty())
                    PicassoClass.setImage(userImage, ivOtherProfileImage);
                else
                    ivOtherProfileImage.setImageResource(R.drawable
                            .ic_buyer);
            } else ivOtherProfileImage.setImageResource(R.drawable.ic_buyer);
            tvOtherDate.setText(chatMessageModel.getTime());
            // The row's own text size and colour, which "text_pay" changes.
            tvOtherMessage.setTextSize(15);
            tvOtherMessage.setTextColor(Color.parseColor("#212121"));

            // Each case sets the visibility of all four content views because the holder is
            // reused; an unmatched type leaves them as they were.
            switch (chatMessageModel.getType()) {
                case "text":
                    viewOtherChatContainer.setVisibility(View.GONE);
                    ivOtherImage.setVisibility(View.GONE);
                    ivOtherMap.setVisibility(View.GONE);
                    tvOtherMessage.setVisibility(View.VISIBLE);
                    tvOtherMessage.setText(""+Html.fromHtml(chatMessageModel.getText()));
                    break;
                case "text_pay":
                    viewOtherChatContainer.setVisibility(View.GONE);
                    ivOtherImage.setVisibility(View.GONE);
                    ivOtherMap.setVisibility(View.GONE);
                    tvOtherMessage.setVisibility(View.VISIBLE);
                    tvOtherMessage.setText(""+Html.fromHtml(chatMessageModel.getText()));
                    // Size and color are set only for "text_pay"; every bind resets them first.
                    tvOtherMessage.setTextSize(18);
                    tvOtherMessage.setTextColor(Color.parseColor("#C4FF64"));
                    break;

                case "text_location":
                    viewOtherChatContainer.setVisibility(View.GONE);
                    ivOtherImage.setVisibility(View.GONE);
                    ivOtherMap.setVisibility(View.VISIBLE);
                    tvOtherMessage.setVisibility(View.VISIBLE);
                    // A null location hides both the map and the text and leaves the old text in
                    // the hidden view.
                    if (chatMessageModel.getLocation() != null)
                        PicassoClass.setImageForMap(chatMessageModel.getLocation().getLatitude(), chatMessageModel.getLocation().getLongitude(), ivOtherMap);
                    else {
                        ivOtherMap.setVisibility(View.GONE);
                        tvOtherMessage.setVisibility(View.GONE);
                    }
                    if (chatMessageModel.getLocation() != null)
                        tvOtherMessage.setText(chatMessageModel.getText() + " \n " + chatMessageModel.getLocation().getAddress());
                    break;
                case "image":
                    viewOtherChatContainer.setVisibility(View.GONE);
                    ivOtherImage.setVisibility(View.VISIBLE);
                    ivOtherMap.setVisibility(View.GONE);
                    tvOtherMessage.setVisibility(View.GONE);
                    PicassoClass.setImage(chatMessageModel.getImage(), ivOtherImage);

                    break;
                case "text_image":
                    viewOtherChatContainer.setVisibility(View.GONE);
                    ivOtherImage.setVisibility(View.VISIBLE);
                    ivOtherMap.setVisibility(View.GONE);
                    tvOtherMessage.setVisibility(View.VISIBLE);
                    PicassoClass.setImage(chatMessageModel.getImage(), ivOtherImage);
                    tvOtherMessage.setText(""+Html.fromHtml(chatMessageModel.getText()));

                    break;
                // The clip to play is the model's getImage value, read when the play button is
                // clicked.
                case "voice":
                    ivOtherImage.setVisibility(View.GONE);
                    ivOtherMap.setVisibility(View.GONE);
                    viewOtherChatContainer.setVisibility(View.VISIBLE);
                    tvOtherMessage.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == playingPosition) {
                if (mediaPlayer.isPlaying()) {
                    list.get(getAdapterPosition()).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            } else {
                if (playingPosition != -1 && mediaPlayer.isPlaying()) {
                    list.get(playingPosition).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                }
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder, playingPosition);
                    }
                    // Direct release keeps the old row's saved offset, so that clip can resume
                    // there.
                    mediaPlayer.release();
                }
                playingPosition = getAdapterPosition();
                playingHolder = this;
                startMediaPlayer(list.get(playingPosition).getImage());
                return;
            }
            updatePlayingView();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser filters out the programmatic progress updates of the tick loop.
            if (fromUser)
                mediaPlayer.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    /**
     * Row for messages with sender id 0 or a null entry. It implements the same play and seek
     * logic as the other two row types.
     */
    class NagezChatVh extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        @BindView(R.id.ivOtherProfileImageZ)
        ImageView ivOtherProfileImageZ;
        @BindView(R.id.ivOtherImageZ)
        ImageView ivOtherImageZ;
        @BindView(R.id.ivOtherMapZ)
        ImageView ivOtherMapZ;
        @BindView(R.id.ivNagezDefault)
        ImageView ivNagezDefault;
        @BindView(R.id.tvOtherMessageZ)
        TextView tvOtherMessageZ;
        @BindView(R.id.tvOtherDateZ)
        TextView tvOtherDateZ;
        @BindView(R.id.viewOtherChatContainerZ)
        View viewOtherChatContainerZ;

        ImageView ivOtherPlayPauseZ;
        SeekBar sbOtherProgressZ;

        int position;

        NagezChatVh(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The play button and seek bar use their own ids and are looked up outside the
            // ButterKnife binding.
            ivOtherPlayPauseZ = view.findViewById(R.id.ivOtherPlayPauseZ);
            ivOtherPlayPauseZ.setOnClickListener(this);
            sbOtherProgressZ = view.findViewById(R.id.sbOtherProgressZ);
            sbOtherProgressZ.setOnSeekBarChangeListener(this);
        }

        /**
         * Every listed type makes ivNagezDefault visible. "text_pay" sets no text size or colour
         * here, and "text_provider_alert" is shown like plain text.
         */
        public void bind(ChatMessageModel chatMessageModel, int position) {
            ChatUserModel chatUser = chatMessageModel.getUser();
            itemView.setOnClickListener(v -> callback.onMessageClicked(chatMessageModel));

            if (chatUser != null) {
                String userImage = chatUser.getImage();
                // With no usable user image, the profile view shows the row's default image.
                if (userImage != null && !userImage.isEmpty())
                    PicassoClass.setImage(userImage, ivOtherProfileImageZ);
                else ivOtherProfileImageZ.setImageResource(R.drawable.ic_placeholders);
            } else ivOtherProfileImageZ.setImageResource(R.drawable.ic_placeholders);
            tvOtherDateZ.setText(chatMessageModel.getTime());

            switch (chatMessageModel.getType()) {
                case "text":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.GONE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    tvOtherMessageZ.setVisibility(View.VISIBLE);
                    tvOtherMessageZ.setText(""+ Html.fromHtml(chatMessageModel.getText()));
                    break;

                case "text_pay":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.GONE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    tvOtherMessageZ.setVisibility(View.VISIBLE);
                    tvOtherMessageZ.setText("" + Html.fromHtml(chatMessageModel.getText()));
                    break;

                case "text_location":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.GONE);
                    ivOtherMapZ.setVisibility(View.VISIBLE);
                    tvOtherMessageZ.setVisibility(View.VISIBLE);
                    // A null location hides the map and the text, and the previous text stays in
                    // the hidden view.
                    if (chatMessageModel.getLocation() != null)
                        PicassoClass.setImageForMap(chatMessageModel.getLocation().getLatitude(), chatMessageModel.getLocation().getLongitude(), ivOtherMapZ);
                    else {
                        ivOtherMapZ.setVisibility(View.GONE);
                        tvOtherMessageZ.setVisibility(View.GONE);
                    }
                    if (chatMessageModel.getLocation() != null)
                        tvOtherMessageZ.setText(chatMessageModel.getText() + " \n " + chatMessageModel.getLocation().getAddress());
                    break;
                case "image":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.VISIBLE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    tvOtherMessageZ.setVisibility(View.GONE);
                    PicassoClass.setImage(chatMessageModel.getImage(), ivOtherImageZ);

                    break;
                case "text_image":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.VISIBLE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    tvOtherMessageZ.setVisibility(View.VISIBLE);
                    PicassoClass.setImage(chatMessageModel.getImage(), ivOtherImageZ);
                    tvOtherMessageZ.setText("" + Html.fromHtml(chatMessageModel.getText()));

                    break;
                case "voice":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    ivOtherImageZ.setVisibility(View.GONE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    viewOtherChatContainerZ.setVisibility(View.VISIBLE);
                    tvOtherMessageZ.setVisibility(View.GONE);
                    break;
                case "text_provider_alert":
                    ivNagezDefault.setVisibility(View.VISIBLE);
                    viewOtherChatContainerZ.setVisibility(View.GONE);
                    ivOtherImageZ.setVisibility(View.GONE);
                    ivOtherMapZ.setVisibility(View.GONE);
                    tvOtherMessageZ.setVisibility(View.VISIBLE);
                    tvOtherMessageZ.setText("" + Html.fromHtml(chatMessageModel.getText()));
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == playingPosition) {
                if (mediaPlayer.isPlaying()) {
                    list.get(getAdapterPosition()).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            } else {
                if (playingPosition != -1 && mediaPlayer.isPlaying()) {
                    list.get(playingPosition).setCurrentPlayingPosition(mediaPlayer.getCurrentPosition());
                }
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder, playingPosition);
                    }
                    // Direct release preserves the old clip's saved offset.
                    mediaPlayer.release();
                }
                playingPosition = getAdapterPosition();
                playingHolder = this;
                startMediaPlayer(list.get(playingPosition).getImage());
                return;
            }
            updatePlayingView();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Seeks only for user drags; tick updates arrive with fromUser false.
            if (fromUser)
                mediaPlayer.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }


    /**
     * Receives taps on a whole row together with that row's message model. Taps on the play button
     * go to the holder's onClick instead.
     */
    interface OnMessageClicked {
        void onMessageClicked(ChatMessageModel chatMessageModel);
    }
}
