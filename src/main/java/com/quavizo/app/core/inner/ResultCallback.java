package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * A DataCallback whose hooks all default to doing nothing, so callers override only the ones they
 * need. The data is always a BaseVo envelope. The callers name the hooks in several ways; each name is reached:
 * onBefore → onStart; onAfter → onFinish → onComplete → onEnd; onSuccess ⇄ onResult (whichever
 * one is overridden gets the data); onFailure(String) → onFailure() → onFail() → onCancel().
 */
public abstract class ResultCallback<T extends BaseVo> implements DataCallback<T> {

    /** Set while the data is passed between onSuccess and onResult, so it is delivered once. */
    private boolean delivering;

    @Override
    public void onBefore() {
        onStart();
    }

    public void onStart() {
    }

    @Override
    public void onAfter() {
        onFinish();
    }

    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
        onEnd();
    }

    public void onEnd() {
    }

    @Override
    public void onSuccess(T data) {
        // The base onResult sees the flag and returns, so a subclass overriding either method gets
        // the data once. Without the flag the two would call each other until the stack overflows.
        if (!delivering) {
            delivering = true;
            try {
                onResult(data);
            } finally {
                // Cleared in finally, so a hook that throws does not block the next delivery.
                delivering = false;
            }
        }
    }

    @Override
    public void onResult(T data) {
        if (!delivering) {
            delivering = true;
            try {
                onSuccess(data);
            } finally {
                delivering = false;
            }
        }
    }

    @Override
    public void onFailure(String message) {
        onFailure();
    }

    public void onFailure() {
        onFail();
    }

    public void onFail() {
        onCancel();
    }

    public void onCancel() {
    }
}
