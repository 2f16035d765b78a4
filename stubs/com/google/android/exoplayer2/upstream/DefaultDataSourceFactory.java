// Stand-in for ExoPlayer 2: the default data source factory. Its sources carry the user agent;
// the stand-in player reads no bytes from them.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new UserAgentSource(userAgent);
    }

    private static final class UserAgentSource implements DataSource {
        final String userAgent;

        UserAgentSource(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
