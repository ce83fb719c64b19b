package com.prironor.main.core.util.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.prironor.main.core.R;

/**
 * Plays error and success sounds through a SoundPool. The pool is one for the whole app, made by
 * the first Sound with both samples loaded once, so a Sound made for every scan adds nothing.
 */
public class Sound {

    private Context mContext;
    private static SoundPool mSoundPool;
    private static int mErrorId, mSuccessId;
    /** A sample asked for before its load had finished, and its loop; it plays once loaded. */
    private static int mPendingId, mPendingLoop;

    public Sound(Context context){
        this.mContext = context;
        if (mSoundPool == null) {
            // maxStreams is 1, so only one sound plays at a time.
            mSoundPool = new SoundPool(1,AudioManager.STREAM_NOTIFICATION,5);
            mErrorId = mSoundPool.load(context.getApplicationContext(), R.raw.error,0);
            mSuccessId = mSoundPool.load(context.getApplicationContext(), R.raw.success,0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (sampleId == mPendingId) {
                        mSoundPool.play(mPendingId,1,1,0,mPendingLoop,1);
                    }
                }
            });
        }
    }

    public void playSoundError(){
        play(mErrorId, 0);
    }

    /**
     * loop goes straight to SoundPool.play: 0 plays once, -1 repeats forever, n repeats n more
     * times.
     */
    public void playSoundError(final int loop){
        play(mErrorId, loop);
    }

    public void playSoundSuccess(){
        play(mSuccessId, 0);
    }

    public void playSoundSuccess(final int loop){
        play(mSuccessId, loop);
    }

    /** SoundPool.play answers 0 for a sample still loading; the load listener plays it then. */
    private static void play(int sampleId, int loop) {
        if (mSoundPool.play(sampleId,1,1,0,loop,1) == 0) {
            mPendingId = sampleId;
            mPendingLoop = loop;
        }
    }
}
