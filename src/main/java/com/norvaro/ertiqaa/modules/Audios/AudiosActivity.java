/*
 * Shows a paged list of audio items fetched with Retrofit and plays a chosen item in a bottom
 * player bar. The first page replaces the adapter's rows and turns on load-more. Later pages are
 * appended after dropping items already shown, and an empty page turns load-more off. Playback
 * state lives in audioMediaPlayer, audio, the static PlayAudioPosition and the play icon's tag,
 * which records whether the button currently means play or pause. PlayAudioFile picks an item and
 * hands off to audio_play_pause, which pauses, resumes or builds a MediaPlayer. Once the player is
 * prepared, UpdateSeekBar starts a background loop that moves the seek bar until the player is
 * cleared or reaches its end.
 */
package com.norvaro.ertiqaa.modules.Audios;

import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.AudiosController;
import com.norvaro.ertiqaa.model.Audio;
import com.norvaro.ertiqaa.model.AudiosBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_audio_list)
public class AudiosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @ViewById(R.id.audio_seekbar)
    protected SeekBar audio_seekbar;
    @ViewById(R.id.stat_time)
    protected TextView stat_time;
    @ViewById(R.id.total_time)
    protected TextView total_time;
    @ViewById(R.id.audio_play_title)
    protected TextView audio_play_title;
    @ViewById(R.id.audio_play_layout)
    protected RelativeLayout audio_play_layout;
    @ViewById(R.id.play_icon_progress)
    protected ProgressBar play_icon_progress;
    @ViewById(R.id.audio_play_pause)
    protected ImageView play_icon;
    /**
     * Page that was last requested, starting at 1. onMoreAsked raises it before each request, and
     * a failed request for a later page lowers it back by one.
     */
    int Page_num = 1;
    List<Audio> list_data;
    private DataAdapter adapter;
    /**
     * Item selected for playback. It stays null until PlayAudioFile picks a row, and pressing play
     * before that only shows a toast.
     */
    Audio audio;
    /**
     * Index of the selected row, or -1 for none. It is static, so it outlives the activity, which
     * is why AfterViews resets it.
     */
    public static int PlayAudioPosition = -1;
    /**
     * Null whenever no player exists. It is shared by the click handlers, the player callbacks and
     * the polling thread, which stops once it sees null.
     */
    MediaPlayer audioMediaPlayer;

    @AfterViews
    protected void AfterViews() {
        PlayAudioPosition = -1;
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("المكتبة السمعية");
        // The tag holds a drawable resource id, and audio_play_pause casts it to int. Starting it
        // at the play icon makes the first press take the play branch.
        play_icon.setTag(R.drawable.ic_audio_play_icon);
        Page_num = 1;
        audio_seekbar.setPadding(0, Utils.getDp(this, 3), 0, Utils.getDp(this, 3));
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        this.recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        this.recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recycler.getRecyclerView().setItemAnimator(null);
        this.recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        this.list_data = new ArrayList<Audio>();
        this.adapter = new DataAdapter(R.layout.row_audio_view, list_data, recycler.getRecyclerView());
        this.recycler.setAdapter(adapter);
        this.recycler.showProgress();
        this.recycler.setRefreshListener(this);
        this.recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        this.recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        // The first page is requested only after the adapter and listeners are in place, so the
        // callback always finds an adapter.
        loadData(Page_num);
    }

    /**
     * The parameter shadows the field. Inside the callbacks, Page_num is the page this request
     * asked for and AudiosActivity.this.Page_num is the field.
     */
    private void loadData(int Page_num) {
        Call<AudiosBaseModel> call = RetrofitHelper.getRetrofit().create(AudiosController.class).GetAudiosList(Constants.PAGE_SIZE, Page_num);
        call.enqueue(new Callback<AudiosBaseModel>() {
            @Override
            public void onResponse(Call<AudiosBaseModel> call, Response<AudiosBaseModel> response) {
                if (response.body() == null) {
                    // Lowers the field so the next load-more asks for the same page again. For
                    // example, a failed page 3 sets the field to 2, and the next onMoreAsked
                    // requests 3 again. Page 1 is never lowered.
                    if (Page_num > 1) AudiosActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // A false status only shows the server's message. The audio list is still read
                    // below.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }
                    List<Audio> listData = response.body().getAudios();
                    // A missing list is treated as empty, which later ends paging.
                    if (listData == null) {
                        listData = new ArrayList<Audio>();
                    }
                    // Page 1 covers both the first load and a pull-to-refresh. It replaces every
                    // row and re-arms load-more with a threshold of 1.
                    if (Page_num == 1) {
                        adapter.setItems(listData);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(AudiosActivity.this, 1);
                    } else {
                        // Removes from the new page every item equal, by Audio's equals, to a row
                        // already shown. If page 2 repeats the last row of page 1, only the unseen
                        // items are appended.
                        for (int t = 0; t < adapter.getItemCount(); t++) {
                            if (!listData.isEmpty() && listData.contains(adapter.getItem(t))) {
                                listData.remove(adapter.getItem(t));
                            }
                        }
                        adapter.addItems(listData);
                    }
                    // listData is never null at this point. An empty page means there is nothing
                    // more, so the load-more listener is detached.
                    if (listData == null || listData.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    // The empty view appears only when the adapter holds no rows at all, not
                    // merely when this page was empty.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AudiosBaseModel> call, Throwable t) {
                // Same rollback as for a null body, so a network failure on a later page can be
                // retried by scrolling again.
                if (Page_num > 1) AudiosActivity.this.Page_num = Page_num - 1;
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 makes the response replace the rows rather than append to them.
        Page_num = 1;
        loadData(Page_num);
    }

    /**
     * SuperRecyclerView calls this near the end of the list while a more-listener is set. The
     * counts it passes are not used.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Later pages are appended after the rows already loaded.
        Page_num = Page_num + 1;
        loadData(Page_num);
    }

    /**
     * Play Audio File
     *
     * @param position index of the audio in the list, clamped to the list bounds
     */
    public void PlayAudioFile(int position) {
        // With no adapter or no rows, nothing is selected and no player is touched.
        if (adapter != null && adapter.getItem() != null && !adapter.getItem().isEmpty()) {
            // Out-of-range indexes are clamped. With 10 rows, next from 9 asks for 10 and clamps
            // to 9, which matches the current row and does nothing. Previous with no selection
            // asks for -2 and clamps to 0, starting the first item.
            if (position < 0) {
                position = 0;
            } else if (position > adapter.getItemCount() - 1) {
                position = adapter.getItemCount() - 1;
            }
            // Choosing the row that is already selected changes nothing, so playback is not
            // restarted.
            if (PlayAudioPosition != position) {
                PlayAudioPosition = position;
                // Rows are redrawn after PlayAudioPosition changes.
                adapter.notifyDataSetChanged();
                audio = (Audio) adapter.getItem().get(position);
                audio_play_title.setText(audio.getAudioTitle());
                // The old player is stopped and released before the new item plays, so two players
                // never sound at once.
                if (audioMediaPlayer != null) {
                    audioMediaPlayer.stop();
                    audioMediaPlayer.release();
                    audioMediaPlayer = null;
                }
                // Forcing the tag to play, with the player now null, makes audio_play_pause build
                // a fresh player for the new item.
                play_icon.setTag(R.drawable.ic_audio_play_icon);
                audio_play_pause();
            }
        }
    }

    @Click(R.id.audio_play_pause)
    protected void audio_play_pause() {
        // The tag, not the image shown, decides the action. Buffering callbacks swap the image but
        // leave the tag alone.
        int id = (int) play_icon.getTag();
        if (id == R.drawable.ic_audio_pause_icon) {
            // pause
            onPauseRecordPressed();
            play_icon_progress.setVisibility(View.GONE);
        } else if (id == R.drawable.ic_audio_play_icon) {
            // play
            if (audio == null || audio.getAudioPath() == null) {
                Toast.makeText(this, "لا يوجد ملف صوتي ", Toast.LENGTH_SHORT).show();
            } else {
                play_icon_progress.setVisibility(View.GONE);
                onPlayRecordPressed(audio.getAudioPath());
            }
        }
    }

    /**
     * Does nothing without a player. Otherwise the tag and icon flip to play, so the next press
     * resumes through onPlayRecordPressed.
     */
    public void onPauseRecordPressed() {
        if (audioMediaPlayer != null) {
            audioMediaPlayer.pause();
            play_icon.setTag(R.drawable.ic_audio_play_icon);
            play_icon.setImageResource(R.drawable.ic_audio_play_icon);
        }
    }

    public void onPlayRecordPressed(String Path) {
        // A press while the player is already playing is ignored.
        if (audioMediaPlayer == null || !audioMediaPlayer.isPlaying()) {
            if (audioMediaPlayer != null) {
                // A player that exists, is not playing and has advanced past 1 ms counts as
                // paused. It is resumed in place with start(), which keeps its position. In every
                // other case it is released and a new player is built for Path.
                Boolean isPaused = !audioMediaPlayer.isPlaying() && audioMediaPlayer.getCurrentPosition() > 1;
                if (isPaused) {
                    play_icon.setTag(R.drawable.ic_audio_pause_icon);
                    play_icon.setImageResource(R.drawable.ic_audio_pause_icon);
                    audioMediaPlayer.start();
                    return;
                }
                audioMediaPlayer.release();
            }
            // prepareAsync keeps preparation off the UI thread. The spinner shows until onPrepared
            // starts playback.
            audioMediaPlayer = new MediaPlayer();
            try {
                audioMediaPlayer.setDataSource(Path);
                audioMediaPlayer.prepareAsync();
                play_icon_progress.setVisibility(View.VISIBLE);
                audioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Skips starting when the field was cleared before preparation finished,
                        // for example by onStop.
                        if (audioMediaPlayer != null) {
                            play_icon_progress.setVisibility(View.GONE);
                            mp.start();
                            play_icon.setTag(R.drawable.ic_audio_pause_icon);
                            play_icon.setImageResource(R.drawable.ic_audio_pause_icon);
                            UpdateSeekBar();
                        }
                    }
                });
                audioMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Buffering shows the spinner and a play image, but the tag stays at
                        // pause. The button still pauses during a stall. Returns false in every
                        // case.
                        switch (what) {
                            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                play_icon_progress.setVisibility(View.VISIBLE);
                                play_icon.setImageResource(R.drawable.ic_audio_play_icon);
                                break;
                            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                play_icon_progress.setVisibility(View.GONE);
                                play_icon.setImageResource(R.drawable.ic_audio_pause_icon);
                                break;
                        }

                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                audioMediaPlayer.release();
                audioMediaPlayer = null;
                MainApplication.Toast("حدث خطأ");
            }
        }
    }

    /**
     * Update audio Seek bar
     */
    protected void UpdateSeekBar() {
        // Handle audio time
        if (audio_seekbar != null) {
            // Durations are in milliseconds and shown as minutes:seconds, for example 185000 ms
            // becomes 03:05, with the hours in front from one hour on. They are read in UTC, so
            // the device's time zone adds nothing.
            SimpleDateFormat formatter = new SimpleDateFormat(audioMediaPlayer.getDuration() >= 3600000 ? "H:mm:ss" : "mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String audioDuration = formatter.format(new Date(audioMediaPlayer.getDuration()));
            // Only drags by the user seek. The polling loop's own setProgress calls report
            // fromUser false and cause no seek.
            audio_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (audioMediaPlayer != null && fromUser) {
                        audioMediaPlayer.seekTo(progress);
                    }
                }
            });
            total_time.setText(audioDuration);
            audio_seekbar.setProgress(0);
            // The maximum is the duration in milliseconds, so a progress value maps one to one to
            // a player position.
            audio_seekbar.setMax(audioMediaPlayer.getDuration());
            // Polls every 500 ms. It ends when the player field is null, when the position reaches
            // the duration read once at the start, when interrupted, or when reading the player
            // throws.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int audioCurrentPosition = 0;
                    int total = audioMediaPlayer.getDuration();
                    while (audioMediaPlayer != null && audioCurrentPosition < total) {
                        try {
                            Thread.sleep(500);
                            audioCurrentPosition = audioMediaPlayer.getCurrentPosition();
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            return;
                        }
                        audio_seekbar.setProgress(audioCurrentPosition);
                        // The elapsed-time text is set on the UI thread, and the check for null is
                        // repeated there because the player may be cleared between posts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioMediaPlayer != null) {
                                    String currentDuration = formatter.format(new Date(audioMediaPlayer.getCurrentPosition()));
                                    stat_time.setText(currentDuration);
                                }
                            }
                        });
                    }
                }
            }).start();
            // On completion the bar and button return to play, but the player is kept. The next
            // press goes through the paused check in onPlayRecordPressed.
            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audio_seekbar.setProgress(0);
                    play_icon.setTag(R.drawable.ic_audio_play_icon);
                    play_icon.setImageResource(R.drawable.ic_audio_play_icon);
                }
            });
        }
    }

    @Click(R.id.audio_play_next)
    protected void audio_play_next() {
        // Next and previous go through PlayAudioFile, which clamps at both ends of the list.
        PlayAudioFile(PlayAudioPosition + 1);
    }

    @Click(R.id.audio_play_previous)
    protected void audio_play_previous() {
        PlayAudioFile(PlayAudioPosition - 1);
    }

    @Click(R.id.audio_play_plus)
    protected void audio_play_plus() {
        if (audioMediaPlayer != null && audio_seekbar != null) {
            // Jumps 15000 ms ahead of the seek bar's last polled position, which can trail the
            // player by up to half a second.
            audioMediaPlayer.seekTo(audio_seekbar.getProgress() + 15000);
        }
    }

    @Click(R.id.audio_play_minus)
    protected void audio_play_minus() {
        if (audioMediaPlayer != null && audio_seekbar != null) {
            // Jumps 15000 ms back from the same polled position. Near the start the target falls
            // below zero, for example 5000 - 15000 = -10000.
            audioMediaPlayer.seekTo(audio_seekbar.getProgress() - 15000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends playback. Nulling the field also ends the polling loop on its
        // next check, and the button goes back to play so that it builds a new player.
        if (audioMediaPlayer != null) {
            audioMediaPlayer.stop();
            audioMediaPlayer.release();
            audioMediaPlayer = null;
            play_icon.setTag(R.drawable.ic_audio_play_icon);
            play_icon.setImageResource(R.drawable.ic_audio_play_icon);
        }
    }
}
