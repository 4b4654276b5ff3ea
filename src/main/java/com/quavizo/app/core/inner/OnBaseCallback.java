package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Request callback as the pages name it; works as ResultCallback does.
 */
public abstract class OnBaseCallback<T extends BaseVo> extends ResultCallback<T> {
}
