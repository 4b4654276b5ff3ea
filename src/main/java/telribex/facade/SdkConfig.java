/*
 * Holds the settings of a prompt: context, cancelable flag, title, subtitle, message and callback.
 * Builder collects them with chained setters, and build copies them into a new SdkConfig. Builder
 * has no setter for callback, so it stays null unless a caller assigns the public field before
 * build.
 */
package telribex.facade;

import android.content.Context;

public class SdkConfig {
    public Context context;
    public boolean cancelable;
    public String title;
    public String subtitle;
    public String message;
    public SdkCallback callback;

    public static class Builder {
        public final Context context;
        /**
         * Cancelable stays false unless setCancelable changes it.
         */
        public boolean cancelable = false;
        public String title;
        public String subtitle;
        public String message;
        public SdkCallback callback;

        /**
         * The context is final and can be set only here, so every builder carries one from
         * creation.
         */
        public Builder(Context context) { this.context = context; }

        public static Builder create(Context context) { return new Builder(context); }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title= title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call returns a fresh SdkConfig, so builder changes made afterwards do not alter
         * configs already built.
         */
        public SdkConfig build() {
            SdkConfig c = new SdkConfig();
            c.context = this.context;
            c.title = title;
            c.subtitle = subtitle;
            c.message = message;
            c.cancelable = this.cancelable;
            c.callback = this.callback;
            return c;
        }
    }
}
