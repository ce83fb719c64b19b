package com.prironor.main.core.util.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.prironor.main.core.R;

/**
 * Plays error and success sounds through a SoundPool.
 */
public class Sound {

    private Context mContext;
    private SoundPool mSoundPool;
    private int mSourceId = 0;

    public Sound(Context context){
        this.mContext = context;
        // maxStreams is 1, so only one sound plays at a time.
        mSoundPool = new SoundPool(1,AudioManager.STREAM_NOTIFICATION,5);
        mSourceId = mSoundPool.load(context, R.raw.error,0);
    }

    /**
     * Nothing plays here directly. Playback starts in the load-complete callback, and it plays
     * whatever sample mSourceId names at that moment.
     */
    public void playSoundError(){
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.play(mSourceId,1,1,0,0,1);

            }
        });
    }

    /**
     * loop goes straight to SoundPool.play: 0 plays once, -1 repeats forever, n repeats n more
     * times.
     */
    public void playSoundError(final int loop){
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.play(mSourceId,1,1,0,loop,1);

            }
        });
    }

    public void playSoundSuccess(){
        // Loads the success sample again and points mSourceId at it. From then on, the error
        // methods play mSourceId too.
        mSourceId = mSoundPool.load(mContext, R.raw.success,0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.play(mSourceId,1,1,0,0,1);

            }
        });
    }

    public void playSoundSuccess(final int loop){
        mSourceId = mSoundPool.load(mContext, R.raw.success,0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.play(mSourceId,1,1,0,loop,1);

            }
        });
    }
}
