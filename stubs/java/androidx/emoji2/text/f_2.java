// Stands in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback.
package androidx.emoji2.text;

public final class f_2 {
    public abstract static class h_2 {
        public abstract void b(n_2 metadataRepo);

        public abstract void a(Throwable error);
    }
}
