// Stand-in for the TikTok OpenSDK's ShareRequest: the media type and the files to share.
package com.bytedance.sdk.open.tiktok.share;

import java.util.ArrayList;
import java.util.List;

public class ShareRequest {
    public enum MediaType { IMAGE, VIDEO }

    public final MediaType mediaType;
    public final List<String> mediaPaths;

    private ShareRequest(MediaType mediaType, List<String> mediaPaths) {
        this.mediaType = mediaType;
        this.mediaPaths = mediaPaths;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private MediaType mediaType;
        private List<String> mediaPaths = new ArrayList<>();

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder mediaPaths(List<String> mediaPaths) {
            this.mediaPaths = new ArrayList<>(mediaPaths);
            return this;
        }

        public ShareRequest build() {
            return new ShareRequest(mediaType, mediaPaths);
        }
    }
}
