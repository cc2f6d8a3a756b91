package com.fy.baselibrary.retrofit.load.up;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Reports upload progress: the request bodies add the bytes they write, and a subscriber of
 * Observable.create(this) gets the percentage written so far.
 */
public class UploadOnSubscribe implements ObservableOnSubscribe<Integer> {
    private ObservableEmitter<Integer> emitter;
    private long sumLength;
    private long uploaded;
    private int lastPercent = -1;

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        this.emitter = emitter;
    }

    public synchronized void setSumLength(long sumLength) {
        this.sumLength = sumLength;
    }

    public synchronized void onRead(long bytes) {
        uploaded += bytes;
        if (emitter == null || sumLength <= 0) return;
        int percent = (int) Math.min(100, uploaded * 100 / sumLength);
        if (percent != lastPercent) {
            lastPercent = percent;
            emitter.onNext(percent);
            if (percent == 100) emitter.onComplete();
        }
    }
}
