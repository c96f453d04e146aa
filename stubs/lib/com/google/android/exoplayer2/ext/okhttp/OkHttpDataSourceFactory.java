/*
 * Stand-in for ExoPlayer's OkHttp extension (extension-okhttp), which no registry here serves, at
 * any version. It hands on to ExoPlayer's own HTTP data source, with the given user agent; the
 * OkHttp client and cache control that RadioService passes are not used.
 */
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSourceFactory implements DataSource.Factory {

    private final DefaultHttpDataSource.Factory factory;

    public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable CacheControl cacheControl) {
        factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
